/*
 * Robolectric tests that join several User clients to a fresh channel id on SignalServer, then
 * check query replies, handler events and the channel API's caches. ask runs a call with a
 * callback and returns its success value; askFail returns its failure instead. await and never
 * check what a User's handlers recorded. The first member to join a top channel acts as its owner.
 */
package tv.athena.live.channel

import com.yy.mobile.bizmodel.live.ChannelStructInfo
import com.yy.mobile.bizmodel.live.ChannelUserStruct
import com.yy.mobile.sdkwrapper.yylive.ChannelKey
import com.yy.mobile.sdkwrapper.yylive.event.*
import java.util.TreeMap
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.athena.live.channel.request.ChannelRequest
import tv.athena.live.signalapi.SignalServer
import tv.athena.live.signalapi.entity.AthSessEvent
import tv.athena.live.signalapi.entity.AthSessEvent.ETChangeFolderRes
import tv.athena.live.signalapi.entity.AthSessEvent.EUpdateChInfo
import tv.athena.live.signalapi.entity.AthSvcEvent.ETSvcChannelBroadcastText

@RunWith(RobolectricTestRunner::class)
class ChannelQueryTest {

    /**
     * Reads each struct's CHINFO_SID bytes as a decimal string; for example, the bytes of "1001"
     * give 1001L.
     */
    private fun sids(list: List<ChannelStructInfo>) = list.map { String(it.getDescriptionByKey(ChannelStructInfo.CHINFO_SID)).toLong() }

    /**
     * Sends an info update with a single key, passing the key as a Short and the value as the
     * string's bytes. Callers then check the effect through later queries or events.
     */
    private fun update(user: User, sid: Long, subSid: Long, key: Int, value: String) = user.channel.requestChInfoUpdate(
        ChannelRequest.UpdateChInfoReq(sid, subSid, hashMapOf(key.toShort() to value.toByteArray()), null))

    /**
     * Asks for the info of every channel and returns only the struct list.
     */
    private fun allInfo(user: User, sid: Long) =
        ask<SubChInfoChangeEventArgs> { user.channel.queryAllChannelInfo(ChannelRequest.ChannelInfoRequest(sid), it) }.channelStructList

    @Test
    fun channelInfoQueriesGiveTheSubChannelsProps() {
        val sid = newSid()
        val owner = User()
        owner.join(sid)
        User().join(sid, sid + 1)
        update(owner, sid, sid + 1, ChannelKey.SIT_NAME, "room")

        val all = allInfo(owner, sid)
        // The top channel is listed first, so all[1] is the sub channel that received the name.
        assertEquals(listOf(sid, sid + 1), sids(all))
        assertEquals("room", String(all[1].getDescriptionByKey(ChannelStructInfo.CHINFO_NAME)))

        // Asking for the name key only gives a struct that holds that key but not CHINFO_SID.
        val keys = shortArrayOf(ChannelStructInfo.CHINFO_NAME.toShort())
        val some = ask<FetchSubChInfoEventArgs> {
            owner.channel.querySubChannelInfo(ChannelRequest.SubChannelInfoRequest(sid, longArrayOf(sid + 1), false, keys), it)
        }
        assertEquals(1, some.channelStructList.size)
        assertEquals("room", String(some.channelStructList[0].getDescriptionByKey(ChannelStructInfo.CHINFO_NAME)))
        assertNull(some.channelStructList[0].descriptionList.get(ChannelStructInfo.CHINFO_SID))
        // The callback's result and the handler's event are the same object.
        assertSame(some, owner.await(FetchSubChInfoEventArgs::class.java))
        // With the flag true and no key list, the reply lists the top channel as well, even though
        // only sid+1 was named.
        val every = ask<FetchSubChInfoEventArgs> {
            owner.channel.querySubChannelInfo(ChannelRequest.SubChannelInfoRequest(sid, longArrayOf(sid + 1), true), it)
        }
        assertEquals(listOf(sid, sid + 1), sids(every.channelStructList))

        val extend = hashMapOf("k" to "v")
        // Page 0 holds both channels and is the last page. The extend map comes back as the same
        // instance that was sent.
        val page = ask<FetchPageSubChInfoEventArgs> {
            owner.channel.queryPageSubChannelInfo(ChannelRequest.PageSubChannelInfoRequest(sid, 0, extend), it)
        }
        assertEquals(listOf(sid, sid + 1), sids(page.channelStructList))
        assertEquals(1, page.isLast)
        assertSame(extend, page.extend)
    }

