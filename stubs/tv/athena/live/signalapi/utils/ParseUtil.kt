/*
 * Stand-in for the signal SDK (not the real SDK): reads the role list of a user's UINFO_ROLE bytes.
 */
package tv.athena.live.signalapi.utils

import tv.athena.live.signalapi.entity.AthSessEvent
import java.nio.ByteBuffer
import java.nio.ByteOrder

object ParseUtil {

    /**
     * A little-endian count, then a uint32 sub-channel id and a uint16 role per entry; stops at the
     * first entry that the bytes do not hold.
     */
    fun parseRolers(bytes: ByteArray?): List<AthSessEvent.SubChannelRoler> {
        val rolers = ArrayList<AthSessEvent.SubChannelRoler>()
        if (bytes == null || bytes.size < 4) {
            return rolers
        }
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        val count = buffer.int
        for (i in 0 until count) {
            if (buffer.remaining() < 6) {
                break
            }
            val sid = buffer.int.toLong() and 0xFFFFFFFFL
            rolers.add(AthSessEvent.SubChannelRoler(sid, buffer.short.toInt() and 0xFFFF))
        }
        return rolers
    }
}
