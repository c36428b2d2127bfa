/*
 * Turns mic requests into SignalServer.mic calls and turns mic pushes into typed event args for
 * the registered handlers. queryMicList maps its own reply. Every other request goes through op,
 * which fixes the reply type to ERequestOperRes and fills any unused uid, flag and time slot with
 * 0, false and 0. onPush drops anything that is not an ETSessMicEvent, then chooses the args class
 * and the handler method by the event's type code. Every args object built here gets the top
 * channel id twice, once as the channel and once in the fourth slot, along with both mic lists.
 */
package tv.athena.live.channel.impl

import com.yy.mobile.sdkwrapper.yylive.event.MicStatusAdd2QueueAndChorusEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusAddEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusBatchAddEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusBatchLeaveEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusChangeEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusChangeEventArgs.*
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusDoubleTimeEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusForbiddenEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusInvitedEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusKickAllEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusKickEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusLimitedEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusListChangeEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusMoveEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusMuteEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusOperFailedEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusPullPeopleEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusReplyInvitedEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusSyncEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusTimeoutEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusTopLeaveEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusTurnEventArgs
import tv.athena.live.channel.ChannelService
import tv.athena.live.channel.api.IMicApi
import tv.athena.live.channel.api.listener.AbsMicEventHandler
import tv.athena.live.channel.callback.ChannelCallback
import tv.athena.live.channel.request.AbsRequest
import tv.athena.live.channel.request.ChannelRequest
import tv.athena.live.signalapi.SignalServer
import tv.athena.live.signalapi.entity.AthSessEvent.ERequestOperRes
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessMicEvent

/**
 * The mic API: each operation is one mic request to the stand-in, told apart by its MIC_* code;
 * the queue changes that the stand-in pushes reach the handler made for their code.
 */
internal class MicApiImpl(service: ChannelService) : AbsApi<AbsMicEventHandler>(service, "ch==MicApi"), IMicApi {

    /**
     * The sync request carries no uid, flag or time. Its ETSessMicEvent reply becomes the same
     * MicStatusSyncEventArgs type that onPush builds for a pushed MIC_SYNC, so callers and
     * handlers read one shape.
     */
    override fun queryMicList(req: ChannelRequest.MicListReq, callback: ChannelCallback<MicStatusSyncEventArgs>) = request(callback, { ctx ->
        SignalServer.mic(cb, ctx, req.strategy, MIC_SYNC, req.topSid, 0, false, 0)
    }, { ev ->
        ev as ETSessMicEvent
        // The args take their channel ids from the reply event, not from req.
        MicStatusSyncEventArgs(ev.topSid, ev.subSid, ev.context, ev.topSid, MIC_SYNC, ev.micList, ev.multiMicList)
    })

    /**
     * Only the flag carries the mute state; uid stays at its default 0.
     */
    override fun micMute(req: ChannelRequest.MicMuteReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_MUTE, req.topSid, flag = req.isMute)

    override fun inviteModChorusMic(req: ChannelRequest.InviteModChorusMicReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_MUTI_INVITE, req.topSid, req.invitedUid)

    /**
     * Unlike the other codes used here, this one is read from SignalServer rather than from
     * MicStatusChangeEventArgs.
     */
    override fun cancelModChorusMic(req: ChannelRequest.CancelModChorusMicReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, SignalServer.MIC_CANCEL_CHORUS, req.topSid, req.invitedUid)

    override fun joinMic(req: ChannelRequest.JoinMicReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_ADD, req.topSid)

    override fun leaveMic(req: ChannelRequest.LeaveMicReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_LEAVE, req.topSid)

    /**
     * req.isAccept goes in the flag slot and req.uid in the uid slot.
     */
    override fun responseLinkMicReq(req: ChannelRequest.ResponseLinkMicReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_REPLY_MUTI_INVITE, req.topSid, req.uid, req.isAccept)

    override fun kickOffMic(req: ChannelRequest.KickOffMicReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_KICKOFF, req.topSid, req.uid)

    override fun dragOnMic(req: ChannelRequest.DragOnMicReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_DRAG, req.topSid, req.uid)

