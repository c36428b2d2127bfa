/*
 * Drives the mic queue of one channel through the ChannelService of three users, and checks both
 * request results and the mic events each user's handlers record. Each test first queues users
 * with joinMic, then sends admin or guest requests. It reads the outcome two ways: from events
 * taken with await, and from a fresh queue query made by owner. Events that a test does not take
 * stay recorded, so await filters pick the wanted event, and never checks every recorded event of
 * its type.
 */
package tv.athena.live.channel

import com.yy.mobile.sdkwrapper.yylive.event.*
import com.yy.mobile.sdkwrapper.yylive.event.MicStatusChangeEventArgs.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.athena.live.channel.request.ChannelRequest.*
import tv.athena.live.signalapi.SignalServer
import tv.athena.live.signalapi.entity.AthSessEvent
import tv.athena.live.signalapi.entity.AthSessEvent.ERequestOperRes

@RunWith(RobolectricTestRunner::class)
class MicTest {

    /**
     * JUnit builds a new MicTest for each test, so each test gets a fresh sid. owner joins first,
     * and the tests rely on that user being allowed admin mic operations that a and b are refused.
     */
    private val sid = newSid()
    private val owner = User().apply { join(sid) }
    private val a = User().apply { join(sid) }
    private val b = User().apply { join(sid) }

    /**
     * Sends one request and requires RES_OK. If a Failure comes back instead, the unchecked cast
     * in ask makes reading res throw a ClassCastException, which still fails the test.
     */
    private fun ok(send: (tv.athena.live.channel.callback.ChannelCallback<ERequestOperRes>) -> Unit) =
        assertEquals(AthSessEvent.RES_OK, ask(send).res)

    /**
     * Reads the queue by query as owner sees it, apart from any pushed events.
     */
    private fun micList() = ask<MicStatusSyncEventArgs> { owner.mic.queryMicList(MicListReq(sid), it) }

    /**
     * Queues the users one after another, each waiting for its own OK, so the queue order equals
     * the argument order: queue(a, b) gives [a, b].
     */
    private fun queue(vararg users: User) {
        users.forEach { u -> ok { u.mic.joinMic(JoinMicReq(sid), it) } }
    }

    @Test
    fun joinAndLeaveMicChangeTheQueue() {
        queue(a, b)
        // The first add event that owner records is a's, because b's joinMic is only sent after
        // a's request has been answered.
        assertEquals(a.uid, owner.await(MicStatusAddEventArgs::class.java).uid)
        // The filter skips any sync event recorded before both users were on the queue.
        assertEquals(listOf(a.uid, b.uid), owner.await(MicStatusSyncEventArgs::class.java) { it.micList.size == 2 }.micList)
        assertEquals(listOf(a.uid, b.uid), micList().micList)
        ok { a.mic.leaveMic(LeaveMicReq(sid), it) }
        // After a leaves, b must see a sync listing b alone. The MIC_LEAVE filter then skips other
        // change types of the same event class.
        b.await(MicStatusSyncEventArgs::class.java) { it.micList == listOf(b.uid) }
        assertEquals(MIC_LEAVE, b.await(MicStatusChangeEventArgs::class.java) { it.mMicEvtType == MIC_LEAVE }.mMicEvtType)
    }

    @Test
    fun adminMovesTheQueue() {
        // c joins the channel but is not queued, so only the drag puts c on the mic.
        val c = User().apply { join(sid) }
        queue(a, b)
        // The drag puts c behind a and b, giving [a, b, c], which the moves below start from.
        ok { owner.mic.dragOnMic(DragOnMicReq(c.uid, sid), it) }
        assertEquals(c.uid, a.await(MicStatusPullPeopleEventArgs::class.java).uid)
        // With isDown false, c moves one place up: [a, b, c] becomes [a, c, b].
        ok { owner.mic.micMoveQueue(MicMoveQueueReq(sid, c.uid, false), it) }
        assertFalse(a.await(MicStatusMoveEventArgs::class.java).isDown)
        assertEquals(listOf(a.uid, c.uid, b.uid), micList().micList)
        // With isDown true, a moves one place down: [a, c, b] becomes [c, a, b].
        ok { owner.mic.micMoveQueue(MicMoveQueueReq(sid, a.uid, true), it) }
        assertEquals(listOf(c.uid, a.uid, b.uid), micList().micList)
        // Moving b to the top leaves c first and puts b right after it: [c, a, b] becomes [c, b,
        // a].
        ok { owner.mic.micMoveTop(MicMoveTopReq(sid, b.uid), it) }
        assertEquals(listOf(c.uid, b.uid, a.uid), a.await(MicStatusListChangeEventArgs::class.java).micList)
        // The kick removes only b, leaving [c, a].
        ok { owner.mic.kickOffMic(KickOffMicReq(b.uid, sid), it) }
        assertEquals(b.uid, b.await(MicStatusKickEventArgs::class.java).uid)
        assertEquals(listOf(c.uid, a.uid), micList().micList)
    }

