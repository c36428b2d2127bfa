/*
 * Declares overridable callbacks for channel events, one per event type. Each takes the matching
 * event object from the sdkwrapper or signalapi packages, except join, which takes a JoinResult,
 * and leave, which takes only a sid. Every body is empty, so a subclass overrides only the events
 * it cares about and the rest are ignored. The class keeps no state and sets no call order;
 * whatever delivers the events decides when these run.
 */
package tv.athena.live.channel.api.listener

import com.yy.mobile.sdkwrapper.yylive.event.AdminChangeNotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.BulletinChangeNotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.ChangeUserRoleEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.CommonAuthUnicastEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.FetchSubChInfoEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.KickOffSubChannelNotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.KickOffnotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MultiKickOffNotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MultiKickOffResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.OnlineStatChangeEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.OnlineUserChangeNotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.PullPeopleEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.QueryUserStructEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.SessUpdateUserPermEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.UpdateBulletinResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.UserInfoChangeEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.UserRoleChangeEventArgs
import tv.athena.live.channel.api.JoinResult
import tv.athena.live.signalapi.entity.AthReportEvent.ETReportTimeout
import tv.athena.live.signalapi.entity.AthSessEvent.EUpdateChInfo
import tv.athena.live.signalapi.entity.AthSvcEvent.ETSvcChannelBroadcastText

/**
 * Abstract but with no abstract members, so it must be subclassed, yet a subclass compiles without
 * overriding anything.
 */
abstract class AbsChannelEventHandler {

    /**
     * The join outcome arrives as a JoinResult; nothing happens on join unless this is overridden.
     */
    open fun onJoinChannelResultEvent(event: JoinResult) {

    }

    /**
     * Only the channel sid is passed, with no event object, so an override learns nothing else
     * about how the leave went.
     */
    open fun onLeaveChannelResultEvent(sid: Long) {

    }

    open fun onQueryBulletinEvent(event: UpdateBulletinResEventArgs) {
        // 公告查询的返回，需要bz监听

    }

    open fun onQueryUserInfoEvent(event: QueryUserStructEventArgs) {
        // 批量查询用户信息返回，bz层获取，或由缓存获取

    }

    open fun onSubChAdminChangedEvent(event: AdminChangeNotifyEventArgs) {
        // 当前用户在佣兵团的角色变更，bz层监听感知权限变化

    }

    /**
     * The default body is empty, so the rejoin this event calls for happens only if a subclass
     * does it here.
     */
    open fun onReportTimeout(event: ETReportTimeout) {
        // 活跃上报超时，需要重新加入房间
    }

    open fun onCurrentUserChangedEvent(event: UserInfoChangeEventArgs) {
        // 用户自己的身份变化 bz层监听后恢复禁言或认证的状态

    }

    // 获取用户在线人数的结果，bz 监听之后显示
    open fun onOnlineCountChangedEvent(event: OnlineStatChangeEventArgs) {

    }

    /**
     * With the empty default, nothing here shows the dialog or leaves the room; both are up to the
     * override.
     */
    open fun onKickoffEvent(event: KickOffnotifyEventArgs) {
        // bz层显示被踢弹窗，退出当前房间

    }

    open fun onKickToSubChannelEvent(event: KickOffSubChannelNotifyEventArgs) {
        // 被踢出佣兵团
    }

    open fun onCommonAuthBroadcast(event: CommonAuthUnicastEventArgs) {

    }

    open fun onTuoRenEvent(event: PullPeopleEventArgs) {
        // 房间频道视频流拖人，bz层被拖人检查主播，或者退出房间

    }

    open fun onBulletinUpdateEvent(event: BulletinChangeNotifyEventArgs) {
        // bz层显示房间公告

    }

    open fun onOnlineUserChangedEvent(event: OnlineUserChangeNotifyEventArgs) {
        // bz层显示房间在线人数

    }

    open fun onRolesChangedEvent(event: ChangeUserRoleEventArgs) {
        // 用户在房间身份改变，bz层更新用户权限

    }

    open fun onUserPermChangedEvent(event: SessUpdateUserPermEventArgs) {
        // bz层更新用户权限
    }

    open fun onSubChannelInfoEvent(event: FetchSubChInfoEventArgs) {
        // 获取佣兵团信息	公共层进行get，通知到子频道信息，bz层接收；包括房间所有管理员，游戏房信息
    }

    open fun onChannelRoleEvent(event: UserRoleChangeEventArgs) {
        // bz层接收管理员变化
    }

    /**
     * Takes the notify form of a multi-kick, while onMultiKickEvent below takes the result form;
     * they are separate types and need separate overrides.
     */
    open fun onMultiKickNtfEvent(event: MultiKickOffNotifyEventArgs) {
        // bz层刷新用户权限
    }

    open fun onMultiKickEvent(event: MultiKickOffResEventArgs) {
    }

    /**
     * Takes an ETSvcChannelBroadcastText from signalapi rather than an sdkwrapper event; ignored
     * unless overridden.
     */
    open fun onServiceBroadcastEvent(event: ETSvcChannelBroadcastText) {

    }

    /**
     * Takes an EUpdateChInfo from signalapi for a failed channel info update; the default does
     * nothing with it.
     */
    open fun onUpdateChInfoFailEvent(event: EUpdateChInfo) {

    }
}
