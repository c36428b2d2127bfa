/*
 * Declares public-text features: sending text, switching text push on or off, forbidden-state
 * queries and bans with typed callbacks, and history requests. The send and history calls take no
 * callback.
 */
package tv.athena.live.channel.api

import com.yy.mobile.sdkwrapper.yylive.event.QueryUserForbiddenResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelForbiddenListResEventArgs

import tv.athena.live.channel.api.listener.AbsPublicTextEventHandler
import tv.athena.live.channel.callback.ChannelCallback
import tv.athena.live.channel.request.ChannelRequest
import tv.athena.live.signalapi.entity.AthSessEvent.ERequestOperRes

interface IPublicTextApi : IFuncApi {

    fun sendText(req: ChannelRequest.TextReq)

    /**
     * startPush picks between starting and stopping push; the multi variant takes the same flag
     * along with a list of other sids.
     */
    fun requestTextEventPush(startPush: Boolean)

    fun requestMultiTextEventPush(otherSidList: List<Long>, startPush: Boolean)

    fun queryPermOfUserChatCtrl(request: ChannelRequest.PermOfUserChatCtrlRequest, callback: ChannelCallback<QueryUserForbiddenResEventArgs>)

    fun querySubChannelForbiddenList(request: ChannelRequest.SubChannelForbiddenLisRequest, callback: ChannelCallback<SubChannelForbiddenListResEventArgs>)

    /**
     * Ban operations answer with ERequestOperRes, while the two queries above answer with event
     * payloads.
     */
    fun disableUserText(request: ChannelRequest.DisableTextRequest, callback: ChannelCallback<ERequestOperRes>)

    fun disableSubChannelText(request: ChannelRequest.DisableSubChannelTextRequest, callback: ChannelCallback<ERequestOperRes>)

    fun queryHistoryMessageText(req: ChannelRequest.HistoryMessageTextReq)

    fun requestHistoryMsgWithCount(req: ChannelRequest.HistoryMessageTextCountReq)

    fun addEventHandler(handler: AbsPublicTextEventHandler)

    fun removeEventHandler(handler: AbsPublicTextEventHandler)

    fun clearEventHandler()
}
