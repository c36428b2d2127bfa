/*
 * Declares channel operations: state getters for the current channel, join status, admins, users
 * and online counts; event-handler registration; join and leave; and requests to the signalling
 * layer. Most requests take a ChannelCallback whose type parameter names the event payload or
 * ERequestOperRes result they answer with, while the rest take no callback and return nothing.
 */
package tv.athena.live.channel.api

import android.support.v4.util.LongSparseArray

import com.yy.mobile.sdkwrapper.yylive.event.FetchPageSubChInfoEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.FetchSubChInfoEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.OnlineStatChangeEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.QueryUserStructEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.SubChInfoChangeEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelAdminListEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelUserStructByPosEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.UserPermissionsResEventArgs
import com.garvato.core.channel.ChannelAdminListInfo
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.channel.ChannelLoginUserPowerInfo
import com.garvato.core.channel.ChannelUserInfo

import java.util.ArrayList
import java.util.TreeMap

import tv.athena.live.channel.api.listener.AbsChannelEventHandler
import tv.athena.live.channel.callback.ChannelCallback
import tv.athena.live.channel.request.ChannelRequest
import tv.athena.live.signalapi.entity.AthSessEvent.ERequestOperRes
import tv.athena.live.signalapi.entity.AthSessEvent.ETChangeFolderRes

interface IChannelApi : IFuncApi {

    /**
     * Returns a non-null ChannelInfo, while getLastChannelInfo may return null, so callers of the
     * latter must handle the absent case.
     */
    fun getCurrentChannel(): ChannelInfo

    fun getLastChannelInfo(): ChannelInfo?

    fun getJoinStatus(): JoinStatus

    /**
     * Gives only a Boolean, where getJoinStatus gives the three-way JoinStatus.
     */
    fun hasJoined(): Boolean

    fun getCurrentChannelLoginUserPowerInfo(): ChannelLoginUserPowerInfo

    fun getForbiddenTextUids(): ArrayList<Long>

    /**
     * The map is a TreeMap, so iteration visits entries in ascending order of their Long keys;
     * setSubOnlineCountMap takes a map of the same type.
     */
    fun getSubOnlineCountMap(): TreeMap<Long, Int>

    fun setSubOnlineCountMap(map: TreeMap<Long, Int>)

    fun getOnTotalLineCount(): Int

    fun setOnTotalLineCount(count: Int)

    fun getCurrentChannelAdminListInfo(): ChannelAdminListInfo

    /**
     * Users sit in a LongSparseArray, so lookups take a primitive long key without boxing.
     */
    fun getCurrentChannelUserListInfo(): LongSparseArray<ChannelUserInfo>

    fun getChannelSitOwner(): Long

    /**
     * Handlers are added and removed one at a time; clearEventHandler is the bulk counterpart.
     */
    fun addEventHandler(eventHandler: AbsChannelEventHandler)

    fun removeEventHandler(eventHandler: AbsChannelEventHandler)

    fun clearEventHandler()

    /**
     * The outcome arrives as a JoinResult through the callback, with the join response, kick-off
     * or timeout payload in its nullable fields.
     */
    fun join(request: ChannelRequest.JoinRequest, callback: ChannelCallback<JoinResult>)

    fun leave()

    /**
     * leave takes no argument, whereas doLeave names a sid explicitly.
     */
    fun doLeave(sid: Long)

    /**
     * Takes no callback, unlike the query methods that follow.
     */
    fun queryBulletin(request: ChannelRequest.GetBulletinRequest)

    /**
     * Deprecated as inaccurate; queryUserInfoListV2 has the same request and callback types, so
     * callers can switch without other changes.
     */
    @Deprecated("不准确，请使用queryUserInfoListV2")
    fun queryUserInfoList(request: ChannelRequest.QueryUserInfoRequest, callback: ChannelCallback<QueryUserStructEventArgs>)

    fun queryUserInfoListV2(request: ChannelRequest.QueryUserInfoRequest, callback: ChannelCallback<QueryUserStructEventArgs>)

    /**
     * The deprecation points to queryUserInfoListV2, which takes a QueryUserInfoRequest and yields
     * QueryUserStructEventArgs, not the paged request and SubChannelUserStructByPosEventArgs used
     * here.
     */
    @Deprecated("不准确，请使用queryUserInfoListV2")
    fun queryUserInfoPageList(request: ChannelRequest.QueryUserInfoPageRequest, callback: ChannelCallback<SubChannelUserStructByPosEventArgs>)

    fun queryAllChannelInfo(request: ChannelRequest.ChannelInfoRequest, callback: ChannelCallback<SubChInfoChangeEventArgs>)

    fun querySubChannelInfo(request: ChannelRequest.SubChannelInfoRequest, callback: ChannelCallback<FetchSubChInfoEventArgs>)

    fun queryPageSubChannelInfo(request: ChannelRequest.PageSubChannelInfoRequest, callback: ChannelCallback<FetchPageSubChInfoEventArgs>)

    fun queryOnlineCount(request: ChannelRequest.OnlineCountRequest, callback: ChannelCallback<OnlineStatChangeEventArgs>)

    fun querySubChannelAdminList(request: ChannelRequest.PullSubChAdminReq, callback: ChannelCallback<SubChannelAdminListEventArgs>)

    /**
     * Operation requests such as this one and kickToTopChannel answer with ERequestOperRes;
     * changeSubChannel uses ETChangeFolderRes instead.
     */
    fun directKickOff(req: ChannelRequest.DirectKickOffReq, callback: ChannelCallback<ERequestOperRes>)

    fun kickToTopChannel(req: ChannelRequest.KickToTopChannelReq, callback: ChannelCallback<ERequestOperRes>)

    fun changeSubChannel(request: ChannelRequest.ChangeSubChannelRequest, callback: ChannelCallback<ETChangeFolderRes>)

    fun queryUserPermissions(request: ChannelRequest.UserPermissionsRequest, callback: ChannelCallback<UserPermissionsResEventArgs>)

    fun changeUserRolesAndPerm(request: ChannelRequest.ChangeUserRolesAndPermRequest, callback: ChannelCallback<ERequestOperRes>)

    /**
     * This method, requestChInfoUpdate, transmitDataViaSignalTunel and the two broadcast
     * subscription methods take no callback and return nothing.
     */
    fun requestSendBroadcastText(request: ChannelRequest.SendBroadcastTextReq)

    fun requestSessAdminModChorusMic(request: ChannelRequest.SessAdminModChorusMicReq, callback: ChannelCallback<ERequestOperRes>)

    fun requestChInfoUpdate(request: ChannelRequest.UpdateChInfoReq)

    fun transmitDataViaSignalTunel(request: ChannelRequest.TransmitDataViaSignalTunelReq)

    fun subSvcBroadcastReq(req: ChannelRequest.SubSvcBroadcastReq)

    fun subSessBroadcastReq(req: ChannelRequest.SubBroadcastReq)
}
