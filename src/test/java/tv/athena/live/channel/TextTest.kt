/*
 * Checks public text, bans, text control, history and private chat between two users of one
 * channel: owner, with nick "olga", and a guest without a nick. sendText takes no callback, so
 * send waits for the sender's own SendMsgResEventArgs. Receivers get ReceiveChannelMsgEventArgs
 * only after turning push on. Admin requests go through ask, and their effects are read from
 * events, queries and cached power info.
 */
package tv.athena.live.channel

import android.util.SparseArray
import com.yy.mobile.sdkwrapper.yylive.event.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.athena.live.channel.request.ChannelRequest.*
import tv.athena.live.signalapi.SignalServer
import tv.athena.live.signalapi.entity.AthSessEvent
import tv.athena.live.signalapi.entity.AthSessEvent.ERequestOperRes
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessHistoryTextChatRes

@RunWith(RobolectricTestRunner::class)
class TextTest {

    /**
     * Each test gets a new instance and so a new sid. owner joins first, and the tests rely on
     * that user having admin rights.
     */
    private val sid = newSid()
    private val owner = User(nick = "olga").apply { join(sid) }
    private val guest = User().apply { join(sid) }

    /**
     * The extension map holds key 1 with byte 9, which the receiver must get back. text.length is
     * passed as the length field.
     */
    private fun send(user: User, text: String, subSid: Long = sid): SendMsgResEventArgs {
        val ext = SparseArray<ByteArray>().apply { put(1, byteArrayOf(9)) }
        user.text.sendText(TextReq(0, sid, subSid, text.length, text, ext, null))
        return user.await(SendMsgResEventArgs::class.java)
    }

    /**
     * Bans or unbans uid's text in sid, with the reason bytes of "rude".
     */
    private fun banText(admin: User, uid: Long, disable: Boolean) =
        ask<ERequestOperRes> { admin.text.disableUserText(DisableTextRequest(sid, sid, disable, uid, "rude".toByteArray()), it) }

    private fun textCtrl(status: Int) = ask<ERequestOperRes> { owner.text.disableSubChannelText(DisableSubChannelTextRequest(sid, sid, status), it) }

    @Test
    fun sentTextReachesTheMembersWhosePushIsOn() {
        // Only guest has push on, so owner must not receive its own message.
        guest.text.requestTextEventPush(true)
        val res = send(owner, "hi")
        assertEquals(SendMsgResEventArgs.PASS, res.reason)
        val got = guest.await(ReceiveChannelMsgEventArgs::class.java)
        assertEquals(owner.uid, got.uid)
        assertEquals("olga", got.nickname)
        assertEquals("hi", got.text)
        assertEquals(res.uUid, got.uUid)
        assertTrue(got.timestamp > 0)
        assertArrayEquals(byteArrayOf(9), got.extInfos.get(1))
        owner.never(ReceiveChannelMsgEventArgs::class.java)

        owner.text.requestTextEventPush(true)
        send(guest, "yo")
        // guest joined without a nick, so owner sees the provider's cached name for guest.
        assertEquals("cached${guest.uid}", owner.await(ReceiveChannelMsgEventArgs::class.java).nickname)
        // guest's push is still on, so guest also receives its own "yo"; the filter skips anything
        // else.
        guest.await(ReceiveChannelMsgEventArgs::class.java) { it.text == "yo" }
        // After guest turns push off, owner's next text must not reach guest.
        guest.text.requestTextEventPush(false)
        send(owner, "gone")
        guest.never(ReceiveChannelMsgEventArgs::class.java)
    }

    @Test
    fun multiPushBringsTheTextOfOtherChannels() {
        val other = User().apply { join(newSid()) }
        // other sits in another channel and gets sid's text only while multi push for sid is on.
        other.text.requestMultiTextEventPush(listOf(sid), true)
        send(owner, "far")
        assertEquals("far", other.await(ReceiveChannelMsgEventArgs::class.java).text)
        other.text.requestMultiTextEventPush(listOf(sid), false)
        send(owner, "away")
        other.never(ReceiveChannelMsgEventArgs::class.java)
    }

    @Test
    fun bannedUsersAndClosedChannelsCannotSend() {
        owner.text.requestTextEventPush(true)
        // owner turns push on first, so the never check below can tell whether any refused text
        // still got through.
        banText(owner, guest.uid, true)
        assertEquals(SendMsgResEventArgs.USR_DISABLE_TEXT, send(guest, "x").reason)
        banText(owner, guest.uid, false)
        // Each control level gives a guest its own refusal reason: first DISABLE_VISITOR, then
        // DISABLE_ALL.
        textCtrl(ForbitTextEventArgs.DISABLE_VISITOR)
        assertEquals(SendMsgResEventArgs.VISITOR_DISALBE_TEXT, send(guest, "x").reason)
        textCtrl(ForbitTextEventArgs.DISABLE_ALL)
        assertEquals(SendMsgResEventArgs.CHAN_DISABLE_TEXT, send(guest, "x").reason)
        owner.never(ReceiveChannelMsgEventArgs::class.java)
        // With ALLOW_ALL, the same guest text passes again.
        textCtrl(ForbitTextEventArgs.ALLOW_ALL)
        assertEquals(SendMsgResEventArgs.PASS, send(guest, "x").reason)
    }

