/*
 * Sends joins, leaves, queries, kicks, role changes and subscriptions to SignalServer and turns
 * their answers and the server's pushes into EventArgs for callbacks and handlers. It also keeps
 * caches of the current channel, the login user's powers, users, admins, online counts and text
 * bans. Answers run through service.newContext, directly or via AbsApi.request, so they share the
 * handler thread with onPush. joined, left and moved are the only places the current channel
 * changes; join answers, leave, kicks, pulls, sub-channel changes and report timeouts call them.
 */
package tv.athena.live.channel.impl

import android.support.v4.util.LongSparseArray
import android.util.SparseArray
import com.garvato.core.channel.AdminInfo
import com.garvato.core.channel.ChannelAdminListInfo
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.channel.ChannelLoginUserPowerInfo
import com.garvato.core.channel.ChannelUserInfo
import com.garvato.core.channel.MemberType
import com.yy.mobile.bizmodel.live.ChannelStructInfo
import com.yy.mobile.bizmodel.live.ChannelUserStruct
import com.yy.mobile.sdkwrapper.yylive.ChannelKey
import com.yy.mobile.sdkwrapper.yylive.ChannelRoleList
import com.yy.mobile.sdkwrapper.yylive.event.AdminChangeNotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.BulletinChangeNotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.ChangeUserRoleEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.CommonAuthUnicastEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.FetchPageSubChInfoEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.FetchSubChInfoEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.JoinResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.JoinTimeoutEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.KickOffSubChannelNotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.KickOffnotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MultiKickOffNotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MultiKickOffResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.OnlineStatChangeEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.OnlineUserChangeNotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.PullPeopleEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.QueryUserStructEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.SessUpdateUserPermEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.SubChInfoChangeEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelAdminListEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelUserStructByPosEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.UpdateBulletinResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.UserInfoChangeEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.UserPermissionsResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.UserRoleChangeEventArgs
import java.util.ArrayList
import java.util.TreeMap
import tv.athena.easysignal.log.LogUtil
import tv.athena.easysignal.strategy.DefaultReqStrategy
import tv.athena.live.channel.ChannelService
import tv.athena.live.channel.api.IChannelApi
import tv.athena.live.channel.api.JoinResult
import tv.athena.live.channel.api.JoinStatus
import tv.athena.live.channel.api.listener.AbsChannelEventHandler
import tv.athena.live.channel.callback.ChannelCallback
import tv.athena.live.channel.request.ChannelRequest
import tv.athena.live.channel.utils.ConcurrentLongSparseArray
import tv.athena.live.signalapi.SignalServer
import tv.athena.live.signalapi.entity.AthReportEvent.ETReportTimeout
import tv.athena.live.signalapi.entity.AthSessEvent
import tv.athena.live.signalapi.entity.AthSessEvent.ERequestOperRes
import tv.athena.live.signalapi.entity.AthSessEvent.ETChangeFolderRes
import tv.athena.live.signalapi.entity.AthSvcEvent.ETSvcChannelBroadcastText

/**
 * The channel API: joins and leaves through the stand-in, keeps the channel's caches, and turns
 * answers and pushes into the EventArgs of its callbacks and handlers.
 */
