/*
 * Gives the tests users who each run their own ChannelService, plus helpers that turn callbacks
 * and events into values a test can wait on. A request goes out through ask, askFail or Reply,
 * whose callback fills a queue that the test thread polls. Events reach a user's registered
 * handlers and go into that user's events list; await takes matches out of it, and never checks
 * that none arrived. Counters hand out unique uids and sids across the run.
 */
package tv.athena.live.channel

import android.util.SparseArray
import com.yy.mobile.bizmodel.live.ChannelUserStruct
import com.yy.mobile.sdkwrapper.yylive.event.*
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import org.junit.Assert.assertTrue
import tv.athena.live.channel.api.ICSInitParams
import tv.athena.live.channel.api.JoinResult
import tv.athena.live.channel.api.listener.AbsBzInfoProvider
import tv.athena.live.channel.api.listener.AbsChannelEventHandler
import tv.athena.live.channel.api.listener.AbsChatEventHandler
import tv.athena.live.channel.api.listener.AbsMicEventHandler
import tv.athena.live.channel.api.listener.AbsPublicTextEventHandler
import tv.athena.live.channel.callback.ChannelCallback
import tv.athena.live.channel.request.ChannelRequest
import tv.athena.live.signalapi.entity.AthReportEvent.ETReportTimeout
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessHistoryTextChatRes
import tv.athena.live.signalapi.entity.AthSessEvent.EUpdateChInfo
import tv.athena.live.signalapi.entity.AthSvcEvent.ETSvcChannelBroadcastText

/**
 * uids start above 1000, so a small uid such as 1 never belongs to a test user. sids start at
 * 50000.
 */
private val UIDS = AtomicLong(1000)
private val SIDS = AtomicLong(50000)

/**
 * Steps by 10, so the first call gives 50010 and the next 50020. This leaves sid + 1 to sid + 9
 * free for the sub-channel ids of one test.
 */
fun newSid(): Long = SIDS.addAndGet(10)

/**
 * Failure wraps the arguments of onFail. Left records a leave result, which carries only the sid.
 */
data class Failure(val code: Int, val desc: String)
data class Left(val sid: Long)

/**
 * Waits for the answer of one request: its result, or a Failure.
 */
class Reply<T> : ChannelCallback<T> {
    // A blocking queue lets the callback fire on any thread while get waits on the test thread. It
    // holds Any because a success and a Failure share it.
    private val answers = LinkedBlockingQueue<Any>()

    override fun onSuccess(result: T) {
        answers.add(result as Any)
    }

    override fun onFail(code: Int, desc: String) {
        answers.add(Failure(code, desc))
    }

    // Takes only the first answer and waits at most five seconds. With no answer, the test fails
    // with an AssertionError.
    fun get(): Any = answers.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("no answer")
}

/**
 * The cast is unchecked, so a Failure that comes back surfaces as a ClassCastException where the
 * caller first uses it as T.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ask(send: (ChannelCallback<T>) -> Unit): T = Reply<T>().also(send).get() as T

/**
 * Expects a failure: a success answer makes the cast to Failure throw a ClassCastException.
 */
fun <T> askFail(send: (ChannelCallback<T>) -> Unit): Failure = Reply<T>().also(send).get() as Failure

/**
 * One app user: a ChannelService with its own provider, whose handlers record every event.
 */
class User(val uid: Long = UIDS.incrementAndGet(), val nick: String = "") {
    /**
     * Every handler writes here. All access goes through synchronized(events), because handlers
     * can run on threads other than the test thread.
     */
    val events = ArrayList<Any>()
    /**
     * The provider reports the user as logged in under uid and names any uid "cached" followed by
     * that uid. TextTest relies on this name for users who join without a nick.
     */
    val service = ChannelService().apply {
        init(ICSInitParams())
        setBzInfoProvider(object : AbsBzInfoProvider() {
            override fun isLogin() = true
            override fun getLoginUid() = uid
            override fun getCacheUserNameByUid(uid: Long) = "cached$uid"
        })
        // One handler per API, each recording every event it gets into this user's events.
        getChannelApi()!!.addEventHandler(ChannelEvents(this@User))
        getMicApi()!!.addEventHandler(MicEvents(this@User))
        getPublicTextApi()!!.addEventHandler(TextEvents(this@User))
        getChatApi()!!.addEventHandler(ChatEvents(this@User))
    }
    /**
     * Each getter asserts non-null on every access.
     */
    val channel get() = service.getChannelApi()!!
    val mic get() = service.getMicApi()!!
    val text get() = service.getPublicTextApi()!!
    val chat get() = service.getChatApi()!!

