/*
 * Stand-in for the signal SDK (not the real SDK): how long a request waits for its answer before
 * the stand-in server reports a timeout.
 */
package tv.athena.easysignal.strategy

interface ReqStrategy {

    fun getTimeoutMs(): Long
}
