/*
 * Stand-in for the signal SDK (not the real SDK): the type through which the in-process stand-in
 * server (tv.athena.live.signalapi.SignalServer) delivers its answers and pushes to a client.
 */
package tv.athena.easysignal

interface BroadcastCallback<T : Any> {

    fun onReceive(response: T)
}
