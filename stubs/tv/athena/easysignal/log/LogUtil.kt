/*
 * Stand-in for the signal SDK (not the real SDK): the log entry point of the library; without a
 * delegate the lines are dropped.
 */
package tv.athena.easysignal.log

object LogUtil {

    @Volatile
    private var delegate: ILogDelegate? = null

    @JvmStatic
    fun setLogDelegate(logDelegate: ILogDelegate?) {
        delegate = logDelegate
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        delegate?.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        delegate?.i(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        delegate?.e(tag, msg)
    }
}
