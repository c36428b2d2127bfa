/*
 * Checks ChannelService startup and threading. No API exists before init; init logs through the
 * given delegate and creates the APIs; getFuncApi returns the same instances as the typed getters.
 * Once a HandlerThread is set, both the join callback and the handler event run on it.
 */
package tv.athena.live.channel

import android.os.HandlerThread
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.athena.easysignal.log.ILogDelegate
import tv.athena.live.channel.api.ICSInitParams
import tv.athena.live.channel.api.IMicApi
import tv.athena.live.channel.api.IPublicTextApi
import tv.athena.live.channel.api.JoinResult
import tv.athena.live.channel.api.listener.AbsChannelEventHandler
import tv.athena.live.channel.request.ChannelRequest

@RunWith(RobolectricTestRunner::class)
class ChannelServiceTest {

    @Test
    fun startGivesApisAfterInitAndLogsToTheDelegate() {
        val service = ChannelService()
        // Before init, every getter returns null and the user info provider reports that no one is
        // logged in.
        assertNull(service.getChannelApi())
        assertNull(service.getMicApi())
        assertNull(service.getFuncApi(IMicApi::class.java))
        assertFalse(service.getBzInfoProvider().isLogin())

        val lines = ArrayList<String>()
        // Only info lines are kept, and at least one of them must contain "init".
        service.init(ICSInitParams(object : ILogDelegate {
            override fun d(tag: String, msg: String) {}
            override fun i(tag: String, msg: String) {
                lines.add("$tag $msg")
            }
            override fun e(tag: String, msg: String) {}
        }))
        assertTrue(lines.any { it.contains("init") })
        assertNotNull(service.getChannelApi())
        assertNotNull(service.getChatApi())
        assertSame(service.getMicApi(), service.getFuncApi(IMicApi::class.java))
        assertSame(service.getPublicTextApi(), service.getFuncApi(IPublicTextApi::class.java))
        // A second init is made with default params; the test only needs it to return.
        service.init(ICSInitParams())
    }

    @Test
    fun callbacksAndHandlersRunOnTheHandlerThread() {
        val thread = HandlerThread("channel-test").apply { start() }
        val user = User()
        // The thread is set before the handler is added and before join, so both deliveries use
        // it.
        user.service.setHandlerThread(thread)
        user.channel.addEventHandler(object : AbsChannelEventHandler() {
            // The handler records its thread, so that await(Thread) can read it back afterwards.
            override fun onJoinChannelResultEvent(event: JoinResult) = user.record(Thread.currentThread())
        })
        var callbackThread: Thread? = null
        ask<JoinResult> { cb ->
            user.channel.join(ChannelRequest.JoinRequest(newSid()), object : tv.athena.live.channel.callback.ChannelCallback<JoinResult> {
                override fun onSuccess(result: JoinResult) {
                    callbackThread = Thread.currentThread()
                    cb.onSuccess(result)
                }
                override fun onFail(code: Int, desc: String) = cb.onFail(code, desc)
            })
        }
        assertSame(thread, callbackThread)
        assertSame(thread, user.await(Thread::class.java))
        thread.quit()
    }
}
