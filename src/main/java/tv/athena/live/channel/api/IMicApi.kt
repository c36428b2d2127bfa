/*
 * Declares mic-queue operations: queryMicList answers with MicStatusSyncEventArgs, and every other
 * request method answers through a ChannelCallback of ERequestOperRes; AbsMicEventHandler
 * listeners are managed separately.
 */
package tv.athena.live.channel.api

import com.yy.mobile.sdkwrapper.yylive.event.MicStatusSyncEventArgs

import tv.athena.live.channel.api.listener.AbsMicEventHandler
import tv.athena.live.channel.callback.ChannelCallback
import tv.athena.live.channel.request.ChannelRequest
import tv.athena.live.signalapi.entity.AthSessEvent.ERequestOperRes

interface IMicApi : IFuncApi {

    fun queryMicList(req: ChannelRequest.MicListReq, callback: ChannelCallback<MicStatusSyncEventArgs>)

    /**
     * Each operation takes its own request type from ChannelRequest, so its parameters are set by
     * that class, not by this interface.
     */
    fun micMute(req: ChannelRequest.MicMuteReq, callback: ChannelCallback<ERequestOperRes>)

    fun inviteModChorusMic(req: ChannelRequest.InviteModChorusMicReq, callback: ChannelCallback<ERequestOperRes>)

    fun cancelModChorusMic(req: ChannelRequest.CancelModChorusMicReq, callback: ChannelCallback<ERequestOperRes>)

    fun joinMic(req: ChannelRequest.JoinMicReq, callback: ChannelCallback<ERequestOperRes>)

    fun leaveMic(req: ChannelRequest.LeaveMicReq, callback: ChannelCallback<ERequestOperRes>)

    fun responseLinkMicReq(req: ChannelRequest.ResponseLinkMicReq, callback: ChannelCallback<ERequestOperRes>)

    fun kickOffMic(req: ChannelRequest.KickOffMicReq, callback: ChannelCallback<ERequestOperRes>)

    fun dragOnMic(req: ChannelRequest.DragOnMicReq, callback: ChannelCallback<ERequestOperRes>)

    fun changeMicStatus(req: ChannelRequest.ChangeMicStatusReq, callback: ChannelCallback<ERequestOperRes>)

    fun setMicDoubleTime(req: ChannelRequest.MicDoubleTimeReq, callback: ChannelCallback<ERequestOperRes>)

    fun micMoveQueue(req: ChannelRequest.MicMoveQueueReq, callback: ChannelCallback<ERequestOperRes>)

    fun micMoveTop(req: ChannelRequest.MicMoveTopReq, callback: ChannelCallback<ERequestOperRes>)

    fun setTopQueueTime(req: ChannelRequest.SetTopQueueTimeReq, callback: ChannelCallback<ERequestOperRes>)

    fun add2ndQueueAndChorusReq(req: ChannelRequest.Add2ndQueueAndChorusReq, callback: ChannelCallback<ERequestOperRes>)

    /**
     * Handler registration follows the same add, remove and clear pattern as IChannelApi and
     * IChatApi.
     */
    fun addEventHandler(handler: AbsMicEventHandler)

    fun removeEventHandler(handler: AbsMicEventHandler)

    fun clearEventHandler()
}