internal class ChannelApiImpl(service: ChannelService) :
    AbsApi<AbsChannelEventHandler>(service, "ch==ChannelApi"), IChannelApi {

    /**
     * join sets JOINING and joined sets JOINED. A refused or non-join answer, and left, set
     * UN_JOIN.
     */
    @Volatile
    private var joinStatus = JoinStatus.UN_JOIN

    /**
     * ChannelInfo(0, 0) means no channel. joined and left test topSid against 0 before saving the
     * old channel as lastChannel.
     */
    @Volatile
    private var currentChannel = ChannelInfo(0, 0)

    /**
     * Null until joined, left or moved saves a previous channel.
     */
    @Volatile
    private var lastChannel: ChannelInfo? = null

    private val powerInfo = ChannelLoginUserPowerInfo()
    private val forbiddenTextUids = ArrayList<Long>()
    /**
     * queryOnlineCount and the setter replace this map rather than filling it, so a map handed out
     * earlier keeps its old counts.
     */
    private var subOnlineCountMap = TreeMap<Long, Int>()
    private var onlineTotalCount = 0
    private val adminListInfo = ChannelAdminListInfo()
    /**
     * Filled from query answers and user pushes. The admin and role code looks up names and
     * genders here.
     */
    private val userList = ConcurrentLongSparseArray<ChannelUserInfo>()
    private var sitOwner = 0L

    override fun getCurrentChannel(): ChannelInfo = currentChannel

    override fun getLastChannelInfo(): ChannelInfo? = lastChannel

    override fun getJoinStatus(): JoinStatus = joinStatus

    override fun hasJoined(): Boolean = joinStatus == JoinStatus.JOINED

    override fun getCurrentChannelLoginUserPowerInfo(): ChannelLoginUserPowerInfo = powerInfo

    override fun getForbiddenTextUids(): ArrayList<Long> = forbiddenTextUids

    override fun getSubOnlineCountMap(): TreeMap<Long, Int> = subOnlineCountMap

    override fun setSubOnlineCountMap(map: TreeMap<Long, Int>) {
        subOnlineCountMap = map
    }

    override fun getOnTotalLineCount(): Int = onlineTotalCount

    override fun setOnTotalLineCount(count: Int) {
        onlineTotalCount = count
    }

    override fun getCurrentChannelAdminListInfo(): ChannelAdminListInfo = adminListInfo

    override fun getCurrentChannelUserListInfo(): LongSparseArray<ChannelUserInfo> = userList

    override fun getChannelSitOwner(): Long = sitOwner

    override fun join(request: ChannelRequest.JoinRequest, callback: ChannelCallback<JoinResult>) {
        LogUtil.i(tag, "join: $request")
        joinStatus = JoinStatus.JOINING
        // Any other event is treated as a timeout. Either way the callback gets onSuccess, never
        // onFail. Then every handler gets the join result, and any multi-kick part goes to
        // onMultiKickEvent.
        val ctx = service.newContext { ev ->
            val result = if (ev is AthSessEvent.ETSessJoinRes) {
                if (ev.success) {
                    // joined refreshes the caches and sets JOINED. A refused join only resets the
                    // status and keeps the previous channel data.
                    joined(ev)
                } else {
                    joinStatus = JoinStatus.UN_JOIN
                }
                // kickContext, when present, becomes a MultiKickOffResEventArgs.
                JoinResult(request.operator,
                    JoinResEventArgs(ev.topSid, ev.subSid, ev.context, ev.success, ev.errId, ev.topSid, ev.subSid, ev.reason),
                    ev.kickContext?.let { MultiKickOffResEventArgs(ev.topSid, ev.subSid, ev.context, ev.topSid, it) }, null)
            } else {
                // Here the ids come from the request, not the event. For example, an
                // ERequestOperRes for a timed-out join lands in this branch.
                joinStatus = JoinStatus.UN_JOIN
                JoinResult(request.operator, null, null,
                    JoinTimeoutEventArgs(request.sid, request.subSid, (ev as AthSessEvent.EventBase).context))
            }
            callback.onSuccess(result)
            handlers.forEach { it.onJoinChannelResultEvent(result) }
            result.kickoffRes?.let { kick -> handlers.forEach { it.onMultiKickEvent(kick) } }
        }
        // The context is created before sending, so an answer that arrives quickly already finds
        // its entry in pending.
        SignalServer.join(cb, ctx, request.strategy, loginUid, request.sid, request.subSid, request.props)
    }

    private fun joined(ev: AthSessEvent.ETSessJoinRes) {
        // Only a real channel (topSid not 0) becomes lastChannel, so joining from no channel keeps
        // the earlier lastChannel.
        if (currentChannel.topSid != 0L) {
            lastChannel = currentChannel
        }
        currentChannel = ChannelInfo(ev.topSid, ev.subSid)
        // Powers are reset fully and refilled from the answer. setRoles replaces the role map
        // rather than merging into it.
        powerInfo.resetAll()
        powerInfo.topSid = ev.topSid
        powerInfo.subSid = ev.subSid
        powerInfo.userId = ev.uid
        setRoles(powerInfo.channelRolerMap, ev.roles)
        sitOwner = ev.sitOwner
        joinStatus = JoinStatus.JOINED
    }

    /**
     * With no channel this passes topSid 0.
     */
    override fun leave() = doLeave(currentChannel.topSid)

    override fun doLeave(sid: Long) {
        LogUtil.i(tag, "doLeave: $sid")
        // No answer is registered for the leave. The caches are cleared at once, without waiting
        // for a reply. Handlers hear of the leave later on the handler thread.
        SignalServer.leave(cb, service.newContext(null), DefaultReqStrategy())
        left()
        service.runOnHandler { handlers.forEach { it.onLeaveChannelResultEvent(sid) } }
    }

    /**
     * The user is out of the channel: it becomes the last one, and its caches are dropped.
     */
    private fun left() {
        if (currentChannel.topSid != 0L) {
            lastChannel = currentChannel
        }
        // Dropping to ChannelInfo(0, 0) makes hasJoined false and getCurrentChannel report no
        // channel.
        currentChannel = ChannelInfo(0, 0)
        joinStatus = JoinStatus.UN_JOIN
        powerInfo.resetAll()
        forbiddenTextUids.clear()
        adminListInfo.clear()
        userList.clear()
        sitOwner = 0
    }

    /**
     * A move within the same top channel. Unlike joined and left, the current channel always
     * becomes lastChannel here, and powerInfo gets reset rather than resetAll before subSid is
     * updated.
     */
    private fun moved(subSid: Long) {
        lastChannel = currentChannel
        currentChannel = ChannelInfo(currentChannel.topSid, subSid)
        powerInfo.reset()
        powerInfo.subSid = subSid
    }

    /**
     * No callback is given, so only handlers get the result. A subSid of 0 queries the top channel
     * itself: sid 100 with subSid 0 asks for id 100. -1 is what every query here passes when it
     * does not ask for a page.
     */
    override fun queryBulletin(request: ChannelRequest.GetBulletinRequest) = request(null, { ctx ->
        SignalServer.queryChInfo(cb, ctx, request.strategy, request.sid,
            longArrayOf(if (request.subSid == 0L) request.sid else request.subSid), null, -1)
    }, { ev ->
        val info = (ev as AthSessEvent.ETSessChInfo).infos.firstOrNull()
        // A missing channel info or key gives an empty string.
        UpdateBulletinResEventArgs(String(info?.get(ChannelKey.SIT_BULLETINTIMESTAMP) ?: ByteArray(0)))
    }, { ev -> handlers.forEach { it.onQueryBulletinEvent(ev) } })

    /**
     * Forwards to V2, so both behave the same.
     */
    @Deprecated("不准确，请使用queryUserInfoListV2")
    override fun queryUserInfoList(request: ChannelRequest.QueryUserInfoRequest, callback: ChannelCallback<QueryUserStructEventArgs>) =
        queryUserInfoListV2(request, callback)

    /**
     * Each returned user is cached and added to the args as a ChannelUserInfo. Handlers are
     * notified after the callback.
     */
    override fun queryUserInfoListV2(request: ChannelRequest.QueryUserInfoRequest, callback: ChannelCallback<QueryUserStructEventArgs>) =
        request(callback, { ctx -> SignalServer.queryUsers(cb, ctx, request.strategy, request.sid, request.uids) }, { ev ->
            ev as AthSessEvent.ETSessUsers
            QueryUserStructEventArgs(ev.topSid, ev.subSid, ev.context, structs(ev)).apply {
                channelUserStructs.forEach { channelUserInfoList.add(cacheUser(it)) }
            }
        }, { ev -> handlers.forEach { it.onQueryUserInfoEvent(ev) } })

    /**
     * Caches each user like V2, but only the callback is told; handlers are not.
     */
    @Deprecated("不准确，请使用queryUserInfoListV2")
    override fun queryUserInfoPageList(request: ChannelRequest.QueryUserInfoPageRequest,
                                       callback: ChannelCallback<SubChannelUserStructByPosEventArgs>) =
        request(callback, { ctx ->
            SignalServer.queryUserPage(cb, ctx, request.strategy, request.topSid, request.subSid, request.pos, request.num)
        }, { ev ->
            ev as AthSessEvent.ETSessUsers
            SubChannelUserStructByPosEventArgs(ev.topSid, ev.subSid, ev.context, ev.subSid, ev.pos, structs(ev)).apply {
                channelUserStructs.forEach { channelUsers.add(cacheUser(it)) }
            }
        })

    /**
     * Null sub ids and keys ask for every sub channel of topsid. Only the callback hears of the
     * result.
     */
    override fun queryAllChannelInfo(request: ChannelRequest.ChannelInfoRequest, callback: ChannelCallback<SubChInfoChangeEventArgs>) =
        request(callback, { ctx -> SignalServer.queryChInfo(cb, ctx, request.strategy, request.topsid, null, null, -1) }, { ev ->
            ev as AthSessEvent.ETSessChInfo
            SubChInfoChangeEventArgs(ev.topSid, ev.subSid, ev.context, ev.infos.map { ChannelStructInfo(it) })
        })

    /**
     * When all is set, sids is replaced by null, so every sub channel is asked for. The given keys
     * are still sent.
     */
    override fun querySubChannelInfo(request: ChannelRequest.SubChannelInfoRequest, callback: ChannelCallback<FetchSubChInfoEventArgs>) =
        request(callback, { ctx ->
            SignalServer.queryChInfo(cb, ctx, request.strategy, request.topsid, if (request.all) null else request.sids, request.keys, -1)
        }, { ev ->
            ev as AthSessEvent.ETSessChInfo
            FetchSubChInfoEventArgs(ev.topSid, ev.subSid, ev.context, ev.infos.map { ChannelStructInfo(it) })
        }, { ev -> handlers.forEach { it.onSubChannelInfoEvent(ev) } })

    override fun queryPageSubChannelInfo(request: ChannelRequest.PageSubChannelInfoRequest,
                                         callback: ChannelCallback<FetchPageSubChInfoEventArgs>) =
        request(callback, { ctx -> SignalServer.queryChInfo(cb, ctx, request.strategy, request.topsid, null, null, request.page) }, { ev ->
            ev as AthSessEvent.ETSessChInfo
            // isLast becomes 1 or 0 in the args. request.extend is passed back unchanged.
            FetchPageSubChInfoEventArgs(if (ev.isLast) 1 else 0, ev.page, ev.topSid, ev.subSid, ev.context,
                ev.infos.map { ChannelStructInfo(it) }, request.extend)
        })

    override fun queryOnlineCount(request: ChannelRequest.OnlineCountRequest, callback: ChannelCallback<OnlineStatChangeEventArgs>) =
        request(callback, { ctx -> SignalServer.queryOnlineCount(cb, ctx, request.strategy, request.rootSid, request.sid) }, { ev ->
            ev as AthSessEvent.ETSessOnlineCount
            // Besides building the args, the answer overwrites the total and replaces the map with
            // a fresh TreeMap copy of the counts, so the getters reflect the latest answer.
            onlineTotalCount = ev.total
            subOnlineCountMap = TreeMap(ev.counts)
            OnlineStatChangeEventArgs(ev.topSid, ev.subSid, ev.context, true, 0, ev.total, ev.counts)
        }, { ev -> handlers.forEach { it.onOnlineCountChangedEvent(ev) } })

    override fun querySubChannelAdminList(request: ChannelRequest.PullSubChAdminReq, callback: ChannelCallback<SubChannelAdminListEventArgs>) =
        request(callback, { ctx -> SignalServer.queryAdmins(cb, ctx, request.strategy, request.topsid, request.subSids) }, { ev ->
            ev as AthSessEvent.ETSessAdminList
            SubChannelAdminListEventArgs(ev.topSid, ev.subSid, ev.context, ev.topSid, ev.admins).apply {
                // Each admin uid is handled once across sub channels. For example, admins {1: [7,
                // 8], 2: [8]} give uids 7 and 8. A cached uid goes to hitCacheAdminList and an
                // uncached one to notHitCacheAdminUidList.
                ev.admins.values.flatMap { it.asIterable() }.distinct().forEach { uid ->
                    val cached = adminListInfo.channelAdminMap.get(uid)
                    if (cached != null) hitCacheAdminList.add(cached) else notHitCacheAdminUidList.add(uid)
                    // The list only grows, once per uid. Admins missing from this answer stay in
                    // the cache.
                    if (!adminListInfo.channelAdminList.contains(uid)) adminListInfo.channelAdminList.add(uid)
                    // A new AdminInfo takes its name from the user cache, or an empty name if the
                    // user is not cached.
                    adminListInfo.channelAdminMap.put(uid, cached ?: AdminInfo().also {
                        it.uid = uid
                        it.userName = userList.get(uid)?.name ?: ""
                    })
                }
                // This is set only on a successful answer, since refusals and timeouts go to
                // onFail instead.
                adminListInfo.isReqSuccess = true
            }
        })

    /**
     * The ERequestOperRes answer is passed straight to the callback. A null reason is sent as an
     * empty string.
     */
    override fun directKickOff(req: ChannelRequest.DirectKickOffReq, callback: ChannelCallback<ERequestOperRes>) = request(callback, { ctx ->
        SignalServer.kick(cb, ctx, req.strategy, AthSessEvent.KICK_DIRECT, req.sid, req.subSid, req.beRemoved, req.secs,
            String(req.reason ?: ByteArray(0)))
    }, { it as ERequestOperRes })

    override fun kickToTopChannel(req: ChannelRequest.KickToTopChannelReq, callback: ChannelCallback<ERequestOperRes>) = request(callback, { ctx ->
        SignalServer.kick(cb, ctx, req.strategy, AthSessEvent.KICK_TO_TOP, req.sid, req.subSid, req.beRemoved, req.secs,
            String(req.reason ?: ByteArray(0)))
    }, { it as ERequestOperRes })

    /**
     * Only a successful change updates the caches, through moved with the answer's subSid.
     */
    override fun changeSubChannel(request: ChannelRequest.ChangeSubChannelRequest, callback: ChannelCallback<ETChangeFolderRes>) =
        request(callback, { ctx -> SignalServer.changeSubChannel(cb, ctx, request.strategy, request.sid, request.subSid, request.passwd) },
            { ev -> (ev as ETChangeFolderRes).also { moved(it.subSid) } })

    override fun queryUserPermissions(request: ChannelRequest.UserPermissionsRequest, callback: ChannelCallback<UserPermissionsResEventArgs>) =
        request(callback, { ctx -> SignalServer.queryPerm(cb, ctx, request.strategy, request.topsid, request.uid) }, { ev ->
            ev as AthSessEvent.ETSessGetUserPermRes
            UserPermissionsResEventArgs(ev.uid, ev.permission, ev)
        })

    override fun changeUserRolesAndPerm(request: ChannelRequest.ChangeUserRolesAndPermRequest, callback: ChannelCallback<ERequestOperRes>) =
        request(callback, { ctx ->
            SignalServer.changeRole(cb, ctx, request.strategy, request.topsid, request.subsid, request.uid, request.orignRoler,
                request.targetRoler, request.userPerm)
        }, { it as ERequestOperRes })

    /**
     * No answer is registered, so any response for this context goes to onPush, and no caller
     * hears of it. The same holds for the other calls below that use newContext(null).
     */
    override fun requestSendBroadcastText(request: ChannelRequest.SendBroadcastTextReq) =
        SignalServer.broadcastText(cb, service.newContext(null), request.strategy, request.data, request.roleMask, request.subSids,
            request.extInfoMap)

    override fun requestSessAdminModChorusMic(request: ChannelRequest.SessAdminModChorusMicReq, callback: ChannelCallback<ERequestOperRes>) =
        request(callback, { ctx ->
            SignalServer.mic(cb, ctx, request.strategy, SignalServer.MIC_ADMIN_CHORUS, request.topSid, request.invitee, request.add, 0)
        }, { it as ERequestOperRes })

    override fun requestChInfoUpdate(request: ChannelRequest.UpdateChInfoReq) =
        SignalServer.updateChInfo(cb, service.newContext(null), request.strategy, request.topSid, request.subSid, request.mProps)

    override fun transmitDataViaSignalTunel(request: ChannelRequest.TransmitDataViaSignalTunelReq) =
        SignalServer.transmit(cb, service.newContext(null), request.strategy, request.dstSrvName, request.uri, request.payload)

    /**
     * Each appid becomes the topic "svc:<appid>"; for example, 15 gives "svc:15".
     */
    override fun subSvcBroadcastReq(req: ChannelRequest.SubSvcBroadcastReq) =
        SignalServer.subscribe(cb, service.newContext(null), req.strategy, req.isSub, req.appids.map { "svc:$it" })

    /**
     * Sends one topic, "sess:<sid>:<svcType>"; for example, sid 100 and type 2 give "sess:100:2".
     */
    override fun subSessBroadcastReq(req: ChannelRequest.SubBroadcastReq) =
        SignalServer.subscribe(cb, service.newContext(null), req.strategy, req.isSub, listOf("sess:${req.sid}:${req.svcType}"))

    /**
     * Runs on the handler thread for pushes and for answers nobody waits for. Event types not
     * listed are ignored.
     */
    override fun onPush(event: Any) {
        when (event) {
            is AthSessEvent.ETSessKickOff -> kicked(event)
            is AthSessEvent.ETSessUsers -> {
                val structs = structs(event)
                // Additions are cached before removals are applied, so a uid in both lists ends up
                // removed.
                structs.forEach { cacheUser(it) }
                event.removes.forEach { userList.remove(it) }
                val args = OnlineUserChangeNotifyEventArgs(event.topSid, event.subSid, event.context, event.removes, structs)
                handlers.forEach { it.onOnlineUserChangedEvent(args) }
            }
            is AthSessEvent.EUpdateChInfo -> if (event.res != AthSessEvent.RES_OK) {
                handlers.forEach { it.onUpdateChInfoFailEvent(event) }
            } else if (event.props.get(ChannelKey.SIT_BULLETIN) != null) {
                val args = BulletinChangeNotifyEventArgs(String(event.props.get(ChannelKey.SIT_BULLETINTIMESTAMP) ?: ByteArray(0)))
                handlers.forEach { it.onBulletinUpdateEvent(args) }
            }
            is AthSessEvent.ETSessRoleChange -> rolesChanged(event)
            is AthSessEvent.ETSessUpdateUserPerm -> {
                val args = SessUpdateUserPermEventArgs(event.uid, event.permission, event)
                handlers.forEach { it.onUserPermChangedEvent(args) }
            }
            is AthSessEvent.ETSessPullPeople -> {
                // Only a pull of the login user moves the current channel, but handlers get every
                // pull.
                if (event.uid == loginUid) moved(event.subSid)
                val args = PullPeopleEventArgs(event.topSid, event.subSid, event.context, event.uid, event.admin, event.subSid)
                handlers.forEach { it.onTuoRenEvent(args) }
            }
            is AthSessEvent.ETSessUserInfoChange -> if (event.uid == loginUid) {
                val args = UserInfoChangeEventArgs(event.topSid, event.subSid, event.context, event.uid, event.gender, event.nick, event.sign)
                args.hasChannelUserInfo = userList.get(event.uid)
                handlers.forEach { it.onCurrentUserChangedEvent(args) }
            }
            is AthSessEvent.ETSessCommonAuth -> {
                val args = CommonAuthUnicastEventArgs(event.topSid, event.subSid, event.context, event.uid, event.data)
                handlers.forEach { it.onCommonAuthBroadcast(args) }
            }
            is ETReportTimeout -> {
                // For the login user this drops the channel state as a leave would, without
                // sending a leave.
                if (event.uid == loginUid) left()
                handlers.forEach { it.onReportTimeout(event) }
            }
            is ETSvcChannelBroadcastText -> handlers.forEach { it.onServiceBroadcastEvent(event) }
        }
    }

    /**
     * Multi and direct kicks take the user out of the channel. Any other kind is handled as a move
     * to toCh within the same top channel.
     */
    private fun kicked(ev: AthSessEvent.ETSessKickOff) {
        when (ev.kind) {
            AthSessEvent.KICK_MULTI -> {
                left()
                val args = MultiKickOffNotifyEventArgs(ev.topSid, ev.subSid, ev.context, ev.uid, ev.topSid, ev.toCh, ev.reason)
                handlers.forEach { it.onMultiKickNtfEvent(args) }
            }
            AthSessEvent.KICK_DIRECT -> {
                left()
                val args = KickOffnotifyEventArgs(ev.topSid, ev.subSid, ev.context, ev.admin, ev.uid, ev.topSid, ev.toCh,
                    KickOffnotifyEventArgs.BAN_ID, ev.secs, ev.reason)
                handlers.forEach { it.onKickoffEvent(args) }
            }
            else -> {
                // Read before moved replaces currentChannel, so the args get the sub channel the
                // user came from.
                val from = currentChannel.subSid
                moved(ev.toCh)
                val args = KickOffSubChannelNotifyEventArgs(ev.topSid, ev.subSid, ev.context, ev.admin, ev.uid, from, ev.toCh,
                    ev.secs, ev.reason)
                handlers.forEach { it.onKickToSubChannelEvent(args) }
            }
        }
    }

    private fun rolesChanged(ev: AthSessEvent.ETSessRoleChange) {
        val cached = userList.get(ev.uid)
        val args = ChangeUserRoleEventArgs(ev.topSid, ev.subSid, ev.context, ev.admin, ev.uid, ev.topSid, ev.subSid, ev.role, ev.op,
            cached?.gender?.toInt() ?: 0, cached?.name, null, null, null)
        // For an uncached user, gender 0 and a null name go into the args, and the uid is listed
        // for a detail request. A cached user has its role map replaced.
        if (cached == null) {
            args.needRequestDetailUidList.add(ev.uid)
        } else {
            setRoles(cached.channelRolerMap, ev.roles)
        }
        if (ev.uid == loginUid) {
            // The login user's powers are updated before handlers run, so handlers read the new
            // roles.
            setRoles(powerInfo.channelRolerMap, ev.roles)
            args.mIChannelLinkClientOnChannelCurrentLoginRolersEventArgs =
                ChangeUserRoleEventArgs.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs(currentChannel, powerInfo, false)
        }
        handlers.forEach { it.onRolesChangedEvent(args) }
        if (ev.uid == loginUid) {
            val roleArgs = UserRoleChangeEventArgs(ev.topSid, ev.subSid, ev.context, ev.uid, ev.topSid,
                ChannelRoleList.convertChannelRole(ev.roles))
            handlers.forEach { it.onChannelRoleEvent(roleArgs) }
        }
        if (ev.adminChange) {
            // Admin means a role at or above CMANAGER, except POLICE, which never counts as admin
            // even if it compares at or above.
            val isAdmin = ev.role >= MemberType.CMANAGER && ev.role != MemberType.POLICE
            val info = (adminListInfo.channelAdminMap.get(ev.uid) ?: AdminInfo()).also {
                it.uid = ev.uid
                // preRole takes the old role before it is overwritten. A new AdminInfo starts from
                // its default role.
                it.preRole = it.role
                it.role = ev.role
                it.isChange = true
                it.userName = cached?.name ?: it.userName
            }
            if (isAdmin) {
                if (!adminListInfo.channelAdminList.contains(ev.uid)) adminListInfo.channelAdminList.add(ev.uid)
                adminListInfo.channelAdminMap.put(ev.uid, info)
            } else {
                adminListInfo.channelAdminList.remove(ev.uid)
                adminListInfo.channelAdminMap.remove(ev.uid)
            }
            val roles = TreeMap<Long, TreeMap<Long, Int>>()
            // The role map names the user only when it is an admin. Otherwise the uid goes in the
            // removed array.
            if (isAdmin) roles[ev.uid] = TreeMap(mapOf(ev.subSid to ev.role))
            val adminArgs = AdminChangeNotifyEventArgs(ev.topSid, ev.subSid, ev.context, roles,
                if (isAdmin) null else longArrayOf(ev.uid), null)
            adminArgs.setCurrentChannelAdminListInfo(adminListInfo)
            adminArgs.handleAdminList.add(info)
            // No cached user means no name, so handlers are asked to fill it in.
            if (cached == null) adminArgs.needUpdateNameAdminList.add(info)
            handlers.forEach { it.onSubChAdminChangedEvent(adminArgs) }
        }
    }

    private fun setRoles(map: MutableMap<Long, Int>, roles: List<AthSessEvent.SubChannelRoler>) {
        // Replaces the whole map. For example, roles [(5, 100), (6, 200)] leave exactly keys 5 and
        // 6, whatever was there before.
        map.clear()
        roles.forEach { map[it.mSubSid] = it.mRoler }
    }

    private fun structs(ev: AthSessEvent.ETSessUsers) = ev.users.map { ChannelUserStruct(it.intVals, it.strVals) }

    /**
     * Keeps a user that the server described in the user list, by uid.
     */
    private fun cacheUser(struct: ChannelUserStruct): ChannelUserInfo {
        // A fresh ChannelUserInfo replaces any earlier entry for the same uid, so fields not set
        // here are not carried over.
        val info = ChannelUserInfo()
        info.userId = struct.uid
        info.name = struct.nickName
        info.sign = String(struct.getStrVal(ChannelUserStruct.UINFO_SIGN))
        info.gender = struct.getLongVal(ChannelUserStruct.UINFO_SEX)
        info.strVal = struct.strVal
        struct.role.forEach { info.channelRolerMap[it.subSid] = it.role }
        userList.put(info.userId, info)
        return info
    }

    /**
     * A text ban of uid changed: the forbidden list and, for the login user, its power info follow.
     */
    fun textBanChanged(uid: Long, disable: Boolean) {
        synchronized(forbiddenTextUids) {
            // Removing before adding keeps at most one entry per uid. Disabling twice leaves one
            // entry, and enabling removes it.
            forbiddenTextUids.remove(uid)
            if (disable) forbiddenTextUids.add(uid)
        }
        if (uid == loginUid) powerInfo.disableText = disable
    }

    fun speakListChanged(uids: List<Long>, add: Boolean) {
        // Only the login user's own membership changes anything; other uids are ignored.
        if (loginUid in uids) powerInfo.inSpeakableList = add
    }
}
