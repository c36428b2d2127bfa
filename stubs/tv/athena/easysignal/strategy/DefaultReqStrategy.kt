/*
 * Stand-in for the signal SDK (not the real SDK): the strategy every request starts with.
 */
package tv.athena.easysignal.strategy

class DefaultReqStrategy @JvmOverloads constructor(private val timeoutMs: Long = 10_000L) : ReqStrategy {

    override fun getTimeoutMs(): Long = timeoutMs
}