    /**
     * req.disable goes in the flag slot under MIC_DISABLE; a pushed MIC_DISABLE comes back through
     * onMicForbiddenEvent.
     */
    override fun changeMicStatus(req: ChannelRequest.ChangeMicStatusReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_DISABLE, req.topSid, flag = req.disable)

    /**
     * Only the channel is sent; uid, flag and time stay 0, false and 0.
     */
    override fun setMicDoubleTime(req: ChannelRequest.MicDoubleTimeReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_DOUBLETIME, req.topSid)

    /**
     * req.is_down goes in the flag slot, next to the uid being moved.
     */
    override fun micMoveQueue(req: ChannelRequest.MicMoveQueueReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_MOVE, req.topSid, req.uid, req.is_down)

    override fun micMoveTop(req: ChannelRequest.MicMoveTopReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_MOVE2TOP, req.topSid, req.uid)

    /**
     * Both queue-time requests fill uid and time. A pushed MIC_SET_TOP_QUEUE_TIME comes back
     * through onMicDoubleTimeAddEvent, not through a handler of its own.
     */
    override fun setTopQueueTime(req: ChannelRequest.SetTopQueueTimeReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_SET_TOP_QUEUE_TIME, req.topSid, req.uid, time = req.time)

    override fun add2ndQueueAndChorusReq(req: ChannelRequest.Add2ndQueueAndChorusReq, callback: ChannelCallback<ERequestOperRes>) =
        op(req, callback, MIC_ADD_2ND_QUEUE_CHORUS, req.topSid, req.uid, time = req.time)

    /**
     * A refused operation also reaches the handlers' onMicOperFailedEvent, with its code as cmd.
     */
    private fun op(req: AbsRequest, callback: ChannelCallback<ERequestOperRes>, type: Int, topSid: Long, uid: Long = 0,
                   flag: Boolean = false, time: Int = 0) = request(callback, { ctx ->
        SignalServer.mic(cb, ctx, req.strategy, type, topSid, uid, flag, time)
    }, { it as ERequestOperRes }, failed = { ev ->
        val args = MicStatusOperFailedEventArgs(topSid, ev.subSid, ev.context, topSid, MIC_OPERA_FAILED, null, null, ev.res, type)
        handlers.forEach { it.onMicOperFailedEvent(args) }
    })

