/*
 * Sends public text, text-push switches, ban changes and history requests through SignalServer,
 * and turns text and ban pushes into handler events. Query-and-reply calls use the inherited
 * request helper, with a mapper from the reply event to the callback's type. sendText, the push
 * switches and the history calls instead build their own context with service.newContext. A pushed
 * ban change is applied to the channel API's state first, and only then reported to the handlers.
 */
package tv.athena.live.channel.impl

import android.util.SparseArray
import com.yy.mobile.bizmodel.live.ChannelChatMsgResProps
import com.yy.mobile.sdkwrapper.yylive.event.ChangeUsersInSpeakWhiteListEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.ForbitTextEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.ForbitUserEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.QueryUserForbiddenResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.ReceiveChannelMsgEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.SendMsgResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelForbiddenListResEventArgs
import java.util.UUID
import tv.athena.easysignal.strategy.DefaultReqStrategy
import tv.athena.live.channel.ChannelService
import tv.athena.live.channel.api.IPublicTextApi
import tv.athena.live.channel.api.listener.AbsPublicTextEventHandler
import tv.athena.live.channel.callback.ChannelCallback
import tv.athena.live.channel.request.ChannelRequest
import tv.athena.live.signalapi.SignalServer
import tv.athena.live.signalapi.entity.AthSessEvent
import tv.athena.live.signalapi.entity.AthSessEvent.ERequestOperRes

/**
 * The public text API: sends and pushes the channel's public text, its history and text bans.
 */
