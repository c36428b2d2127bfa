/*
 * Stand-in for the signal SDK (not the real SDK): where LogUtil sends its lines once the app hands
 * in a delegate.
 */
package tv.athena.easysignal.log

interface ILogDelegate {

    fun d(tag: String, msg: String)

    fun i(tag: String, msg: String)

    fun e(tag: String, msg: String)
}