    /**
     * Events of any other type return at once, and nothing is reported for them.
     */
    override fun onPush(event: Any) {
        if (event !is ETSessMicEvent) {
            return
        }
        // The fields that every args type shares are read once, before the type code is examined.
        val top = event.topSid
        val sub = event.subSid
        val ctx = event.context
        val type = event.type
        val mic = event.micList
        val multi = event.multiMicList
        // Each branch builds one args object and hands that same instance to every handler in
        // turn.
        when (type) {
            // A single add carries event.uid, while MIC_ADDBATCH in the next branch carries the
            // event.uids list instead.
            MIC_ADD -> MicStatusAddEventArgs(top, sub, ctx, top, type, mic, multi, event.uid).let { a -> handlers.forEach { it.onMicAddEvent(a) } }
            MIC_ADDBATCH -> MicStatusBatchAddEventArgs(top, sub, ctx, top, type, mic, multi, event.uids)
                .let { a -> handlers.forEach { it.onMicBatchAddEvent(a) } }
            MIC_SYNC -> MicStatusSyncEventArgs(top, sub, ctx, top, type, mic, multi).let { a -> handlers.forEach { it.onMicSyncEvent(a) } }
            MIC_DISABLE -> MicStatusForbiddenEventArgs(top, sub, ctx, top, type, mic, multi, event.admin, event.flag)
                .let { a -> handlers.forEach { it.onMicForbiddenEvent(a) } }
            // event.admin and event.uid are passed separately, so a handler gets both the acting
            // user and the affected user.
            MIC_KICKOFF -> MicStatusKickEventArgs(top, sub, ctx, top, type, mic, multi, event.admin, event.uid)
                .let { a -> handlers.forEach { it.onMicKickAddEvent(a) } }
            // Two codes share one args type and one handler method. The type field inside the args
            // is the only way a handler can tell them apart.
            MIC_DOUBLETIME, MIC_SET_TOP_QUEUE_TIME -> MicStatusDoubleTimeEventArgs(top, sub, ctx, top, type, mic, multi, event.admin,
                event.uid, event.time).let { a -> handlers.forEach { it.onMicDoubleTimeAddEvent(a) } }
            MIC_TURN -> MicStatusTurnEventArgs(top, sub, ctx, top, type, mic, multi, event.uid, event.time)
                .let { a -> handlers.forEach { it.onMicTurnEvent(a) } }
            MIC_TIMEOUT -> MicStatusTimeoutEventArgs(top, sub, ctx, top, type, mic, multi, event.uid)
                .let { a -> handlers.forEach { it.onMicTimeoutEvent(a) } }
            MIC_DRAG -> MicStatusPullPeopleEventArgs(top, sub, ctx, top, type, mic, multi, event.admin, event.uid)
                .let { a -> handlers.forEach { it.onMicPullPeopleEvent(a) } }
            MIC_MUTE -> MicStatusMuteEventArgs(top, sub, ctx, top, type, mic, multi, event.uid, event.flag, event.time)
                .let { a -> handlers.forEach { it.onMicMuteEvent(a) } }
            MIC_CLEAR -> MicStatusKickAllEventArgs(top, sub, ctx, top, type, mic, multi, event.admin)
                .let { a -> handlers.forEach { it.onMicKickAllAddEvent(a) } }
            MIC_MOVE -> MicStatusMoveEventArgs(top, sub, ctx, top, type, mic, multi, event.uid, event.flag)
                .let { a -> handlers.forEach { it.onMicMoveEvent(a) } }
            // A move to the top is reported only as a list change, carrying the new lists and no
            // uid.
            MIC_MOVE2TOP -> MicStatusListChangeEventArgs(top, sub, ctx, top, type, mic, multi)
                .let { a -> handlers.forEach { it.onMicListChangeEvent(a) } }
            MIC_OVER_MIC_USER_MAX -> MicStatusLimitedEventArgs(top, sub, ctx, top, type, mic, multi, event.uid)
                .let { a -> handlers.forEach { it.onMicLimitedEvent(a) } }
            MIC_MUTI_INVITE -> MicStatusInvitedEventArgs(top, sub, ctx, top, type, mic, multi, event.uid)
                .let { a -> handlers.forEach { it.onMicInvitedEvent(a) } }
            MIC_REPLY_MUTI_INVITE -> MicStatusReplyInvitedEventArgs(top, sub, ctx, top, type, mic, multi, event.uid, event.flag)
                .let { a -> handlers.forEach { it.onMicReplyInvitedEvent(a) } }
            MIC_TOP_MUTI_MIC_LEAVE -> MicStatusTopLeaveEventArgs(top, sub, ctx, top, type, mic, multi, event.uid)
                .let { a -> handlers.forEach { it.onMicTopLeaveEvent(a) } }
            MIC_ADD_2ND_QUEUE_CHORUS -> MicStatusAdd2QueueAndChorusEventArgs(top, sub, ctx, top, type, mic, multi, event.admin,
                event.uid, event.time).let { a -> handlers.forEach { it.onMicAdd2QueueAndChorusEvent(a) } }
            // A MIC_LEAVE push with a uid list becomes one batch leave event. With an empty list,
            // it is reported the same way as any code not listed here: through onMicEvent, with no
            // uid.
            MIC_LEAVE -> if (event.uids.isNotEmpty()) {
                MicStatusBatchLeaveEventArgs(top, sub, ctx, top, type, mic, multi, event.uids)
                    .let { a -> handlers.forEach { it.onMicBatchLeaveEvent(a) } }
            } else {
                MicStatusChangeEventArgs(top, sub, ctx, top, type, mic, multi).let { a -> handlers.forEach { it.onMicEvent(a) } }
            }
            else -> MicStatusChangeEventArgs(top, sub, ctx, top, type, mic, multi).let { a -> handlers.forEach { it.onMicEvent(a) } }
        }
    }
}
