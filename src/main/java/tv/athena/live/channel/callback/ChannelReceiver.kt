/*
 * Narrows BroadcastCallback to non-null payloads, so onReceive never gets a null response.
 */
package tv.athena.live.channel.callback

import tv.athena.easysignal.BroadcastCallback

interface ChannelReceiver<T : Any> : BroadcastCallback<T> {

    override fun onReceive(response: T)

}
