/*
 * Stand-in for the signal SDK's channel servers (not the real servers): one in-process server for
 * the whole JVM. It keeps in memory only what its answers need, answers each request from the
 * request and that state on its own thread, carrying the request's context back, and pushes what
 * changes to the members concerned. Set offline, it answers nothing and reports a timeout after
 * the request's ReqStrategy timeout. push() delivers what only a real server starts.
 */
package tv.athena.live.signalapi

import android.util.SparseArray
import tv.athena.easysignal.BroadcastCallback
import tv.athena.easysignal.strategy.ReqStrategy
import tv.athena.live.signalapi.entity.AthReportEvent
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.FORBID_CHANNEL_TEXT
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.FORBID_SPEAK_LIST
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.FORBID_USER_TEXT
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.KICK_DIRECT
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.KICK_MULTI
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.KICK_TO_TOP
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.RES_BANNED
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.RES_FAILED
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.RES_NOT_IN_CHANNEL
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.RES_NO_PERMISSION
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.RES_OK
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.RES_TIMEOUT
import tv.athena.live.signalapi.entity.AthSessEvent.Companion.RES_WRONG_PASSWD
import tv.athena.live.signalapi.entity.AthSessEvent.ERequestOperRes
import tv.athena.live.signalapi.entity.AthSessEvent.ETChangeFolderRes
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessAdminList
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessChInfo
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessChatCtrl
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessChatText
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessForbid
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessForbiddenList
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessGetUserPermRes
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessHistoryTextChatRes
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessJoinRes
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessKickOff
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessMicEvent
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessOnlineCount
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessPullPeople
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessRoleChange
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessText
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessUpdateUserPerm
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessUsers
import tv.athena.live.signalapi.entity.AthSessEvent.EUpdateChInfo
import tv.athena.live.signalapi.entity.AthSessEvent.EventBase
import tv.athena.live.signalapi.entity.AthSessEvent.SubChannelRoler
import tv.athena.live.signalapi.entity.AthSessEvent.UserInfo
import tv.athena.live.signalapi.entity.AthSvcEvent.ETSvcChannelBroadcastText
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.IdentityHashMap
import java.util.TreeMap
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

typealias Client = BroadcastCallback<Any>

object SignalServer {

    // The user and channel property ids that the server reads and writes.
    private const val UINFO_UID = 1
    private const val UINFO_TOPSID = 4
    private const val UINFO_SUBSID = 5
    private const val UINFO_NICK = 100
    private const val UINFO_ROLE = 106
    private const val SIT_SID = 0x101
    private const val SIT_BULLETIN = 0x104
    private const val SIT_LIMITPASSWD = 0x105
    private const val SIT_PID = 0x106
    private const val SIT_OWNER = 0x107
    private const val SIT_BULLETINTIMESTAMP = 0x11B

    // Role codes: a guest has none, an admin at least CMANAGER.
    private const val MEMBER = 100
    private const val CMANAGER = 150
    private const val MANANGER = 200
    private const val VICE_OWNER = 230
    private const val OWNER = 255
    private const val POLICE = 400

    // Mic change codes, as the client reads them.
    const val MIC_ADD = 2
    const val MIC_SYNC = 4
    const val MIC_DISABLE = 5
    const val MIC_KICKOFF = 6
    const val MIC_DOUBLETIME = 7
    const val MIC_LEAVE = 10
    const val MIC_DRAG = 11
    const val MIC_MUTE = 12
    const val MIC_MOVE = 14
    const val MIC_MOVE2TOP = 15
    const val MIC_MUTI_INVITE = 17
    const val MIC_REPLY_MUTI_INVITE = 18
    const val MIC_SET_TOP_QUEUE_TIME = 25
    const val MIC_ADD_2ND_QUEUE_CHORUS = 26
    const val MIC_CANCEL_CHORUS = 100
    const val MIC_ADMIN_CHORUS = 101

    // Text answers and controls, as the client reads them.
    private const val USER_NOT_EXIST = 4
    private const val CHAN_DISABLE_TEXT = 5
    private const val USR_DISABLE_TEXT = 6
    private const val VISITOR_DISALBE_TEXT = 7
    private const val DISABLE_ALL = 2
    private const val DISABLE_VISITOR = 3
    private const val CHAT_U_LEFT = 2
    private const val CHAT_TEXT_DISABLE = 7

