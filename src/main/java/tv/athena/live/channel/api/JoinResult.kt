/*
 * Bundles one join outcome for the IChannelApi.join callback: an operator string plus nullable
 * join-response, kick-off and timeout payloads.
 */
package tv.athena.live.channel.api

import com.yy.mobile.sdkwrapper.yylive.event.JoinResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.JoinTimeoutEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MultiKickOffResEventArgs

data class JoinResult(
    val fromOperator: String?,
    val joinRes: JoinResEventArgs?,
    val kickoffRes: MultiKickOffResEventArgs?,
    val timeoutRes: JoinTimeoutEventArgs?
)
