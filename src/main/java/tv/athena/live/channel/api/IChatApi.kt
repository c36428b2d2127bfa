/*
 * Declares chat: sendOneChat takes no callback and returns nothing, and AbsChatEventHandler
 * listeners are added, removed or cleared.
 */
package tv.athena.live.channel.api

import tv.athena.live.channel.api.listener.AbsChatEventHandler
import tv.athena.live.channel.request.ChannelRequest

interface IChatApi : IFuncApi {

    fun sendOneChat(request: ChannelRequest.SendOneChatRequest)

    fun addEventHandler(handler: AbsChatEventHandler)

    fun removeEventHandler(handler: AbsChatEventHandler)

    fun clearEventHandler()
}