    private const val PAGE_SIZE = 20
    private const val HISTORY_MAX = 100
    private const val MIC_TIME = 300

    private class Member(val cb: Client, val uid: Long, val topSid: Long, var subSid: Long, val props: SparseArray<ByteArray>?) {
        val subs = HashSet<String>()
        var textPush = false
        val otherTextSids = HashSet<Long>()
    }

    private class Channel(val topSid: Long) {
        var owner = 0L
        val roles = HashMap<Long, HashMap<Long, Int>>()
        val info = LinkedHashMap<Long, SparseArray<ByteArray>>()
        val mic = ArrayList<Long>()
        val multiMic = ArrayList<Long>()
        var micDisabled = false
        var micTime = MIC_TIME
        val textBans = HashSet<Long>()
        val voiceBans = HashSet<Long>()
        val speakList = HashSet<Long>()
        val textCtrl = HashMap<Long, Int>()
        val history = HashMap<Long, ArrayList<ETSessText>>()
        val kickedUntil = HashMap<Long, Long>()
    }

    private val exec = Executors.newSingleThreadScheduledExecutor { Thread(it, "signal-stand-in").apply { isDaemon = true } }
    private val members = HashMap<Long, Member>()
    private val sessions = IdentityHashMap<Client, Member>()
    private val channels = HashMap<Long, Channel>()
    private val tunnel = HashMap<String, MutableList<ByteArray>>()

    /**
     * False makes the server answer nothing; each request then times out after its strategy's timeout.
     */
    @Volatile
    var online = true

    /**
     * Pushes what only a real server starts: to toUid, or with toUid 0 to every member of the
     * event's top channel. A pulled user, a speak white list change and a report timeout also
     * change what the server holds.
     */
    @JvmOverloads
    fun push(event: EventBase, toUid: Long = 0) = exec.execute {
        val targets = if (toUid != 0L) listOfNotNull(members[toUid]) else members.values.filter { it.topSid == event.topSid }
        when {
            event is ETSessPullPeople -> members[event.uid]?.subSid = event.subSid
            event is ETSessForbid && event.kind == FORBID_SPEAK_LIST -> channel(event.topSid).speakList.let { list ->
                event.uids.forEach { if (event.disable) list.remove(it) else list.add(it) }
            }
            event is AthReportEvent.ETReportTimeout -> members[event.uid]?.let { removeMember(it) }
        }
        targets.forEach { it.cb.onReceive(event) }
    }

    /**
     * The payloads transmitted to the named service, in order.
     */
    fun received(service: String): List<ByteArray> = runOnServer { tunnel[service].orEmpty().toList() }

    fun join(cb: Client, ctx: String, st: ReqStrategy, uid: Long, sid: Long, subSid: Long, props: SparseArray<ByteArray>?) =
        call(cb, ctx, st) {
            val sub = subOf(sid, subSid)
            val until = channels[sid]?.kickedUntil?.get(uid) ?: 0L
            val errId = if (sid == 0L || uid == 0L) RES_FAILED else if (until > System.currentTimeMillis()) RES_BANNED else RES_OK
            if (errId != RES_OK) {
                cb.onReceive(ETSessJoinRes(ctx, sid, sub, false, errId, if (errId == RES_FAILED) "invalid sid or uid" else "kicked",
                    uid, emptyList(), 0, null))
                return@call
            }
            var kickContext: ByteArray? = null
            (sessions[cb] ?: members[uid])?.let { old ->
                removeMember(old)
                if (old.cb !== cb) {
                    old.cb.onReceive(ETSessKickOff(null, old.topSid, old.subSid, KICK_MULTI, 0, uid, sid, 0, "joined elsewhere"))
                    kickContext = ctx.toByteArray()
                }
            }
            val ch = channel(sid)
            if (ch.owner == 0L) {
                ch.owner = uid
                ch.roles.getOrPut(uid) { HashMap() }[sid] = OWNER
                info(ch, sid).put(SIT_OWNER, "$uid".toByteArray())
            }
            info(ch, sub)
            val m = Member(cb, uid, sid, sub, props)
            members[uid] = m
            sessions[cb] = m
            cb.onReceive(ETSessJoinRes(ctx, sid, sub, true, 0, "", uid, rolers(ch, uid), ch.owner, kickContext))
            toChannel(sid, ETSessUsers(null, sid, sub, listOf(userInfo(m)), LongArray(0), 0), m)
        }

