/*
 * Channel requests add nothing here; they inherit AbsRequest's replaceable strategy.
 */
package tv.athena.live.channel.request

abstract class AbsChannelRequest : AbsRequest()
