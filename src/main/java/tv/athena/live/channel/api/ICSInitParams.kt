/*
 * Holds channel-service init options; @JvmOverloads lets Java callers omit the null-default log
 * delegate.
 */
package tv.athena.live.channel.api

import tv.athena.easysignal.log.ILogDelegate

data class ICSInitParams @JvmOverloads constructor(val logDelegate: ILogDelegate? = null)
