/*
 * Checks role rules without a server: role lookups on power and user info built by hand, and the
 * parsing of role bytes in a user struct. power fills channelRolerMap, keyed by sid, and fixes
 * topSid at 1. roleBytes writes the little-endian layout the parser reads: a four-byte count, then
 * six bytes per entry, an int sid followed by a short role.
 */
package tv.athena.live.channel

import android.util.SparseArray
import com.garvato.core.channel.ChannelLoginUserPowerInfo
import com.garvato.core.channel.ChannelUserInfo
import com.garvato.core.channel.MemberType.*
import com.yy.mobile.bizmodel.live.ChannelUserStruct
import com.yy.mobile.sdkwrapper.yylive.ChannelRoleList
import com.yy.mobile.sdkwrapper.yylive.event.ForbitUserEventArgs
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private fun power(vararg roles: Pair<Long, Int>) = ChannelLoginUserPowerInfo().apply {
        topSid = 1
        roles.forEach { channelRolerMap[it.first] = it.second }
    }

    /**
     * The buffer holds 4 bytes plus 6 per entry, and the count is written as given, so it can
     * claim more entries than follow. For example, roleBytes(2, 10 to MEMBER) is 10 bytes long yet
     * claims two entries.
     */
    private fun roleBytes(count: Int, vararg entries: Pair<Int, Int>): ByteArray {
        val buf = ByteBuffer.allocate(4 + 6 * entries.size).order(ByteOrder.LITTLE_ENDIAN).putInt(count)
        entries.forEach { buf.putInt(it.first).putShort(it.second.toShort()) }
        return buf.array()
    }

    /**
     * Builds a struct with uid 7 and, if given, the role bytes under UINFO_ROLE. No nick or top
     * sid is set.
     */
    private fun struct(role: ByteArray?) = ChannelUserStruct(hashMapOf(ChannelUserStruct.UINFO_UID to 7L),
        SparseArray<ByteArray>().apply { if (role != null) put(ChannelUserStruct.UINFO_ROLE, role) })

    @Test
    fun subChannelRoleComesBeforeTheTopOne() {
        // Top channel 1 holds MEMBER and sub-channel 2 holds MANANGER.
        val p = power(1L to MEMBER, 2L to MANANGER)
        // For sub-channel 2 the sub role wins, so the user is MA and admin there but not member.
        assertTrue(p.isChannelMA(1, 2))
        assertTrue(p.isChannelAdmin(1, 2))
        assertFalse(p.isChannelMember(1, 2))
        // Sub-channel 3 has no entry, so the top role MEMBER applies.
        assertTrue(p.isChannelMember(1, 3))
        assertFalse(p.isChannelGuest(1, 3))
        assertTrue(p.isChannelMABelow(1, 2))
        assertFalse(power(1L to VICE_OWNER).isChannelMABelow(1, 1))
        assertTrue(power(1L to PMANAGER).isChannelAdmin(1, 1))
        assertFalse(power(1L to PMANAGER).isChannelMA(1, 1))
        assertTrue(power(1L to CMANAGER).isChannelMem(1, 1))
        assertFalse(power(1L to POLICE).isChannelMem(1, 1))
        assertTrue(power(1L to NORMAL).isChannelGuest(1, 1))
        assertTrue(power().isChannelGuest(1, 1))
    }

    @Test
    fun keyZeroDecidesPoliceOwnerAndViceOwner() {
        // An entry under key 0 overrides the sub role. With 0 to MANANGER, the POLICE role at sub
        // 2 no longer counts; with 0 to OWNER, the VICE_OWNER role at sub 2 makes the user OW and
        // not VP.
        val p = power(0L to MANANGER, 2L to POLICE)
        assertFalse(p.isChannelPOLICE(1, 2))
        assertTrue(power(0L to OWNER, 2L to VICE_OWNER).isChannelOW(1, 2))
        assertFalse(power(0L to OWNER, 2L to VICE_OWNER).isChannelVP(1, 2))
        assertTrue(power(2L to POLICE).isChannelPOLICE(1, 2))
        // With no key-0 entry, VICE_OWNER on top channel 1 also counts for sub-channel 2.
        assertTrue(power(1L to VICE_OWNER).isChannelVP(1, 2))
    }

    @Test
    fun anotherTopChannelGivesTheFixedAnswers() {
        // topSid is 1, so asking about top channel 9 gives guest true and every other check false,
        // whatever role is stored.
        val p = power(1L to OWNER)
        assertTrue(p.isChannelGuest(9, 9))
        assertFalse(p.isChannelOW(9, 9))
        assertFalse(p.isChannelMA(9, 9))
        assertFalse(p.isChannelMember(9, 9))
        // POLICE stored for channel 9 is reported as police but not as admin.
        val user = ChannelUserInfo().apply { channelRolerMap[9L] = POLICE }
        assertTrue(user.isChannelPOLICE(9, 9))
        assertFalse(user.isChannelAdmin(9, 9))
        // An empty ChannelUserInfo is a guest and not a member.
        assertTrue(ChannelUserInfo().isChannelGuest(1, 1))
        assertFalse(ChannelUserInfo().isChannelMember(1, 1))
    }

    @Test
    fun userStructReadsItsValuesAndRoles() {
        // Two entries: the first has sid -1 and role 3.
        val s = struct(roleBytes(2, -1 to 3, 5 to MANANGER))
        assertEquals(7L, s.uid)
        // No top sid is stored, and topSid reads -1. A missing nick reads as an empty byte array.
        assertEquals(-1L, s.topSid)
        assertEquals(0, s.getStrVal(ChannelUserStruct.UINFO_NICK).size)
        val roles = s.role
        // The int -1 written for the first sid reads back as the unsigned 32-bit value 4294967295.
        assertEquals(4294967295L, roles[0].subSid)
        assertEquals(3, roles[0].role)
        assertEquals(MANANGER, roles[1].role)
        // Two bytes are too few even for the count, so there are no roles. A missing role entry
        // also gives none.
        assertTrue(struct(byteArrayOf(1, 0)).role.isEmpty())
        assertTrue(struct(null).role.isEmpty())
        // The count claims 3, but only one full entry and three extra bytes follow, so one role is
        // parsed.
        assertEquals(1, struct(roleBytes(3, 5 to OWNER).copyOf(4 + 6 + 3)).role.size)
        assertEquals("", s.nickName)
        // nickName starts empty because the struct holds no nick, and setNickName changes what it
        // returns.
        s.setNickName("Ann")
        assertEquals("Ann", s.nickName)
    }

    @Test
    fun forbidEventKeepsItsTopChannel() {
        // The first constructor argument becomes topSid.
        val args = ForbitUserEventArgs(1, 2, null, 3, 4, 5, 6, ForbitUserEventArgs.TEXT, true, "")
        assertEquals(1L, args.topSid)
    }

    @Test
    fun roleListParsesTheRoleBytes() {
        val list = ChannelRoleList.parse(struct(roleBytes(2, 10 to MEMBER, 11 to OWNER))).subChannelRoleList
        assertEquals(listOf(10L, 11L), list.map { it.subSid })
        assertEquals(listOf(MEMBER, OWNER), list.map { it.role })
        assertTrue(ChannelRoleList.parse(struct(null)).subChannelRoleList.isEmpty())
        // A count of 2 with only one entry present yields one role.
        assertEquals(1, ChannelRoleList.parse(struct(roleBytes(2, 10 to MEMBER))).subChannelRoleList.size)
    }
}
