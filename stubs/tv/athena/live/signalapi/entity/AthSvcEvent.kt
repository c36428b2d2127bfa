/*
 * Stand-in for the signal SDK (not the real SDK): service events of the in-process stand-in server.
 */
package tv.athena.live.signalapi.entity

class AthSvcEvent {

    class ETSvcChannelBroadcastText(
        context: String?, topSid: Long, subSid: Long, val fromUid: Long, val data: String?, val roleMask: Long?,
        val extInfoMap: Map<Int, String>?
    ) : AthSessEvent.EventBase(context, topSid, subSid)
}
