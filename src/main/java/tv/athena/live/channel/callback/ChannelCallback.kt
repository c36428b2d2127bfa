package tv.athena.live.channel.callback

/**
 * The reply of a request: onSuccess with the answer, onFail with the code and description of a
 * refusal or a timeout.
 */
interface ChannelCallback<T> {

    fun onSuccess(result: T)

    fun onFail(code: Int, desc: String)
}