    @Test
    fun userQueriesGiveTheMembersAndFillTheUserList() {
        val sid = newSid()
        val owner = User(nick = "alice")
        owner.join(sid)
        val guest = User(nick = "bob")
        guest.join(sid, sid + 1)

        val res = ask<QueryUserStructEventArgs> {
            // uid 1 has not joined, so it is dropped: three uids are asked for and two structs
            // come back.
            guest.channel.queryUserInfoListV2(ChannelRequest.QueryUserInfoRequest(sid, longArrayOf(owner.uid, guest.uid, 1)), it)
        }
        val alice = res.channelUserStructs.single { it.uid == owner.uid }
        assertEquals(2, res.channelUserStructs.size)
        assertEquals("alice", alice.nickName)
        assertEquals(sid, alice.topSid)
        assertEquals(sid + 1, res.channelUserStructs.single { it.uid == guest.uid }.subSid)
        // The owner's role in the top channel is 255.
        assertEquals(255, alice.role.single { it.subSid == sid }.role)
        assertEquals(2, res.channelUserInfoList.size)
        assertSame(res, guest.await(QueryUserStructEventArgs::class.java))
        // The V2 query also fills the guest's user list cache, here with the owner's name and a
        // non-guest role.
        val cached = guest.channel.getCurrentChannelUserListInfo().get(owner.uid)!!
        assertEquals("alice", cached.name)
        assertFalse(cached.isChannelGuest(sid, sid))

        @Suppress("DEPRECATION")
        val old = ask<QueryUserStructEventArgs> {
            owner.channel.queryUserInfoList(ChannelRequest.QueryUserInfoRequest(sid, longArrayOf(guest.uid)), it)
        }
        assertEquals(listOf(guest.uid), old.channelUserStructs.map { it.uid })

        User().join(sid, sid + 1)
        @Suppress("DEPRECATION")
        val page = ask<SubChannelUserStructByPosEventArgs> {
            // sid+1 now holds two members. Starting at position 1 with room for 5 returns only the
            // second member, so pos counts from 0.
            owner.channel.queryUserInfoPageList(ChannelRequest.QueryUserInfoPageRequest(sid, sid + 1, 1, 5), it)
        }
        assertEquals(1, page.channelUserStructs.size)
        assertEquals(1, page.channelUsers.size)
        assertEquals(1, page.pos)
    }

    @Test
    fun othersJoiningAndLeavingReachTheHandlers() {
        val sid = newSid()
        val owner = User()
        owner.join(sid)
        val other = User(nick = "carol")
        other.join(sid, sid + 1)
        // The owner sees the join as an update holding only the new user, and the owner's cache
        // takes that user's nick.
        val joined = owner.await(OnlineUserChangeNotifyEventArgs::class.java)
        assertEquals(listOf(other.uid), joined.updatesChannelUserStructs.map { it.uid })
        assertEquals("carol", owner.channel.getCurrentChannelUserListInfo().get(other.uid)!!.name)
        other.channel.leave()
        // Leaving puts the uid in removes and clears it from the owner's cache.
        assertEquals(listOf(other.uid), owner.await(OnlineUserChangeNotifyEventArgs::class.java).removes)
        assertNull(owner.channel.getCurrentChannelUserListInfo().get(other.uid))
    }

    @Test
    fun onlineCountGivesTheTotalAndEachSubChannel() {
        val sid = newSid()
        val owner = User()
        owner.join(sid)
        User().join(sid, sid + 1)
        User().join(sid, sid + 1)
        // One member in sid and two in sid+1 give a total of 3, with per-channel counts of 1 and
        // 2.
        val res = ask<OnlineStatChangeEventArgs> { owner.channel.queryOnlineCount(ChannelRequest.OnlineCountRequest(sid, sid), it) }
        assertEquals(3, res.totalCnt)
        assertEquals(TreeMap(mapOf(sid to 1, sid + 1 to 2)), res.sidAndOnLineCntArray)
        assertSame(res, owner.await(OnlineStatChangeEventArgs::class.java))
        assertEquals(3, owner.channel.getOnTotalLineCount())
        assertEquals(2, owner.channel.getSubOnlineCountMap()[sid + 1])
        // The setters overwrite the cached values outright; after this, the map keeps only the new
        // key.
        owner.channel.setOnTotalLineCount(9)
        owner.channel.setSubOnlineCountMap(TreeMap(mapOf(1L to 9)))
        assertEquals(9, owner.channel.getOnTotalLineCount())
        assertEquals(setOf(1L), owner.channel.getSubOnlineCountMap().keys)
    }

    @Test
    fun adminUpdatesTheBulletinAndAGuestIsRefused() {
        val sid = newSid()
        val owner = User()
        owner.join(sid)
        val guest = User()
        guest.join(sid)
        // Sub id 0 updates the top channel's bulletin, and both members receive the same non-empty
        // timestamp.
        update(owner, sid, 0, ChannelKey.SIT_BULLETIN, "hello")
        val stamp = guest.await(BulletinChangeNotifyEventArgs::class.java).timestamp
        assertTrue(stamp.isNotEmpty())
        assertEquals(stamp, owner.await(BulletinChangeNotifyEventArgs::class.java).timestamp)
        // queryBulletin takes no callback, so its reply is read from the handler's
        // UpdateBulletinResEventArgs.
        guest.channel.queryBulletin(ChannelRequest.GetBulletinRequest(sid, sid))
        assertEquals(stamp, guest.await(UpdateBulletinResEventArgs::class.java).timestamp)
        assertEquals("hello", String(allInfo(guest, sid)[0].getDescriptionByKey(ChannelKey.SIT_BULLETIN)))

        // A guest's update gets a non-OK result and leaves the bulletin as it was. The owner must
        // not get an EUpdateChInfo for it.
        update(guest, sid, 0, ChannelKey.SIT_BULLETIN, "spam")
        assertNotEquals(AthSessEvent.RES_OK, guest.await(EUpdateChInfo::class.java).res)
        assertEquals("hello", String(allInfo(guest, sid)[0].getDescriptionByKey(ChannelKey.SIT_BULLETIN)))
        owner.never(EUpdateChInfo::class.java)
    }