    fun leave(cb: Client, ctx: String, st: ReqStrategy) = call(cb, ctx, st) { sessions[cb]?.let { removeMember(it) } }

    /**
     * The members of sid among uids, or all of them when uids is null.
     */
    fun queryUsers(cb: Client, ctx: String, st: ReqStrategy, sid: Long, uids: LongArray?) = call(cb, ctx, st) {
        val found = members.values.filter { it.topSid == sid && (uids == null || it.uid in uids) }
        cb.onReceive(ETSessUsers(ctx, sid, 0, found.map { userInfo(it) }, LongArray(0), 0))
    }

    fun queryUserPage(cb: Client, ctx: String, st: ReqStrategy, topSid: Long, subSid: Long, pos: Int, num: Int) =
        call(cb, ctx, st) {
            val found = members.values.filter { it.topSid == topSid && it.subSid == subSid }.sortedBy { it.uid }
            val page = found.drop(pos).take(num)
            cb.onReceive(ETSessUsers(ctx, topSid, subSid, page.map { userInfo(it) }, LongArray(0), pos))
        }

    /**
     * The props of the channels in sids (every one when null), only keys when given; with page 0 or
     * more, only that page of them.
     */
    fun queryChInfo(cb: Client, ctx: String, st: ReqStrategy, topSid: Long, sids: LongArray?, keys: ShortArray?, page: Int) =
        call(cb, ctx, st) {
            val ch = channels[topSid]
            var infos = ch?.info?.filterKeys { sids == null || it in sids }?.values?.toList().orEmpty()
            if (keys != null) {
                infos = infos.map { props -> SparseArray<ByteArray>().apply { keys.forEach { k -> props.get(k.toInt())?.let { put(k.toInt(), it) } } } }
            }
            val last = page < 0 || (page + 1) * PAGE_SIZE >= infos.size
            if (page >= 0) {
                infos = infos.drop(page * PAGE_SIZE).take(PAGE_SIZE)
            }
            cb.onReceive(ETSessChInfo(ctx, topSid, 0, infos, page, last))
        }

    fun updateChInfo(cb: Client, ctx: String, st: ReqStrategy, topSid: Long, subSid: Long, props: Map<Short, ByteArray>?) =
        call(cb, ctx, st) {
            val sub = subOf(topSid, subSid)
            val changed = SparseArray<ByteArray>()
            props?.forEach { (k, v) -> changed.put(k.toInt(), v) }
            val res = check(cb, topSid, sub, true)
            if (res != RES_OK) {
                cb.onReceive(EUpdateChInfo(ctx, topSid, sub, res, changed))
                return@call
            }
            if (changed.get(SIT_BULLETIN) != null) {
                changed.put(SIT_BULLETINTIMESTAMP, "${System.currentTimeMillis()}".toByteArray())
            }
            val target = info(channel(topSid), sub)
            for (i in 0 until changed.size()) {
                target.put(changed.keyAt(i), changed.valueAt(i))
            }
            toChannel(topSid, EUpdateChInfo(ctx, topSid, sub, RES_OK, changed))
        }

    fun queryOnlineCount(cb: Client, ctx: String, st: ReqStrategy, rootSid: Long, sid: Long) = call(cb, ctx, st) {
        val inChannel = members.values.filter { it.topSid == rootSid }
        val counts = TreeMap<Long, Int>()
        inChannel.forEach { counts[it.subSid] = (counts[it.subSid] ?: 0) + 1 }
        cb.onReceive(ETSessOnlineCount(ctx, rootSid, sid, inChannel.size, counts))
    }

    fun queryAdmins(cb: Client, ctx: String, st: ReqStrategy, topSid: Long, subSids: List<Long>) = call(cb, ctx, st) {
        val ch = channel(topSid)
        val admins = TreeMap<Long, LongArray>()
        subSids.forEach { sub -> admins[sub] = ch.roles.keys.filter { isAdminRole(roleOf(ch, it, sub)) }.sorted().toLongArray() }
        cb.onReceive(ETSessAdminList(ctx, topSid, 0, admins))
    }