    fun record(event: Any) {
        synchronized(events) { events.add(event) }
    }

    /**
     * The nick goes into the join properties only when it is not empty. The JoinResult comes back
     * through ask, and RolesTest reads a refused rejoin from it.
     */
    fun join(sid: Long, subSid: Long = 0): JoinResult {
        val props = SparseArray<ByteArray>().apply { if (nick.isNotEmpty()) put(ChannelUserStruct.UINFO_NICK, nick.toByteArray()) }
        return ask { channel.join(ChannelRequest.JoinRequest(sid, subSid, props), it) }
    }

    /**
     * Takes the first recorded event of cls that matches, waiting up to five seconds for it.
     */
    fun <T> await(cls: Class<T>, match: (T) -> Boolean = { true }): T {
        // Polls every 5 ms until five seconds pass. A match is removed, so the next await of the
        // same class moves on to the following event, while events that fail match stay recorded.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            synchronized(events) {
                events.firstOrNull { cls.isInstance(it) && match(cls.cast(it)) }?.let {
                    events.remove(it)
                    return cls.cast(it)
                }
            }
            Thread.sleep(5)
        }
        throw AssertionError("no ${cls.simpleName} for $uid")
    }

    /**
     * Asserts that no event of cls arrives within a short while.
     */
    fun <T> never(cls: Class<T>) {
        // Waits a fixed 300 ms, then checks the whole record, so an earlier event of cls that no
        // await took also fails this check.
        Thread.sleep(300)
        synchronized(events) { assertTrue("unexpected ${cls.simpleName}", events.none { cls.isInstance(it) }) }
    }
}

/**
 * Each override records its event unchanged, except the leave result: it arrives as a bare sid and
 * is wrapped in Left.
 */
class ChannelEvents(private val u: User) : AbsChannelEventHandler() {
    override fun onJoinChannelResultEvent(event: JoinResult) = u.record(event)
    override fun onLeaveChannelResultEvent(sid: Long) = u.record(Left(sid))
    override fun onQueryBulletinEvent(event: UpdateBulletinResEventArgs) = u.record(event)
    override fun onQueryUserInfoEvent(event: QueryUserStructEventArgs) = u.record(event)
    override fun onSubChAdminChangedEvent(event: AdminChangeNotifyEventArgs) = u.record(event)
    override fun onReportTimeout(event: ETReportTimeout) = u.record(event)
    override fun onCurrentUserChangedEvent(event: UserInfoChangeEventArgs) = u.record(event)
    override fun onOnlineCountChangedEvent(event: OnlineStatChangeEventArgs) = u.record(event)
    override fun onKickoffEvent(event: KickOffnotifyEventArgs) = u.record(event)
    override fun onKickToSubChannelEvent(event: KickOffSubChannelNotifyEventArgs) = u.record(event)
    override fun onCommonAuthBroadcast(event: CommonAuthUnicastEventArgs) = u.record(event)
    override fun onTuoRenEvent(event: PullPeopleEventArgs) = u.record(event)
    override fun onBulletinUpdateEvent(event: BulletinChangeNotifyEventArgs) = u.record(event)
    override fun onOnlineUserChangedEvent(event: OnlineUserChangeNotifyEventArgs) = u.record(event)
    override fun onRolesChangedEvent(event: ChangeUserRoleEventArgs) = u.record(event)
    override fun onUserPermChangedEvent(event: SessUpdateUserPermEventArgs) = u.record(event)
    override fun onSubChannelInfoEvent(event: FetchSubChInfoEventArgs) = u.record(event)
    override fun onChannelRoleEvent(event: UserRoleChangeEventArgs) = u.record(event)
    override fun onMultiKickNtfEvent(event: MultiKickOffNotifyEventArgs) = u.record(event)
    override fun onMultiKickEvent(event: MultiKickOffResEventArgs) = u.record(event)
    override fun onServiceBroadcastEvent(event: ETSvcChannelBroadcastText) = u.record(event)
    override fun onUpdateChInfoFailEvent(event: EUpdateChInfo) = u.record(event)
}