    @Test
    fun changeSubChannelMovesTheMemberAndChecksThePassword() {
        val sid = newSid()
        val owner = User()
        owner.join(sid)
        val user = User()
        user.join(sid, sid + 1)
        // fromSid is the sub channel that was left. The last channel info keeps it, while the
        // current channel moves to sid+2.
        val res = ask<ETChangeFolderRes> { user.channel.changeSubChannel(ChannelRequest.ChangeSubChannelRequest(sid, sid + 2), it) }
        assertEquals(sid + 1, res.fromSid)
        assertEquals(sid + 2, user.channel.getCurrentChannel().subSid)
        assertEquals(sid + 1, user.channel.getLastChannelInfo()!!.subSid)
        // The await filter skips the earlier join notices and waits for the one carrying the new
        // sub id.
        val moved = owner.await(OnlineUserChangeNotifyEventArgs::class.java) { e -> e.updatesChannelUserStructs.any { it.subSid == sid + 2 } }
        assertEquals(user.uid, moved.updatesChannelUserStructs[0].uid)

        // Once sid+3 has a password, a wrong one fails with RES_WRONG_PASSWD and the user stays in
        // sid+2. The right password moves them in.
        update(owner, sid, sid + 3, ChannelKey.SIT_LIMITPASSWD, "secret")
        val wrong = askFail<ETChangeFolderRes> { user.channel.changeSubChannel(ChannelRequest.ChangeSubChannelRequest(sid, sid + 3, "guess".toByteArray()), it) }
        assertEquals(AthSessEvent.RES_WRONG_PASSWD, wrong.code)
        assertEquals(sid + 2, user.channel.getCurrentChannel().subSid)
        ask<ETChangeFolderRes> { user.channel.changeSubChannel(ChannelRequest.ChangeSubChannelRequest(sid, sid + 3, "secret".toByteArray()), it) }
        assertEquals(sid + 3, user.channel.getCurrentChannel().subSid)
    }

    @Test
    fun broadcastsReachTheSubscribedMembersOfTheSubChannels() {
        val sid = newSid()
        val owner = User()
        owner.join(sid)
        val svc = User()
        svc.join(sid, sid + 1)
        val sess = User()
        sess.join(sid, sid + 1)
        val elsewhere = User()
        elsewhere.join(sid, sid + 2)
        val unsubscribed = User()
        unsubscribed.join(sid, sid + 1)
        // svc and elsewhere subscribe to service broadcast type 7, and sess subscribes to session
        // broadcasts with 3. unsubscribed subscribes and then cancels, which leaves svc and sess
        // as the only active subscribers in sid+1.
        svc.channel.subSvcBroadcastReq(ChannelRequest.SubSvcBroadcastReq(true, intArrayOf(7)))
        sess.channel.subSessBroadcastReq(ChannelRequest.SubBroadcastReq(sid, true, 3))
        elsewhere.channel.subSvcBroadcastReq(ChannelRequest.SubSvcBroadcastReq(true, intArrayOf(7)))
        unsubscribed.channel.subSvcBroadcastReq(ChannelRequest.SubSvcBroadcastReq(true, intArrayOf(7)))
        unsubscribed.channel.subSvcBroadcastReq(ChannelRequest.SubSvcBroadcastReq(false, intArrayOf(7)))

        // The text targets sid+1 only. The member of sid+2 gets nothing despite its subscription,
        // and the sender gets nothing either.
        owner.channel.requestSendBroadcastText(ChannelRequest.SendBroadcastTextReq("news", 0, longArrayOf(sid + 1), mapOf(1 to "x")))
        val got = svc.await(ETSvcChannelBroadcastText::class.java)
        assertEquals("news", got.data)
        assertEquals(owner.uid, got.fromUid)
        sess.await(ETSvcChannelBroadcastText::class.java)
        elsewhere.never(ETSvcChannelBroadcastText::class.java)
        unsubscribed.never(ETSvcChannelBroadcastText::class.java)
        owner.never(ETSvcChannelBroadcastText::class.java)

        // The tunnel data is read back from SignalServer under the same name, as one unchanged
        // byte array.
        owner.channel.transmitDataViaSignalTunel(ChannelRequest.TransmitDataViaSignalTunelReq("svc-$sid", 1, byteArrayOf(4, 2)))
        assertArrayEquals(byteArrayOf(4, 2), SignalServer.received("svc-$sid").single())
    }
}
