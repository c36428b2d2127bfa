/*
 * Creates the four channel APIs in init and routes every server response back to them. A request
 * gets a context string from newContext, which can also register an answer in the pending map. A
 * response arrives through the receiver, moves onto the handler thread if one is set, and reaches
 * dispatch. dispatch hands it to the matching answer, removing that answer so it runs once, or
 * else to every API's onPush. init must run before the getters are useful, because they return
 * null until then and channelApi() throws.
 */
package tv.athena.live.channel

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import tv.athena.easysignal.log.LogUtil
import tv.athena.live.channel.api.ICSInitParams
import tv.athena.live.channel.api.IChannelApi
import tv.athena.live.channel.api.IChatApi
import tv.athena.live.channel.api.IFuncApi
import tv.athena.live.channel.api.IMicApi
import tv.athena.live.channel.api.IPublicTextApi
import tv.athena.live.channel.api.listener.AbsBzInfoProvider
import tv.athena.live.channel.callback.ChannelReceiver
import tv.athena.live.channel.impl.AbsApi
import tv.athena.live.channel.impl.ChannelApiImpl
import tv.athena.live.channel.impl.ChatApiImpl
import tv.athena.live.channel.impl.MicApiImpl
import tv.athena.live.channel.impl.PublicTextApiImpl
import tv.athena.live.signalapi.entity.AthSessEvent

/**
 * The channel service an app creates: init makes its four APIs, which share this service's
 * receiver, its pending requests and the thread that callbacks and handlers run on.
 */
class ChannelService : IChannelService {

    private var channelApi: ChannelApiImpl? = null
    private var chatApi: ChatApiImpl? = null
    private var micApi: MicApiImpl? = null
    private var publicTextApi: PublicTextApiImpl? = null

    /**
     * This default is used until setBzInfoProvider is called. It reports logged out, login uid 0
     * and no cached names, so the APIs compare uids against 0.
     */
    private var bzInfoProvider: AbsBzInfoProvider = object : AbsBzInfoProvider() {
        override fun isLogin(): Boolean = false

        override fun getLoginUid(): Long = 0

        override fun getCacheUserNameByUid(uid: Long): String? = null
    }

    /**
     * Volatile, so a handler set on one thread is seen by runOnHandler on another. Null means
     * blocks run on whichever thread delivers them.
     */
    @Volatile
    private var handler: Handler? = null

    /**
     * Answers waiting for a request, by the context that the request carries.
     */
    private val pending = ConcurrentHashMap<String, (Any) -> Unit>()

    /**
     * Each server call gets this as its callback, and every response passes through runOnHandler
     * before dispatch.
     */
    internal val receiver: ChannelReceiver<Any> = object : ChannelReceiver<Any> {
        override fun onReceive(response: Any) = runOnHandler { dispatch(response) }
    }

    override fun init(params: ICSInitParams) {
        LogUtil.setLogDelegate(params.logDelegate)
        LogUtil.i(TAG, "init")
        channelApi = ChannelApiImpl(this)
        chatApi = ChatApiImpl(this)
        micApi = MicApiImpl(this)
        publicTextApi = PublicTextApiImpl(this)
    }

    override fun getChannelApi(): IChannelApi? = channelApi

    override fun getChatApi(): IChatApi? = chatApi

    override fun getMicApi(): IMicApi? = micApi

    override fun getPublicTextApi(): IPublicTextApi? = publicTextApi

    /**
     * Checks the APIs in the order channel, chat, mic, public text and returns the first that is
     * an instance of apiClass. Returns null before init or when none matches.
     */
    override fun <T : IFuncApi> getFuncApi(apiClass: Class<T>): T? =
        listOfNotNull<IFuncApi>(channelApi, chatApi, micApi, publicTextApi).firstOrNull { apiClass.isInstance(it) }?.let { apiClass.cast(it) }

    override fun setBzInfoProvider(bzInfoProvider: AbsBzInfoProvider) {
        this.bzInfoProvider = bzInfoProvider
    }

    override fun getBzInfoProvider(): AbsBzInfoProvider = bzInfoProvider

    override fun setHandlerThread(thread: HandlerThread?) {
        // A null thread clears the handler, so later responses run directly on the delivering
        // thread.
        handler = thread?.let { Handler(it.looper) }
    }

    internal fun runOnHandler(block: () -> Unit) {
        val h = handler
        // Posting keeps answers and pushes in order on one thread. Without a handler the block
        // runs at once.
        if (h == null) block() else h.post(block)
    }

    /**
     * A fresh context for a request; answer, when given, gets what the server answers to it.
     */
    internal fun newContext(answer: ((Any) -> Unit)?): String {
        // CONTEXT_SEQ lives in the companion, so all ChannelService instances share it and
        // contexts never repeat. The first is "ctx-1", the next "ctx-2".
        val ctx = "ctx-" + CONTEXT_SEQ.incrementAndGet()
        // Without an answer nothing is stored, so the response carrying this context falls through
        // to onPush.
        answer?.let { pending[ctx] = it }
        return ctx
    }

    private fun dispatch(response: Any) {
        // Only an EventBase whose context is pending can match. remove makes each answer fire at
        // most once, so a second response with the same context goes to onPush.
        val answer = (response as? AthSessEvent.EventBase)?.context?.let { pending.remove(it) }
        if (answer != null) {
            answer(response)
        } else {
            // Every API sees an unmatched response, and each one picks out the event types it
            // handles.
            listOfNotNull<AbsApi<*>>(channelApi, chatApi, micApi, publicTextApi).forEach { it.onPush(response) }
        }
    }

    /**
     * Throws if init has not run.
     */
    internal fun channelApi(): ChannelApiImpl = channelApi!!

    companion object {
        private const val TAG = "ch==ChannelService"
        private val CONTEXT_SEQ = AtomicLong()
    }
}