    fun kick(cb: Client, ctx: String, st: ReqStrategy, kind: Int, sid: Long, subSid: Long, uid: Long, secs: Int, reason: String) =
        call(cb, ctx, st) {
            val res = check(cb, sid, subSid, true).let { if (it == RES_OK && members[uid]?.topSid != sid) RES_NOT_IN_CHANNEL else it }
            if (res == RES_OK) {
                val m = members.getValue(uid)
                val admin = sessions.getValue(cb).uid
                if (kind == KICK_DIRECT) {
                    channel(sid).kickedUntil[uid] = System.currentTimeMillis() + secs * 1000L
                    removeMember(m)
                } else {
                    moveMember(m, sid)
                }
                m.cb.onReceive(ETSessKickOff(null, sid, subSid, kind, admin, uid, if (kind == KICK_TO_TOP) sid else 0, secs, reason))
            }
            cb.onReceive(ERequestOperRes(ctx, sid, subSid, res, uid))
        }

    fun changeSubChannel(cb: Client, ctx: String, st: ReqStrategy, sid: Long, subSid: Long, passwd: ByteArray) = call(cb, ctx, st) {
        val m = sessions[cb]
        val from = m?.subSid ?: 0L
        val pwd = channels[sid]?.info?.get(subSid)?.get(SIT_LIMITPASSWD)
        val res = when {
            m == null || m.topSid != sid -> RES_NOT_IN_CHANNEL
            subSid == 0L -> RES_FAILED
            pwd != null && pwd.isNotEmpty() && !pwd.contentEquals(passwd) -> RES_WRONG_PASSWD
            else -> RES_OK
        }
        if (res == RES_OK) {
            moveMember(m!!, subSid)
            cb.onReceive(ETChangeFolderRes(ctx, sid, subSid, from))
        } else {
            cb.onReceive(ERequestOperRes(ctx, sid, from, res))
        }
    }

    fun queryPerm(cb: Client, ctx: String, st: ReqStrategy, topSid: Long, uid: Long) = call(cb, ctx, st) {
        val ch = channel(topSid)
        cb.onReceive(ETSessGetUserPermRes(ctx, topSid, 0, uid, permOf(roleOf(ch, uid, members[uid]?.subSid ?: topSid))))
    }

    fun changeRole(cb: Client, ctx: String, st: ReqStrategy, topSid: Long, subSid: Long, uid: Long, orig: Int, target: Int,
                   userPerm: Boolean) = call(cb, ctx, st) {
        val res = check(cb, topSid, subSid, true)
        if (res == RES_OK) {
            val ch = channel(topSid)
            val admin = sessions.getValue(cb).uid
            val roles = ch.roles.getOrPut(uid) { HashMap() }
            if (target == 0) roles.remove(subSid) else roles[subSid] = target
            val op = if (orig == 0) 1 else if (target == 0) 2 else 3
            toChannel(topSid, ETSessRoleChange(null, topSid, subSid, admin, uid, op, target, rolers(ch, uid),
                isAdminRole(orig) || isAdminRole(target)))
            if (userPerm) {
                members[uid]?.cb?.onReceive(ETSessUpdateUserPerm(null, topSid, subSid, uid, permOf(roleOf(ch, uid, subSid))))
            }
        }
        cb.onReceive(ERequestOperRes(ctx, topSid, subSid, res, uid))
    }

    /**
     * Subscribes (or with isSub false unsubscribes) the caller to the broadcasts named by keys.
     */
    fun subscribe(cb: Client, ctx: String, st: ReqStrategy, isSub: Boolean, keys: List<String>) = call(cb, ctx, st) {
        sessions[cb]?.subs?.let { if (isSub) it.addAll(keys) else it.removeAll(keys.toSet()) }
    }

    fun broadcastText(cb: Client, ctx: String, st: ReqStrategy, data: String?, roleMask: Long?, subSids: LongArray?,
                      ext: Map<Int, String>?) = call(cb, ctx, st) {
        val from = sessions[cb] ?: return@call
        members.values.filter { it.topSid == from.topSid && it.subs.isNotEmpty() && (subSids == null || subSids.isEmpty() || it.subSid in subSids) }
            .forEach { it.cb.onReceive(ETSvcChannelBroadcastText(ctx, from.topSid, it.subSid, from.uid, data, roleMask, ext)) }
    }

    fun transmit(cb: Client, ctx: String, st: ReqStrategy, service: String, uri: Int, payload: ByteArray) = call(cb, ctx, st) {
        tunnel.getOrPut(service) { ArrayList() }.add(payload)
    }

