/*
 * Builds each user's service fully before any join, then joins the two in turn, blocking on each
 * join's callback. After a short pause it reads each user's power info for the joined sid and
 * subSid, then leaves in reverse order. The result is output to read, not assertions: the test
 * fails only if a call throws.
 */
package tv.athena.live.channel.example

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.athena.live.channel.ChannelService
import tv.athena.live.channel.api.ICSInitParams
import tv.athena.live.channel.api.JoinResult
import tv.athena.live.channel.api.listener.AbsBzInfoProvider
import tv.athena.live.channel.api.listener.AbsChannelEventHandler
import tv.athena.live.channel.callback.ChannelCallback
import tv.athena.live.channel.request.ChannelRequest
import com.yy.mobile.sdkwrapper.yylive.event.OnlineUserChangeNotifyEventArgs

/**
 * Plays the app: two users, each with its own ChannelService, join one channel, print what their
 * callbacks and handlers get and their power info, then leave.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelExample {

    /**
     * Calls init first, then sets the provider and registers the handler, so the handler is in
     * place before this user's join.
     */
    private fun user(uid: Long) = ChannelService().apply {
        init(ICSInitParams())
        setBzInfoProvider(object : AbsBzInfoProvider() {
            override fun isLogin() = true
            override fun getLoginUid() = uid
            // The parameter shadows the captured uid, so the name comes from the uid asked for:
            // 1002 gives "user1002".
            override fun getCacheUserNameByUid(uid: Long) = "user$uid"
        })
        getChannelApi()!!.addEventHandler(object : AbsChannelEventHandler() {
            override fun onJoinChannelResultEvent(event: JoinResult) = println("[$uid] handler: joined ${event.joinRes}")
            override fun onOnlineUserChangedEvent(event: OnlineUserChangeNotifyEventArgs) =
                println("[$uid] handler: users joined ${event.updatesChannelUserStructs.map { it.uid }}, left ${event.removes}")
            override fun onLeaveChannelResultEvent(sid: Long) = println("[$uid] handler: left $sid")
        })
    }

    private fun join(service: ChannelService, sid: Long, subSid: Long) {
        // Either callback counts down, so join returns on the first answer or after 5 seconds,
        // whichever comes first.
        val done = CountDownLatch(1)
        service.getChannelApi()!!.join(ChannelRequest.JoinRequest(sid, subSid), object : ChannelCallback<JoinResult> {
            override fun onSuccess(result: JoinResult) {
                println("[${service.getBzInfoProvider().getLoginUid()}] callback: success=${result.joinRes?.isSuccess}")
                done.countDown()
            }

            override fun onFail(code: Int, desc: String) {
                println("callback: failed $code $desc")
                done.countDown()
            }
        })
        done.await(5, TimeUnit.SECONDS)
    }

    @Test
    fun twoUsersJoinOneChannel() {
        val alice = user(1001)
        val bob = user(1002)
        join(alice, 8000, 8001)
        join(bob, 8000, 8001)
        // Waits so notifications arriving after the join callbacks can print before the power info
        // is read.
        Thread.sleep(200)
        for (service in listOf(alice, bob)) {
            val api = service.getChannelApi()!!
            val power = api.getCurrentChannelLoginUserPowerInfo()
            println("[${power.userId}] power: $power owner=${power.isChannelOW(8000, 8001)} guest=${power.isChannelGuest(8000, 8001)}")
        }
        // Bob leaves first, while Alice is still joined, so her handler can print his leaving.
        bob.getChannelApi()!!.leave()
        alice.getChannelApi()!!.leave()
        Thread.sleep(200)
    }
}
