/*
 * Checks how the channel API handles roles and permissions. This covers role changes made by an
 * admin and the events and caches they update, refusals for guests, the sub-channel admin list
 * cache, kicks, and server pushes that move a user or drop one from the channel. Each test makes
 * its own sid and users, and the first user to join acts as the admin. Requests go out through
 * Reply or ask, and their effects are read from recorded events and from the API's cached power
 * and admin info.
 */
package tv.athena.live.channel

import com.garvato.core.channel.MemberType
import com.yy.mobile.sdkwrapper.yylive.event.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.athena.live.channel.request.ChannelRequest
import tv.athena.live.signalapi.SignalServer
import tv.athena.live.signalapi.entity.AthReportEvent.ETReportTimeout
import tv.athena.live.signalapi.entity.AthSessEvent
import tv.athena.live.signalapi.entity.AthSessEvent.ERequestOperRes

@RunWith(RobolectricTestRunner::class)
class RolesTest {

    /**
     * Returns the raw answer, either an ERequestOperRes or a Failure, so callers cast to the case
     * they expect. The same sid is passed as both the top and the sub channel, and userPerm
     * defaults to false.
     */
    private fun setRole(admin: User, sid: Long, uid: Long, orig: Int, target: Int, userPerm: Boolean = false) = Reply<ERequestOperRes>()
        .also { admin.channel.changeUserRolesAndPerm(ChannelRequest.ChangeUserRolesAndPermRequest(sid, sid, uid, orig, target, userPerm), it) }
        .get()

    /**
     * Queries uid's permissions as user sees them.
     */
    private fun permission(user: User, sid: Long, uid: Long) =
        ask<UserPermissionsResEventArgs> { user.channel.queryUserPermissions(ChannelRequest.UserPermissionsRequest(sid, uid), it) }

    @Test
    fun adminChangesARoleAndEveryoneHearsOfIt() {
        val sid = newSid()
        val owner = User()
        owner.join(sid)
        val user = User()
        user.join(sid)
        // Promotes user from 0 to MANANGER with userPerm true. The later demotion leaves userPerm
        // false and expects no SessUpdateUserPerm event.
        assertEquals(AthSessEvent.RES_OK, (setRole(owner, sid, user.uid, 0, MemberType.MANANGER, true) as ERequestOperRes).res)
        // The role change reaches both owner and user, carrying OP_ADD, the new role, the admin
        // who made it and the target.
        val change = owner.await(ChangeUserRoleEventArgs::class.java)
        assertEquals(ChangeUserRoleEventArgs.OP_ADD, change.op)
        assertEquals(MemberType.MANANGER, change.role)
        assertEquals(owner.uid, change.admin)
        assertEquals(user.uid, change.uid)
        user.await(ChangeUserRoleEventArgs::class.java)
        // Only the target gets UserRoleChangeEventArgs with its own sub-channel roles. No such
        // event is ever taken from owner, so owner.never below fails if owner recorded even one.
        assertEquals(MemberType.MANANGER, user.await(UserRoleChangeEventArgs::class.java).subChannelRoles.single().role)
        // user's cached power info is updated as well, so isChannelMA for sid, sid holds.
        assertTrue(user.channel.getCurrentChannelLoginUserPowerInfo().isChannelMA(sid, sid))
        assertEquals(user.uid, user.await(SessUpdateUserPermEventArgs::class.java).uid)
        owner.await(AdminChangeNotifyEventArgs::class.java)
        assertTrue(owner.channel.getCurrentChannelAdminListInfo().channelAdminList.contains(user.uid))
        owner.never(UserRoleChangeEventArgs::class.java)

        // Demotes user without userPerm. The answer is not checked, only its effects.
        setRole(owner, sid, user.uid, MemberType.MANANGER, 0)
        assertEquals(listOf(user.uid), owner.await(AdminChangeNotifyEventArgs::class.java).removes)
        assertFalse(owner.channel.getCurrentChannelAdminListInfo().channelAdminList.contains(user.uid))
        user.await(UserRoleChangeEventArgs::class.java)
        assertFalse(user.channel.getCurrentChannelLoginUserPowerInfo().isChannelMA(sid, sid))
        // await already took the earlier SessUpdateUserPerm, so this passes only if the demotion
        // sends no new one.
        user.never(SessUpdateUserPermEventArgs::class.java)
    }

    @Test
    fun aGuestCannotChangeRoles() {
        val sid = newSid()
        val owner = User()
        owner.join(sid)
        val guest = User()
        guest.join(sid)
        // A guest trying to make itself OWNER gets a Failure with RES_NO_PERMISSION and stays a
        // guest.
        assertEquals(AthSessEvent.RES_NO_PERMISSION, (setRole(guest, sid, guest.uid, 0, MemberType.OWNER) as Failure).code)
        assertTrue(guest.channel.getCurrentChannelLoginUserPowerInfo().isChannelGuest(sid, sid))
        // hasPermission(8), as owner sees the guest, stays false after the refused change.
        assertFalse(permission(owner, sid, guest.uid).hasPermission(8))
        owner.never(ChangeUserRoleEventArgs::class.java)
    }

