/*
 * Sends private chat texts and turns their answers and chat pushes into events for chat handlers.
 * The send registers an answer that casts the response to ERequestOperRes and passes its res to
 * handlers whether it succeeded or not. No callback is involved.
 */
package tv.athena.live.channel.impl

import com.yy.mobile.sdkwrapper.yylive.event.PrivateChatResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.PrivateChatTextEventArgs
import tv.athena.live.channel.ChannelService
import tv.athena.live.channel.api.IChatApi
import tv.athena.live.channel.api.listener.AbsChatEventHandler
import tv.athena.live.channel.request.ChannelRequest
import tv.athena.live.signalapi.SignalServer
import tv.athena.live.signalapi.entity.AthSessEvent

/**
 * The private chat API: one text to one user of the channel.
 */
internal class ChatApiImpl(service: ChannelService) : AbsApi<AbsChatEventHandler>(service, "ch==ChatApi"), IChatApi {

    override fun sendOneChat(request: ChannelRequest.SendOneChatRequest) {
        val ctx = service.newContext { ev ->
            ev as AthSessEvent.ERequestOperRes
            val args = PrivateChatResEventArgs(request.topSid, ev.subSid, ev.context, request.toUid, ev.res, null)
            handlers.forEach { it.onReceiveChatAuthEvent(args) }
        }
        SignalServer.chat(cb, ctx, request.strategy, request.topSid, request.toUid, request.chat)
    }

    override fun onPush(event: Any) {
        if (event is AthSessEvent.ETSessChatText) {
            // An empty nick falls back to the provider's cached name, then to an empty string. The
            // default provider has no names.
            val nick = event.nick.ifEmpty { service.getBzInfoProvider().getCacheUserNameByUid(event.from) ?: "" }
            val args = PrivateChatTextEventArgs(event.topSid, event.subSid, event.context, event.from, nick, event.text, null)
            handlers.forEach { it.onReceiveChatTextEvent(args) }
        }
    }
}
