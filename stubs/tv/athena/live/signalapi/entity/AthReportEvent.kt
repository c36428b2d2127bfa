/*
 * Stand-in for the signal SDK (not the real SDK): report events of the in-process stand-in server.
 */
package tv.athena.live.signalapi.entity

class AthReportEvent {

    /**
     * The server missed the client's activity report for uid and dropped it from the channel.
     */
    class ETReportTimeout(context: String?, topSid: Long, subSid: Long, val uid: Long) :
        AthSessEvent.EventBase(context, topSid, subSid)
}
