package tv.athena.live.channel.impl

import java.util.concurrent.CopyOnWriteArrayList
import tv.athena.easysignal.log.LogUtil
import tv.athena.live.channel.ChannelService
import tv.athena.live.channel.callback.ChannelCallback
import tv.athena.live.signalapi.entity.AthSessEvent
import tv.athena.live.signalapi.entity.AthSessEvent.ERequestOperRes

/**
 * What the four APIs share: the service, their handlers, and a request whose answer is turned
 * into the callback's result.
 */
internal abstract class AbsApi<H>(protected val service: ChannelService, protected val tag: String) {

    protected val handlers = CopyOnWriteArrayList<H>()

    protected val cb get() = service.receiver

    protected val loginUid get() = service.getBzInfoProvider().getLoginUid()

    /**
     * A server push, or an answer that no callback waits for.
     */
    abstract fun onPush(event: Any)

    fun addEventHandler(handler: H) {
        handlers.addIfAbsent(handler)
    }

    fun removeEventHandler(handler: H) {
        handlers.remove(handler)
    }

    fun clearEventHandler() {
        handlers.clear()
    }

    /**
     * Sends with a fresh context; a refusal or timeout goes to onFail and failed, any other answer
     * through answer (which updates the caches) to the callback, then to notify.
     */
    protected fun <T : Any> request(
        callback: ChannelCallback<T>?, send: (String) -> Unit, answer: (Any) -> T?,
        notify: (T) -> Unit = {}, failed: (ERequestOperRes) -> Unit = {}
    ) {
        send(service.newContext { ev ->
            if (ev is ERequestOperRes && ev.res != AthSessEvent.RES_OK) {
                LogUtil.e(tag, "request failed: res=${ev.res}")
                callback?.onFail(ev.res, if (ev.res == AthSessEvent.RES_TIMEOUT) "timeout" else "refused: ${ev.res}")
                failed(ev)
            } else {
                answer(ev)?.let {
                    callback?.onSuccess(it)
                    notify(it)
                }
            }
        })
    }
}
