/*
 * Tests joining and leaving a channel. The first member of a channel becomes its owner and a later
 * one becomes a guest. A join to sid 0, or one made while the server is offline, ends in UN_JOIN.
 * A second service with the same uid pushes the first one out. leave and doLeave both record Left,
 * end the membership and keep the last channel.
 */
package tv.athena.live.channel

import com.yy.mobile.sdkwrapper.yylive.event.MultiKickOffNotifyEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.MultiKickOffResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.OnlineStatChangeEventArgs
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.athena.easysignal.strategy.DefaultReqStrategy
import tv.athena.live.channel.api.JoinResult
import tv.athena.live.channel.api.JoinStatus
import tv.athena.live.channel.request.ChannelRequest
import tv.athena.live.signalapi.SignalServer

@RunWith(RobolectricTestRunner::class)
class JoinTest {

    @Test
    fun joinGivesTheChannelRolesAndOwner() {
        val sid = newSid()
        val owner = User()
        // join returns the JoinResult, which is also the event the handler receives.
        val result = owner.join(sid, sid + 1)
        assertTrue(result.joinRes!!.isSuccess)
        assertEquals(sid, result.joinRes!!.rootSid)
        assertEquals(sid + 1, result.joinRes!!.subSid)
        assertSame(result, owner.await(JoinResult::class.java))
        assertEquals(JoinStatus.JOINED, owner.channel.getJoinStatus())
        assertTrue(owner.channel.hasJoined())
        assertEquals(sid, owner.channel.getCurrentChannel().topSid)
        assertEquals(sid + 1, owner.channel.getCurrentChannel().subSid)
        val power = owner.channel.getCurrentChannelLoginUserPowerInfo()
        assertEquals(sid, power.topSid)
        assertEquals(sid + 1, power.subSid)
        assertEquals(owner.uid, power.userId)
        // The first joiner owns the channel, so getChannelSitOwner gives its uid to every later
        // member as well.
        assertTrue(power.isChannelOW(sid, sid + 1))
        assertFalse(power.isChannelGuest(sid, sid + 1))
        assertEquals(owner.uid, owner.channel.getChannelSitOwner())

        val guest = User()
        guest.join(sid, sid + 1)
        assertTrue(guest.channel.getCurrentChannelLoginUserPowerInfo().isChannelGuest(sid, sid + 1))
        assertEquals(owner.uid, guest.channel.getChannelSitOwner())
    }

    @Test
    fun joinOfSidZeroIsRefused() {
        val user = User()
        // Sid 0 is refused with a non-zero errId and a reason, and the status afterwards is
        // UN_JOIN.
        val res = user.join(0).joinRes!!
        assertFalse(res.isSuccess)
        assertNotEquals(0, res.errId)
        assertTrue(res.reason.isNotEmpty())
        assertEquals(JoinStatus.UN_JOIN, user.channel.getJoinStatus())
    }

    @Test
    fun joinTimesOutWhileTheServerIsOffline() {
        val user = User()
        // SignalServer.online is shared global state, so the finally block must restore it;
        // otherwise later tests would also see an offline server.
        SignalServer.online = false
        try {
            // A 200 timeout keeps the wait short. The status reads JOINING right after the call.
            // The eventual result holds only timeoutRes, and the status is back at UN_JOIN.
            val request = ChannelRequest.JoinRequest(newSid()).apply { strategy = DefaultReqStrategy(200) }
            val reply = Reply<JoinResult>()
            user.channel.join(request, reply)
            assertEquals(JoinStatus.JOINING, user.channel.getJoinStatus())
            val result = reply.get() as JoinResult
            assertNotNull(result.timeoutRes)
            assertNull(result.joinRes)
            assertEquals(JoinStatus.UN_JOIN, user.channel.getJoinStatus())
        } finally {
            SignalServer.online = true
        }
    }

    @Test
    fun sameUidFromASecondServiceTakesThePlace() {
        val sid = newSid()
        val first = User()
        first.join(sid)
        // User(first.uid) builds a second client with the same uid. Its join succeeds and carries
        // kickoffRes, and the first client gets a kick-off notice naming that uid.
        val second = User(first.uid)
        val result = second.join(sid)
        assertTrue(result.joinRes!!.isSuccess)
        assertNotNull(result.kickoffRes)
        second.await(MultiKickOffResEventArgs::class.java)
        assertEquals(first.uid, first.await(MultiKickOffNotifyEventArgs::class.java).uid)
        assertFalse(first.channel.hasJoined())
        assertTrue(second.channel.hasJoined())
    }

    @Test
    fun leaveAndDoLeaveEndTheMembership() {
        val sid = newSid()
        val stays = User()
        stays.join(sid)
        val user = User()
        user.join(sid, sid + 2)
        // leave() takes no sid. The recorded Left holds the top sid, the last channel info keeps
        // sub sid+2, and the remaining member counts one online.
        user.channel.leave()
        assertEquals(Left(sid), user.await(Left::class.java))
        assertEquals(JoinStatus.UN_JOIN, user.channel.getJoinStatus())
        assertEquals(sid + 2, user.channel.getLastChannelInfo()!!.subSid)
        val count = ask<OnlineStatChangeEventArgs> { stays.channel.queryOnlineCount(ChannelRequest.OnlineCountRequest(sid, sid), it) }
        assertEquals(1, count.totalCnt)

        user.join(sid)
        // doLeave takes the sid to leave and ends the same way. The last channel info now holds
        // the top sid.
        user.channel.doLeave(sid)
        assertEquals(Left(sid), user.await(Left::class.java))
        assertFalse(user.channel.hasJoined())
        assertEquals(sid, user.channel.getLastChannelInfo()!!.topSid)
    }
}