    /**
     * One call for every mic operation, told apart by type (a MIC_* code); uid, flag and time are what
     * that operation takes. The caller gets an ERequestOperRes, or for MIC_SYNC the lists.
     */
    fun mic(cb: Client, ctx: String, st: ReqStrategy, type: Int, topSid: Long, uid: Long, flag: Boolean, time: Int) =
        call(cb, ctx, st) {
            val ch = channel(topSid)
            val me = sessions[cb]?.takeIf { it.topSid == topSid }
            fun event(t: Int, u: Long = uid, c: String? = null) =
                ETSessMicEvent(c, topSid, 0, t, ArrayList(ch.mic), ArrayList(ch.multiMic), me?.uid ?: 0, u, ch.micTime, flag)
            if (type == MIC_SYNC) {
                cb.onReceive(event(MIC_SYNC, 0, ctx))
                return@call
            }
            val adminOnly = type !in setOf(MIC_ADD, MIC_LEAVE, MIC_MUTI_INVITE, MIC_REPLY_MUTI_INVITE, MIC_CANCEL_CHORUS)
            var res = check(cb, topSid, me?.subSid ?: topSid, adminOnly)
            if (res == RES_OK && type == MIC_ADD && ch.micDisabled && !isAdminRole(roleOf(ch, me!!.uid, me.subSid))) {
                res = RES_NO_PERMISSION
            }
            cb.onReceive(ERequestOperRes(ctx, topSid, 0, res, uid))
            if (res != RES_OK) {
                return@call
            }
            val self = me!!.uid
            var notice = type
            var about = uid
            when (type) {
                MIC_ADD, MIC_LEAVE -> {
                    about = self
                    if (type == MIC_ADD && self !in ch.mic) ch.mic.add(self) else if (type == MIC_LEAVE) removeFromMic(ch, self)
                }
                MIC_KICKOFF -> removeFromMic(ch, uid)
                MIC_DRAG -> if (uid !in ch.mic) ch.mic.add(uid)
                MIC_DISABLE -> ch.micDisabled = flag
                MIC_MUTE -> about = ch.mic.firstOrNull() ?: 0
                MIC_DOUBLETIME -> {
                    ch.micTime *= 2
                    about = ch.mic.firstOrNull() ?: 0
                }
                MIC_SET_TOP_QUEUE_TIME -> ch.micTime = time
                MIC_MOVE -> {
                    val i = ch.mic.indexOf(uid)
                    val j = if (flag) i + 1 else i - 1
                    if (i >= 0 && j >= 0 && j < ch.mic.size) java.util.Collections.swap(ch.mic, i, j)
                }
                MIC_MOVE2TOP -> if (ch.mic.remove(uid)) ch.mic.add(minOf(1, ch.mic.size), uid)
                MIC_ADD_2ND_QUEUE_CHORUS -> if (uid !in ch.multiMic) ch.multiMic.add(uid)
                MIC_MUTI_INVITE -> {
                    members[uid]?.takeIf { it.topSid == topSid }?.cb?.onReceive(event(MIC_MUTI_INVITE))
                    return@call
                }
                MIC_REPLY_MUTI_INVITE -> {
                    about = self
                    if (flag && self !in ch.multiMic) ch.multiMic.add(self)
                }
                MIC_CANCEL_CHORUS -> notice = if (ch.multiMic.remove(uid)) MIC_SYNC else return@call
                MIC_ADMIN_CHORUS -> {
                    if (flag) {
                        if (uid !in ch.multiMic) ch.multiMic.add(uid)
                    } else {
                        ch.multiMic.remove(uid)
                    }
                    notice = MIC_SYNC
                }
            }
            if (type == MIC_SET_TOP_QUEUE_TIME) {
                about = ch.mic.firstOrNull() ?: 0
            }
            toChannel(topSid, event(notice, about))
            if (notice != MIC_SYNC) {
                toChannel(topSid, event(MIC_SYNC, 0))
            }
        }

    /**
     * Turns the public text push of the caller's own channel (sids null) or of the other top
     * channels in sids on or off.
     */
    fun textPush(cb: Client, ctx: String, st: ReqStrategy, sids: List<Long>?, on: Boolean) = call(cb, ctx, st) {
        val m = sessions[cb] ?: return@call
        if (sids == null) {
            m.textPush = on
        } else if (on) {
            m.otherTextSids.addAll(sids)
        } else {
            m.otherTextSids.removeAll(sids.toSet())
        }
    }

