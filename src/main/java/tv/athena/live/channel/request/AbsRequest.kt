/*
 * Each request instance starts with its own new DefaultReqStrategy, which callers may replace.
 */
package tv.athena.live.channel.request

import tv.athena.easysignal.strategy.DefaultReqStrategy
import tv.athena.easysignal.strategy.ReqStrategy

abstract class AbsRequest {
    var strategy: ReqStrategy = DefaultReqStrategy()
}
