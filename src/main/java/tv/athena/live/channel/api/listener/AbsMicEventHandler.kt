/*
 * Declares overridable callbacks for mic events, one per mic event type from the sdkwrapper
 * package. Every body is empty, so a subclass overrides only the mic events it handles and the
 * rest are dropped. The class holds no state and sets no order between callbacks; each one stands
 * on its own. Because it is abstract with no abstract members, it must be subclassed, but no
 * override is required.
 */
package tv.athena.live.channel.api.listener

import com.yy.mobile.sdkwrapper.yylive.event.MicStatusAdd2QueueAndChorusEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusAddEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusBatchAddEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusBatchLeaveEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusChangeEventArgs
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

abstract class AbsMicEventHandler {

    /**
     * Takes the general MicStatusChangeEventArgs, while the methods below each take a narrower
     * event type; overriding this one does not cover those.
     */
    open fun onMicEvent(event: MicStatusChangeEventArgs) {

    }

    open fun onMicSyncEvent(event: MicStatusSyncEventArgs) {
        // 上麦或下麦成功

    }

    open fun onMicForbiddenEvent(event: MicStatusForbiddenEventArgs) {
        // 用户Mic异常下麦，bz层接收

    }

    open fun onMicPullPeopleEvent(event: MicStatusPullPeopleEventArgs) {
        // 拖人上麦，主播可接收。

    }

    /**
     * Batch leave has its own event type, separate from the single-user sync event above.
     */
    open fun onMicBatchLeaveEvent(event: MicStatusBatchLeaveEventArgs) {

    }

    open fun onMicAddEvent(event: MicStatusAddEventArgs) {
        // bz层显示麦位fix

    }

    /**
     * Takes a batch type, so single adds via onMicAddEvent need their own override.
     */
    open fun onMicBatchAddEvent(event: MicStatusBatchAddEventArgs) {
        // bz层显示上麦信息

    }

    open fun onMicKickAddEvent(event: MicStatusKickEventArgs) {
        // 有人被踢下麦

    }

    /**
     * Differs from onMicKickAddEvent, which takes a single-user kick event.
     */
    open fun onMicKickAllAddEvent(event: MicStatusKickAllEventArgs) {
        // bz层刷新所有麦位为off或on

    }

    open fun onMicDoubleTimeAddEvent(event: MicStatusDoubleTimeEventArgs) {
        // 倒计时

    }

    open fun onMicMuteEvent(event: MicStatusMuteEventArgs) {

    }

    open fun onMicMoveEvent(event: MicStatusMoveEventArgs) {

    }

    /**
     * The empty default means requests go unhandled unless the override acts on them.
     */
    open fun onMicTurnEvent(event: MicStatusTurnEventArgs) {
        // 有新收到上麦申请，仅主播可以接收

    }

    open fun onMicTimeoutEvent(event: MicStatusTimeoutEventArgs) {

    }

    open fun onMicListChangeEvent(event: MicStatusListChangeEventArgs) {

    }

    open fun onMicInvitedEvent(event: MicStatusInvitedEventArgs) {
        // 被邀请上麦

    }

    open fun onMicReplyInvitedEvent(event: MicStatusReplyInvitedEventArgs) {

    }

    open fun onMicLimitedEvent(event: MicStatusLimitedEventArgs) {

    }

    open fun onMicTopLeaveEvent(event: MicStatusTopLeaveEventArgs) {

    }

    /**
     * A failed mic operation is ignored unless this is overridden, since the default body is
     * empty.
     */
    open fun onMicOperFailedEvent(event: MicStatusOperFailedEventArgs) {

    }

    /**
     * Takes one combined event type for adding to the queue and chorus, not two separate events.
     */
    open fun onMicAdd2QueueAndChorusEvent(event: MicStatusAdd2QueueAndChorusEventArgs) {

    }

}