    fun sendText(cb: Client, ctx: String, st: ReqStrategy, sid: Long, subSid: Long, text: String, uuid: String,
                 extInfo: SparseArray<ByteArray>?) = call(cb, ctx, st) {
        val m = sessions[cb]?.takeIf { it.topSid == sid }
        val ch = channel(sid)
        val sub = subOf(sid, subSid)
        val ctrl = ch.textCtrl[sub]
        val res = when {
            m == null -> USER_NOT_EXIST
            m.uid in ch.textBans -> USR_DISABLE_TEXT
            ctrl == DISABLE_ALL -> CHAN_DISABLE_TEXT
            ctrl == DISABLE_VISITOR && roleOf(ch, m.uid, sub) < MEMBER -> VISITOR_DISALBE_TEXT
            else -> RES_OK
        }
        cb.onReceive(ERequestOperRes(ctx, sid, sub, res, m?.uid ?: 0))
        if (res != RES_OK) {
            return@call
        }
        val nick = m!!.props?.get(UINFO_NICK)?.let { String(it) } ?: ""
        val msg = ETSessText(null, sid, sub, m.uid, nick, text, uuid, System.currentTimeMillis(), extInfo)
        ch.history.getOrPut(sub) { ArrayList() }.apply { add(msg); if (size > HISTORY_MAX) removeAt(0) }
        members.values.filter { (it.topSid == sid && it.subSid == sub && it.textPush) || sid in it.otherTextSids }
            .forEach { it.cb.onReceive(msg) }
    }

    fun history(cb: Client, ctx: String, st: ReqStrategy, topSid: Long, subSid: Long, count: Int) = call(cb, ctx, st) {
        val texts = channels[topSid]?.history?.get(subOf(topSid, subSid)).orEmpty()
        cb.onReceive(ETSessHistoryTextChatRes(ctx, topSid, subSid, texts.takeLast(count.coerceAtLeast(0))))
    }

    /**
     * Bans (or frees) uid's text with FORBID_USER_TEXT, or sets the sub-channel's text control
     * (status) with FORBID_CHANNEL_TEXT.
     */
    fun forbid(cb: Client, ctx: String, st: ReqStrategy, kind: Int, sid: Long, subSid: Long, uid: Long, disable: Boolean,
               status: Int, reason: String) = call(cb, ctx, st) {
        val res = check(cb, sid, subSid, true)
        if (res == RES_OK) {
            val ch = channel(sid)
            if (kind == FORBID_USER_TEXT) {
                if (disable) ch.textBans.add(uid) else ch.textBans.remove(uid)
            } else {
                ch.textCtrl[subOf(sid, subSid)] = status
            }
            toChannel(sid, ETSessForbid(null, sid, subSid, kind, sessions.getValue(cb).uid, uid, longArrayOf(uid), disable, status, reason))
        }
        cb.onReceive(ERequestOperRes(ctx, sid, subSid, res, uid))
    }

    fun chatCtrl(cb: Client, ctx: String, st: ReqStrategy, uid: Long, topSid: Long, subSid: Long) = call(cb, ctx, st) {
        val ch = channel(topSid)
        val ctrl = ch.textCtrl[subOf(topSid, subSid)]
        cb.onReceive(ETSessChatCtrl(ctx, topSid, subSid, uid, uid in ch.textBans, uid in ch.voiceBans, uid in ch.speakList,
            ctrl == DISABLE_ALL, ctrl == DISABLE_VISITOR))
    }

    fun forbiddenList(cb: Client, ctx: String, st: ReqStrategy, sid: Long, subSid: Long) = call(cb, ctx, st) {
        val ch = channel(sid)
        cb.onReceive(ETSessForbiddenList(ctx, sid, subSid, ch.textBans.sorted().toLongArray(), ch.voiceBans.sorted().toLongArray()))
    }

    fun chat(cb: Client, ctx: String, st: ReqStrategy, topSid: Long, toUid: Long, text: String) = call(cb, ctx, st) {
        val m = sessions[cb]?.takeIf { it.topSid == topSid }
        val to = members[toUid]?.takeIf { it.topSid == topSid }
        val res = when {
            m == null -> RES_NOT_IN_CHANNEL
            m.uid in channel(topSid).textBans -> CHAT_TEXT_DISABLE
            to == null -> CHAT_U_LEFT
            else -> RES_OK
        }
        if (res == RES_OK) {
            to!!.cb.onReceive(ETSessChatText(null, topSid, to.subSid, m!!.uid, m.props?.get(UINFO_NICK)?.let { String(it) } ?: "", text))
        }
        cb.onReceive(ERequestOperRes(ctx, topSid, 0, res, toUid))
    }