    @Test
    fun adminSetsTheMicAndItsTime() {
        queue(a)
        // Once the mic is forbidden, a new joinMic from b is refused with RES_NO_PERMISSION.
        ok { owner.mic.changeMicStatus(ChangeMicStatusReq(sid, true), it) }
        assertTrue(a.await(MicStatusForbiddenEventArgs::class.java).isFobidden)
        assertEquals(AthSessEvent.RES_NO_PERMISSION, askFail<ERequestOperRes> { b.mic.joinMic(JoinMicReq(sid), it) }.code)
        ok { owner.mic.micMute(MicMuteReq(sid, true), it) }
        // The mute event carries the uid of a, the only queued user.
        val mute = a.await(MicStatusMuteEventArgs::class.java)
        assertTrue(mute.isMute)
        assertEquals(a.uid, mute.uid)
        ok { owner.mic.setTopQueueTime(SetTopQueueTimeReq(sid, a.uid, 100), it) }
        assertEquals(100, a.await(MicStatusDoubleTimeEventArgs::class.java).time)
        // Doubling turns the 100 set just before into 200. The filter takes the event by its
        // MIC_DOUBLETIME type, since the top-time change arrives in the same event class.
        ok { owner.mic.setMicDoubleTime(MicDoubleTimeReq(sid), it) }
        assertEquals(200, a.await(MicStatusDoubleTimeEventArgs::class.java) { it.mMicEvtType == MIC_DOUBLETIME }.time)
        // b is not queued, yet the answer names b, and the multi-mic list holds only b.
        ok { owner.mic.add2ndQueueAndChorusReq(Add2ndQueueAndChorusReq(sid, b.uid, 30), it) }
        val second = a.await(MicStatusAdd2QueueAndChorusEventArgs::class.java)
        assertEquals(b.uid, second.uid)
        assertEquals(listOf(b.uid), second.multiMicList)
    }

    @Test
    fun chorusInviteReplyAndCancel() {
        // The invite goes from owner to a. Only a should get it, which b.never checks after a
        // short wait.
        ok { owner.mic.inviteModChorusMic(InviteModChorusMicReq(sid, owner.uid, a.uid), it) }
        assertEquals(a.uid, a.await(MicStatusInvitedEventArgs::class.java).uid)
        b.never(MicStatusInvitedEventArgs::class.java)
        // a accepts, and owner's reply event shows a on the multi-mic list.
        ok { a.mic.responseLinkMicReq(ResponseLinkMicReq(owner.uid, sid, true), it) }
        val reply = owner.await(MicStatusReplyInvitedEventArgs::class.java)
        assertTrue(reply.isAccept)
        assertEquals(listOf(a.uid), reply.multiMicList)
        // Cancelling takes a off again, so the queried multi-mic list is empty.
        ok { owner.mic.cancelModChorusMic(CancelModChorusMicReq(sid, owner.uid, a.uid), it) }
        assertTrue(micList().multiMicList.isEmpty())
        // The channel-level admin request adds b to the multi-mic list when its flag is true and
        // removes b when it is false.
        ok { owner.channel.requestSessAdminModChorusMic(SessAdminModChorusMicReq(sid, true, b.uid, 0, "c"), it) }
        assertEquals(listOf(b.uid), micList().multiMicList)
        ok { owner.channel.requestSessAdminModChorusMic(SessAdminModChorusMicReq(sid, false, b.uid, 0, "c"), it) }
        assertTrue(micList().multiMicList.isEmpty())
    }

    @Test
    fun aGuestsAdminOperationIsRefused() {
        queue(a, b)
        // The guest's kick fails twice over: once as a callback Failure and once as an
        // operation-failed mic event, whose res and cmd must match the failure code and
        // MIC_KICKOFF.
        val failure = askFail<ERequestOperRes> { a.mic.kickOffMic(KickOffMicReq(b.uid, sid), it) }
        assertEquals(AthSessEvent.RES_NO_PERMISSION, failure.code)
        val failed = a.await(MicStatusOperFailedEventArgs::class.java)
        assertEquals(failure.code, failed.res)
        assertEquals(MIC_KICKOFF, failed.cmd)
        // The refused kick leaves the queue as it was and sends b no kick event.
        assertEquals(listOf(a.uid, b.uid), micList().micList)
        b.never(MicStatusKickEventArgs::class.java)
    }

    @Test
    fun serverMicNotificationsReachTheirHandlers() {
        // Builds a server mic event of the given type, listing a as the mic user, and pushes it
        // with no target uid. The test expects b to receive each one; uid and uids fill whichever
        // field the type uses.
        fun push(type: Int, uid: Long = 0, uids: List<Long> = emptyList()) =
            SignalServer.push(AthSessEvent.ETSessMicEvent(null, sid, sid, type, listOf(a.uid), emptyList(), uid = uid, uids = uids))
        push(MIC_TIMEOUT, a.uid)
        assertEquals(a.uid, b.await(MicStatusTimeoutEventArgs::class.java).uid)
        push(MIC_OVER_MIC_USER_MAX, a.uid)
        assertEquals(a.uid, b.await(MicStatusLimitedEventArgs::class.java).first)
        push(MIC_ADDBATCH, uids = listOf(a.uid, b.uid))
        assertEquals(listOf(a.uid, b.uid), b.await(MicStatusBatchAddEventArgs::class.java).uids)
        // The same MIC_LEAVE type reached b as a change event when a left in the first test. Here,
        // with a uid list given, the test expects a batch-leave event carrying that list.
        push(MIC_LEAVE, uids = listOf(b.uid))
        assertEquals(listOf(b.uid), b.await(MicStatusBatchLeaveEventArgs::class.java).uids)
        push(MIC_CLEAR)
        b.await(MicStatusKickAllEventArgs::class.java)
        // Only the type and uid are set here, and the uid comes back in the event's first field.
        push(MIC_TOP_MUTI_MIC_LEAVE, a.uid)
        assertEquals(a.uid, b.await(MicStatusTopLeaveEventArgs::class.java).first)
    }
}