    @Test
    fun adminListIsSplitByTheCache() {
        val sid = newSid()
        val owner = User()
        owner.join(sid)
        // Asks for the admins of sid and of the sub-channel sid + 1 in one request.
        val req = ChannelRequest.PullSubChAdminReq(sid, arrayListOf(sid, sid + 1))
        val first = ask<SubChannelAdminListEventArgs> { owner.channel.querySubChannelAdminList(req, it) }
        // The first answer lists owner under sid + 1 and reports owner as not found in the cache.
        assertArrayEquals(longArrayOf(owner.uid), first.adminList[sid + 1])
        assertEquals(listOf(owner.uid), first.notHitCacheAdminUidList)
        assertTrue(first.hitCacheAdminList.isEmpty())
        // The first query fills the cache, marks it successful and keys it by uid.
        val cache = owner.channel.getCurrentChannelAdminListInfo()
        assertTrue(cache.isReqSuccess)
        assertEquals(owner.uid, cache.channelAdminMap.get(owner.uid)!!.uid)
        // The same request now finds owner in the cache, so the not-cached list is empty.
        val second = ask<SubChannelAdminListEventArgs> { owner.channel.querySubChannelAdminList(req, it) }
        assertEquals(listOf(owner.uid), second.hitCacheAdminList.map { it.uid })
        assertTrue(second.notHitCacheAdminUidList.isEmpty())
    }

    @Test
    fun permissionsFollowTheRole() {
        val sid = newSid()
        val owner = User()
        owner.join(sid)
        val user = User()
        user.join(sid)
        // The permission value rises with the promotion to MANANGER, and hasPermission(2) turns
        // from false to true.
        val before = permission(owner, sid, user.uid)
        assertEquals(user.uid, before.uid)
        assertFalse(before.hasPermission(2))
        setRole(owner, sid, user.uid, 0, MemberType.MANANGER)
        val after = permission(owner, sid, user.uid)
        assertTrue(after.hasPermission(2))
        assertTrue(after.permission > before.permission)
    }

    @Test
    fun adminKicksOffAndTheKickedCannotRejoinYet() {
        val sid = newSid()
        val owner = User()
        owner.join(sid)
        val user = User()
        // user sits in sub-channel sid + 1, so the kick names that sub-channel.
        user.join(sid, sid + 1)
        // Kicks user for 60 seconds with the reason bytes of "bye". user's event reports the
        // admin, the target, the 60 seconds and the reason as text.
        ask<ERequestOperRes> { owner.channel.directKickOff(ChannelRequest.DirectKickOffReq(sid, sid + 1, user.uid, 60, "bye".toByteArray()), it) }
        val kick = user.await(KickOffnotifyEventArgs::class.java)
        assertEquals(owner.uid, kick.admin)
        assertEquals(user.uid, kick.uid)
        assertEquals(60, kick.seconds)
        assertEquals("bye", kick.reason)
        assertFalse(user.channel.hasJoined())
        // Rejoining at once, inside the 60 seconds, comes back as a JoinResult that is not a
        // success.
        assertFalse(user.join(sid).joinRes!!.isSuccess)

        val guest = User()
        guest.join(sid)
        // A guest kicking owner is refused, and owner stays joined.
        val refused = askFail<ERequestOperRes> {
            guest.channel.directKickOff(ChannelRequest.DirectKickOffReq(sid, sid, owner.uid, 60, null), it)
        }
        assertEquals(AthSessEvent.RES_NO_PERMISSION, refused.code)
        assertTrue(owner.channel.hasJoined())
    }

    @Test
    fun adminKicksToTheTopChannel() {
        val sid = newSid()
        val owner = User()
        owner.join(sid)
        val user = User()
        user.join(sid, sid + 1)
        // Moves user from sub-channel sid + 1 to the top channel sid. user stays joined, and its
        // current sub id becomes sid.
        ask<ERequestOperRes> { owner.channel.kickToTopChannel(ChannelRequest.KickToTopChannelReq(sid, sid + 1, user.uid, 0, null), it) }
        val kick = user.await(KickOffSubChannelNotifyEventArgs::class.java)
        assertEquals(sid + 1, kick.fromSid)
        assertEquals(sid, kick.toSubSid)
        assertEquals(sid, user.channel.getCurrentChannel().subSid)
        assertTrue(user.channel.hasJoined())
    }

    @Test
    fun serverNotificationsReachTheirHandlers() {
        val sid = newSid()
        // The nick "dave" goes into the join properties.
        val user = User(nick = "dave")
        user.join(sid)
        ask<QueryUserStructEventArgs> { user.channel.queryUserInfoListV2(ChannelRequest.QueryUserInfoRequest(sid, longArrayOf(user.uid)), it) }

        // Each push here targets user.uid, and each must reach its matching handler.
        SignalServer.push(AthSessEvent.ETSessCommonAuth(null, sid, sid, user.uid, byteArrayOf(1)), user.uid)
        assertArrayEquals(byteArrayOf(1), user.await(CommonAuthUnicastEventArgs::class.java).data)
        // A pull-people push moves user to sub-channel sid + 4, and the current channel follows.
        SignalServer.push(AthSessEvent.ETSessPullPeople(null, sid, sid + 4, user.uid, 1), user.uid)
        assertEquals(sid + 4, user.await(PullPeopleEventArgs::class.java).subSid)
        assertEquals(sid + 4, user.channel.getCurrentChannel().subSid)
        // The profile event reports the new nick "dan", while hasChannelUserInfo still holds
        // "dave" from the join.
        SignalServer.push(AthSessEvent.ETSessUserInfoChange(null, sid, sid, user.uid, 1, "dan", "hi"))
        val profile = user.await(UserInfoChangeEventArgs::class.java)
        assertEquals("dan", profile.nick)
        assertEquals("dave", profile.hasChannelUserInfo.name)
        // A report timeout is handed on as the same entity type and leaves user out of the
        // channel.
        SignalServer.push(ETReportTimeout(null, sid, sid, user.uid), user.uid)
        assertEquals(user.uid, user.await(ETReportTimeout::class.java).uid)
        assertFalse(user.channel.hasJoined())
    }
}