    private fun call(cb: Client, ctx: String, st: ReqStrategy, work: () -> Unit) {
        if (online) {
            exec.execute(work)
        } else {
            exec.schedule({ cb.onReceive(ERequestOperRes(ctx, 0, 0, RES_TIMEOUT)) }, st.getTimeoutMs(), TimeUnit.MILLISECONDS)
        }
    }

    private fun <T> runOnServer(work: () -> T): T = exec.submit(Callable { work() }).get()

    private fun channel(topSid: Long) = channels.getOrPut(topSid) { Channel(topSid) }

    private fun info(ch: Channel, sid: Long) = ch.info.getOrPut(sid) {
        SparseArray<ByteArray>().apply {
            put(SIT_SID, "$sid".toByteArray())
            put(SIT_PID, "${ch.topSid}".toByteArray())
        }
    }

    /**
     * RES_OK when the caller is in topSid and, with admin, holds an admin role for subSid.
     */
    private fun check(cb: Client, topSid: Long, subSid: Long, admin: Boolean): Int {
        val m = sessions[cb]
        return when {
            m == null || m.topSid != topSid -> RES_NOT_IN_CHANNEL
            admin && !isAdminRole(roleOf(channel(topSid), m.uid, subOf(topSid, subSid))) -> RES_NO_PERMISSION
            else -> RES_OK
        }
    }

    /**
     * Sub-channel 0 stands for the top channel itself.
     */
    private fun subOf(topSid: Long, subSid: Long) = if (subSid == 0L) topSid else subSid

    private fun roleOf(ch: Channel, uid: Long, subSid: Long): Int = ch.roles[uid]?.let { it[subSid] ?: it[ch.topSid] } ?: 0

    private fun isAdminRole(role: Int) = role >= CMANAGER && role != POLICE

    /**
     * Permission bits by role: 1 text, 2 the mic queue, 4 kicks, 8 roles.
     */
    private fun permOf(role: Int): Long = 1L or (if (isAdminRole(role)) 2L else 0L) or
            (if (role >= MANANGER && role != POLICE) 4L else 0L) or (if (role in VICE_OWNER..OWNER) 8L else 0L)

    private fun rolers(ch: Channel, uid: Long) = ch.roles[uid].orEmpty().map { (sid, role) -> SubChannelRoler(sid, role) }

    private fun userInfo(m: Member): UserInfo {
        val ints = hashMapOf(UINFO_UID to m.uid, UINFO_TOPSID to m.topSid, UINFO_SUBSID to m.subSid)
        val strs = m.props?.clone() ?: SparseArray()
        val roles = rolers(channel(m.topSid), m.uid)
        val buf = ByteBuffer.allocate(4 + 6 * roles.size).order(ByteOrder.LITTLE_ENDIAN).putInt(roles.size)
        roles.forEach { buf.putInt(it.mSubSid.toInt()).putShort(it.mRoler.toShort()) }
        strs.put(UINFO_ROLE, buf.array())
        return UserInfo(ints, strs)
    }

    private fun toChannel(topSid: Long, event: Any, except: Member? = null) =
        members.values.filter { it.topSid == topSid && it !== except }.forEach { it.cb.onReceive(event) }

    private fun moveMember(m: Member, subSid: Long) {
        m.subSid = subSid
        info(channel(m.topSid), subSid)
        toChannel(m.topSid, ETSessUsers(null, m.topSid, subSid, listOf(userInfo(m)), LongArray(0), 0), m)
    }

    private fun removeMember(m: Member) {
        members.remove(m.uid)
        sessions.remove(m.cb)
        channels[m.topSid]?.let { ch ->
            removeFromMic(ch, m.uid)
            ch.multiMic.remove(m.uid)
        }
        toChannel(m.topSid, ETSessUsers(null, m.topSid, m.subSid, emptyList(), longArrayOf(m.uid), 0))
    }

    private fun removeFromMic(ch: Channel, uid: Long) {
        if (ch.mic.indexOf(uid) == 0) {
            ch.micTime = MIC_TIME
        }
        ch.mic.remove(uid)
    }
}