/**
 * Mic events are recorded unchanged, and tests tell events of one class apart by their fields in
 * await filters.
 */
class MicEvents(private val u: User) : AbsMicEventHandler() {
    override fun onMicEvent(event: MicStatusChangeEventArgs) = u.record(event)
    override fun onMicSyncEvent(event: MicStatusSyncEventArgs) = u.record(event)
    override fun onMicForbiddenEvent(event: MicStatusForbiddenEventArgs) = u.record(event)
    override fun onMicPullPeopleEvent(event: MicStatusPullPeopleEventArgs) = u.record(event)
    override fun onMicBatchLeaveEvent(event: MicStatusBatchLeaveEventArgs) = u.record(event)
    override fun onMicAddEvent(event: MicStatusAddEventArgs) = u.record(event)
    override fun onMicBatchAddEvent(event: MicStatusBatchAddEventArgs) = u.record(event)
    override fun onMicKickAddEvent(event: MicStatusKickEventArgs) = u.record(event)
    override fun onMicKickAllAddEvent(event: MicStatusKickAllEventArgs) = u.record(event)
    override fun onMicDoubleTimeAddEvent(event: MicStatusDoubleTimeEventArgs) = u.record(event)
    override fun onMicMuteEvent(event: MicStatusMuteEventArgs) = u.record(event)
    override fun onMicMoveEvent(event: MicStatusMoveEventArgs) = u.record(event)
    override fun onMicTurnEvent(event: MicStatusTurnEventArgs) = u.record(event)
    override fun onMicTimeoutEvent(event: MicStatusTimeoutEventArgs) = u.record(event)
    override fun onMicListChangeEvent(event: MicStatusListChangeEventArgs) = u.record(event)
    override fun onMicInvitedEvent(event: MicStatusInvitedEventArgs) = u.record(event)
    override fun onMicReplyInvitedEvent(event: MicStatusReplyInvitedEventArgs) = u.record(event)
    override fun onMicLimitedEvent(event: MicStatusLimitedEventArgs) = u.record(event)
    override fun onMicTopLeaveEvent(event: MicStatusTopLeaveEventArgs) = u.record(event)
    override fun onMicOperFailedEvent(event: MicStatusOperFailedEventArgs) = u.record(event)
    override fun onMicAdd2QueueAndChorusEvent(event: MicStatusAdd2QueueAndChorusEventArgs) = u.record(event)
}

/**
 * Text and chat events are recorded unchanged too, including history results, which arrive as the
 * server entity type.
 */
class TextEvents(private val u: User) : AbsPublicTextEventHandler() {
    override fun onDisableVoiceTextEvent(event: ForbitUserEventArgs) = u.record(event)
    override fun onChannelTextEnableEvent(event: ForbitTextEventArgs) = u.record(event)
    override fun onChannelVoiceEnableEvent(event: ChangeUsersInSpeakWhiteListEventArgs) = u.record(event)
    override fun onSendTextResultEvent(event: SendMsgResEventArgs) = u.record(event)
    override fun onTextEvent(event: ReceiveChannelMsgEventArgs) = u.record(event)
    override fun onHistoryTextChatEvent(event: ETSessHistoryTextChatRes) = u.record(event)
}

class ChatEvents(private val u: User) : AbsChatEventHandler() {
    override fun onReceiveChatTextEvent(event: PrivateChatTextEventArgs) = u.record(event)
    override fun onReceiveChatAuthEvent(event: PrivateChatResEventArgs) = u.record(event)
}