internal class PublicTextApiImpl(service: ChannelService) :
    AbsApi<AbsPublicTextEventHandler>(service, "ch==PublicTextApi"), IPublicTextApi {

    /**
     * The uuid that the sender gives the text comes back in its result and with the text itself.
     */
    override fun sendText(req: ChannelRequest.TextReq) {
        // A new id is made on every call, so two sends of the same text still carry different ids.
        val uuid = UUID.randomUUID().toString()
        // The reply is not passed to any ChannelCallback, because sendText returns nothing; the
        // result reaches only the handlers.
        val ctx = service.newContext { ev ->
            ev as ERequestOperRes
            // The channel ids come from req, not from the reply. loginUid is read when the reply
            // is handled, not when the text is sent. The props map is always empty.
            val args = SendMsgResEventArgs(req.sid, req.subSid, ev.context, req.sid, req.subSid, loginUid, uuid, ev.res,
                ChannelChatMsgResProps(SparseArray()))
            handlers.forEach { it.onSendTextResultEvent(args) }
        }
        SignalServer.sendText(cb, ctx, req.strategy, req.sid, req.subSid, req.data, uuid, req.extInfo)
    }

    /**
     * Passing null instead of a sid list is what separates this from requestMultiTextEventPush.
     * Both always use DefaultReqStrategy and attach no reply handler to the context.
     */
    override fun requestTextEventPush(startPush: Boolean) =
        SignalServer.textPush(cb, service.newContext(null), DefaultReqStrategy(), null, startPush)

    override fun requestMultiTextEventPush(otherSidList: List<Long>, startPush: Boolean) =
        SignalServer.textPush(cb, service.newContext(null), DefaultReqStrategy(), otherSidList, startPush)

    override fun queryPermOfUserChatCtrl(request: ChannelRequest.PermOfUserChatCtrlRequest,
                                         callback: ChannelCallback<QueryUserForbiddenResEventArgs>) = request(callback, { ctx ->
        SignalServer.chatCtrl(cb, ctx, request.strategy, request.uid, request.topsid, request.subSid)
    }, { ev ->
        ev as AthSessEvent.ETSessChatCtrl
        QueryUserForbiddenResEventArgs(ev.topSid, ev.subSid, ev.context, ev.uid, ev.topSid, ev.subSid, ev.disableText, ev.disableVoice,
            ev.inSpeakable, ev.allTextOff, ev.visitorOff)
    })

    override fun querySubChannelForbiddenList(request: ChannelRequest.SubChannelForbiddenLisRequest,
                                              callback: ChannelCallback<SubChannelForbiddenListResEventArgs>) = request(callback, { ctx ->
        SignalServer.forbiddenList(cb, ctx, request.strategy, request.sid, request.subSid)
    }, { ev ->
        ev as AthSessEvent.ETSessForbiddenList
        // Besides the two uid lists, only the sub channel id from the reply is put into the args.
        SubChannelForbiddenListResEventArgs(ev.topSid, ev.subSid, ev.context, ev.subSid, ev.textUids, ev.voiceUids)
    })

    /**
     * A null reason is sent as an empty string. Otherwise its bytes are decoded as UTF-8 by
     * Kotlin's String(ByteArray).
     */
    override fun disableUserText(request: ChannelRequest.DisableTextRequest, callback: ChannelCallback<ERequestOperRes>) =
        request(callback, { ctx ->
            SignalServer.forbid(cb, ctx, request.strategy, AthSessEvent.FORBID_USER_TEXT, request.sid, request.subSid, request.beOperated,
                request.disable, 0, String(request.reason ?: ByteArray(0)))
        }, { it as ERequestOperRes })

    /**
     * A channel-wide ban names no user (0) and passes false as the flag. req.textCtrl goes in the
     * slot that disableUserText fills with 0.
     */
    override fun disableSubChannelText(request: ChannelRequest.DisableSubChannelTextRequest, callback: ChannelCallback<ERequestOperRes>) =
        request(callback, { ctx ->
            SignalServer.forbid(cb, ctx, request.strategy, AthSessEvent.FORBID_CHANNEL_TEXT, request.sid, request.subSid, 0, false,
                request.textCtrl, "")
        }, { it as ERequestOperRes })

    /**
     * This passes the largest Int as the count, where requestHistoryMsgWithCount passes the
     * caller's count. Neither call attaches a reply handler to its context.
     */
    override fun queryHistoryMessageText(req: ChannelRequest.HistoryMessageTextReq) =
        SignalServer.history(cb, service.newContext(null), req.strategy, req.topsid, req.subSid, Int.MAX_VALUE)

    override fun requestHistoryMsgWithCount(req: ChannelRequest.HistoryMessageTextCountReq) =
        SignalServer.history(cb, service.newContext(null), req.strategy, req.topsid, req.subSid, req.requestMsgCount)

    override fun onPush(event: Any) {
        // Push types not matched here are ignored. History replies reach the handlers as the raw
        // event, not wrapped in args.
        when (event) {
            is AthSessEvent.ETSessText -> {
                // An empty nick is replaced by the cached name for event.uid, or by an empty
                // string if the cache has none. For example, nick "" with a cache miss gives "".
                val nick = event.nick.ifEmpty { service.getBzInfoProvider().getCacheUserNameByUid(event.uid) ?: "" }
                val args = ReceiveChannelMsgEventArgs(event.topSid, event.subSid, event.context, event.subSid, event.uid, event.uuid, nick,
                    event.text, event.timestamp, null, event.extInfo)
                handlers.forEach { it.onTextEvent(args) }
            }
            is AthSessEvent.ETSessHistoryTextChatRes -> handlers.forEach { it.onHistoryTextChatEvent(event) }
            is AthSessEvent.ETSessForbid -> forbid(event)
        }
    }

    private fun forbid(ev: AthSessEvent.ETSessForbid) {
        // Any kind other than the two text kinds is treated as a speak white-list change for
        // ev.uids.
        when (ev.kind) {
            AthSessEvent.FORBID_USER_TEXT -> {
                // The channel API's ban state is updated before the handlers run, so a handler
                // that reads it sees the new value.
                service.channelApi().textBanChanged(ev.uid, ev.disable)
                val args = ForbitUserEventArgs(ev.topSid, ev.subSid, ev.context, ev.admin, ev.uid, ev.topSid, ev.subSid,
                    ForbitUserEventArgs.TEXT, ev.disable, ev.reason)
                handlers.forEach { it.onDisableVoiceTextEvent(args) }
            }
            AthSessEvent.FORBID_CHANNEL_TEXT -> {
                // Only ev.status is passed on, and no channel API state is changed for this kind.
                val args = ForbitTextEventArgs(ev.topSid, ev.subSid, ev.context, ev.admin, ev.topSid, ev.subSid, ev.status)
                handlers.forEach { it.onChannelTextEnableEvent(args) }
            }
            else -> {
                // The boolean passed is !ev.disable. A push with disable=true therefore reaches
                // both the channel API and the handlers as false.
                service.channelApi().speakListChanged(ev.uids.toList(), !ev.disable)
                val args = ChangeUsersInSpeakWhiteListEventArgs(ev.topSid, ev.subSid, ev.context, ev.admin, ev.uids, ev.topSid, ev.subSid,
                    !ev.disable)
                handlers.forEach { it.onChannelVoiceEnableEvent(args) }
            }
        }
    }
}