    @Test
    fun historyGivesTheLastTexts() {
        // Sends three texts in order. The count request for 2 gives the last two, oldest first,
        // and the plain query gives all three.
        listOf("1", "2", "3").forEach { send(owner, it) }
        guest.text.requestHistoryMsgWithCount(HistoryMessageTextCountReq(sid, sid, 2))
        assertEquals(listOf("2", "3"), guest.await(ETSessHistoryTextChatRes::class.java).texts.map { it.text })
        guest.text.queryHistoryMessageText(HistoryMessageTextReq(sid, sid))
        assertEquals(listOf("1", "2", "3"), guest.await(ETSessHistoryTextChatRes::class.java).texts.map { it.text })
    }

    @Test
    fun adminBansTextAndAGuestCannot() {
        banText(owner, guest.uid, true)
        // Both the admin and the target get the ban event, and the reason bytes come back as text.
        val ban = owner.await(ForbitUserEventArgs::class.java)
        assertEquals(ForbitUserEventArgs.TEXT, ban.type)
        assertTrue(ban.isForbidden)
        assertEquals("rude", ban.reason)
        assertEquals(guest.uid, guest.await(ForbitUserEventArgs::class.java).uid)
        // The ban also updates owner's list of text-banned uids and guest's own power info.
        assertEquals(listOf(guest.uid), owner.channel.getForbiddenTextUids())
        assertTrue(guest.channel.getCurrentChannelLoginUserPowerInfo().disableText)
        banText(owner, guest.uid, false)
        assertFalse(guest.await(ForbitUserEventArgs::class.java).isForbidden)
        // The await above already took owner's ban event, so this filter finds the unban one.
        owner.await(ForbitUserEventArgs::class.java) { !it.isForbidden }
        assertTrue(owner.channel.getForbiddenTextUids().isEmpty())
        assertFalse(guest.channel.getCurrentChannelLoginUserPowerInfo().disableText)

        textCtrl(ForbitTextEventArgs.DISABLE_ALL)
        assertEquals(ForbitTextEventArgs.DISABLE_ALL, guest.await(ForbitTextEventArgs::class.java).status)
        // A guest's ban request on owner is refused. Every earlier ban event of owner has been
        // taken, so never checks that no new one arrives.
        val refused = askFail<ERequestOperRes> { guest.text.disableUserText(DisableTextRequest(sid, sid, true, owner.uid), it) }
        assertEquals(AthSessEvent.RES_NO_PERMISSION, refused.code)
        owner.never(ForbitUserEventArgs::class.java)
    }

    @Test
    fun forbiddenQueriesAndTheSpeakWhiteList() {
        banText(owner, guest.uid, true)
        textCtrl(ForbitTextEventArgs.DISABLE_VISITOR)
        // A server push adds guest to the speak white list, and guest's power info then reflects
        // it.
        SignalServer.push(AthSessEvent.ETSessForbid(null, sid, sid, AthSessEvent.FORBID_SPEAK_LIST, owner.uid, 0,
            longArrayOf(guest.uid), false, 0, ""))
        val list = guest.await(ChangeUsersInSpeakWhiteListEventArgs::class.java)
        assertTrue(list.isAddToWhiteList)
        assertEquals(listOf(guest.uid), list.uids)
        assertTrue(guest.channel.getCurrentChannelLoginUserPowerInfo().inSpeakableList)

        // The query reports guest's text ban, the absence of a voice ban, the white list entry and
        // the visitor-only text control set above.
        val ctrl = ask<QueryUserForbiddenResEventArgs> { owner.text.queryPermOfUserChatCtrl(PermOfUserChatCtrlRequest(guest.uid, sid, sid), it) }
        assertTrue(ctrl.isForbiddenToText)
        assertFalse(ctrl.isForbiddenToVoice)
        assertTrue(ctrl.isInSpeakWhiteList)
        assertFalse(ctrl.isForbitAllTexts)
        assertTrue(ctrl.isForbitVisitorTexts)
        val banned = ask<SubChannelForbiddenListResEventArgs> { owner.text.querySubChannelForbiddenList(SubChannelForbiddenLisRequest(sid, sid), it) }
        assertEquals(listOf(guest.uid), banned.forbiddenTextUsers)
        assertTrue(banned.forbiddenVoiceUsers.isEmpty())
    }

    @Test
    fun privateChatReachesTheOtherUser() {
        // A private chat reaches guest with owner's nick, and the sender gets RES_OK.
        owner.chat.sendOneChat(SendOneChatRequest(sid, guest.uid, "psst", null))
        val got = guest.await(PrivateChatTextEventArgs::class.java)
        assertEquals(owner.uid, got.fromUid)
        assertEquals("olga", got.nick)
        assertEquals("psst", got.text)
        assertEquals(PrivateChatResEventArgs.RES_OK, owner.await(PrivateChatResEventArgs::class.java).reasonCode)

        // uid 1 belongs to no test user, so the sender gets RES_U_LEFT.
        owner.chat.sendOneChat(SendOneChatRequest(sid, 1, "anyone?", null))
        assertEquals(PrivateChatResEventArgs.RES_U_LEFT, owner.await(PrivateChatResEventArgs::class.java).reasonCode)
        // A text ban also blocks guest's private chat, with RES_TEXT_DISABLE. owner never receives
        // a chat text in this test.
        banText(owner, guest.uid, true)
        guest.chat.sendOneChat(SendOneChatRequest(sid, owner.uid, "hey", null))
        assertEquals(PrivateChatResEventArgs.RES_TEXT_DISABLE, guest.await(PrivateChatResEventArgs::class.java).reasonCode)
        owner.never(PrivateChatTextEventArgs::class.java)
    }
}
