/*
 * Stand-in for the signal SDK (not the real SDK): the answer and push types of the in-process
 * stand-in server (SignalServer). Each holds the values that the channel library turns into its
 * EventArgs; a code tells apart the cases that one type serves.
 */
package tv.athena.live.signalapi.entity

import android.util.SparseArray
import java.util.TreeMap

class AthSessEvent {

    /**
     * Base of every answer and push: the request's context (null on a push) and the channel.
     */
    open class EventBase(val context: String?, val topSid: Long, val subSid: Long)

    class SubChannelRoler(@JvmField val mSubSid: Long, @JvmField val mRoler: Int)

    /**
     * A user as the server describes it: numeric values and byte values keyed by UINFO ids.
     */
    class UserInfo(val intVals: HashMap<Int, Long>, val strVals: SparseArray<ByteArray>)

    /**
     * The outcome of an operation; res is RES_OK or the reason of a refusal. uid is the user that
     * the operation concerns.
     */
    class ERequestOperRes(context: String?, topSid: Long, subSid: Long, val res: Int, val uid: Long = 0) :
        EventBase(context, topSid, subSid)

    class ETSessJoinRes(
        context: String?, topSid: Long, subSid: Long, val success: Boolean, val errId: Int, val reason: String,
        val uid: Long, val roles: List<SubChannelRoler>, val sitOwner: Long, val kickContext: ByteArray?
    ) : EventBase(context, topSid, subSid)

    /**
     * kind is KICK_MULTI (the uid joined elsewhere), KICK_DIRECT or KICK_TO_TOP.
     */
    class ETSessKickOff(
        context: String?, topSid: Long, subSid: Long, val kind: Int, val admin: Long, val uid: Long,
        val toCh: Long, val secs: Int, val reason: String
    ) : EventBase(context, topSid, subSid)

    /**
     * Users found by a query (from pos on), or, pushed, the users that joined and the uids that left.
     */
    class ETSessUsers(
        context: String?, topSid: Long, subSid: Long, val users: List<UserInfo>, val removes: LongArray, val pos: Int
    ) : EventBase(context, topSid, subSid)

    class ETSessChInfo(
        context: String?, topSid: Long, subSid: Long, val infos: List<SparseArray<ByteArray>>, val page: Int,
        val isLast: Boolean
    ) : EventBase(context, topSid, subSid)

    /**
     * Pushed with RES_OK and the props that changed, or answered with the reason of a refusal.
     */
    class EUpdateChInfo(context: String?, topSid: Long, subSid: Long, val res: Int, val props: SparseArray<ByteArray>) :
        EventBase(context, topSid, subSid)

    class ETSessOnlineCount(context: String?, topSid: Long, subSid: Long, val total: Int, val counts: TreeMap<Long, Int>) :
        EventBase(context, topSid, subSid)

    class ETSessAdminList(context: String?, topSid: Long, subSid: Long, val admins: TreeMap<Long, LongArray>) :
        EventBase(context, topSid, subSid)

    class ETSessGetUserPermRes(context: String?, topSid: Long, subSid: Long, val uid: Long, val permission: Long) :
        EventBase(context, topSid, subSid) {
        fun hasPerm(perm: Int): Boolean = perm != 0 && permission and perm.toLong() == perm.toLong()
    }

    class ETSessUpdateUserPerm(context: String?, topSid: Long, subSid: Long, val uid: Long, val permission: Long) :
        EventBase(context, topSid, subSid) {
        fun hasPerm(perm: Int): Boolean = perm != 0 && permission and perm.toLong() == perm.toLong()
    }

    /**
     * A role of uid set by admin; roles are all of uid's roles after it, adminChange whether an admin
     * role was given or taken.
     */
    class ETSessRoleChange(
        context: String?, topSid: Long, subSid: Long, val admin: Long, val uid: Long, val op: Int, val role: Int,
        val roles: List<SubChannelRoler>, val adminChange: Boolean
    ) : EventBase(context, topSid, subSid)

    class ETChangeFolderRes(context: String?, topSid: Long, subSid: Long, val fromSid: Long) :
        EventBase(context, topSid, subSid)

    class ETSessPullPeople(context: String?, topSid: Long, subSid: Long, val uid: Long, val admin: Long) :
        EventBase(context, topSid, subSid)

    class ETSessUserInfoChange(
        context: String?, topSid: Long, subSid: Long, val uid: Long, val gender: Long, val nick: String, val sign: String
    ) : EventBase(context, topSid, subSid)

    class ETSessCommonAuth(context: String?, topSid: Long, subSid: Long, val uid: Long, val data: ByteArray) :
        EventBase(context, topSid, subSid)

    /**
     * One change of the mic queue; type is the MIC_* code of the change, the lists are the queue
     * after it.
     */
    class ETSessMicEvent(
        context: String?, topSid: Long, subSid: Long, val type: Int, val micList: List<Long>,
        val multiMicList: List<Long>, val admin: Long = 0, val uid: Long = 0, val time: Int = 0,
        val flag: Boolean = false, val uids: List<Long> = emptyList(), val res: Int = 0, val cmd: Int = 0
    ) : EventBase(context, topSid, subSid)

    class ETSessText(
        context: String?, topSid: Long, subSid: Long, val uid: Long, val nick: String, val text: String,
        val uuid: String, val timestamp: Long, val extInfo: SparseArray<ByteArray>?
    ) : EventBase(context, topSid, subSid)

    class ETSessHistoryTextChatRes(context: String?, topSid: Long, subSid: Long, val texts: List<ETSessText>) :
        EventBase(context, topSid, subSid)

    /**
     * kind is FORBID_USER_TEXT, FORBID_CHANNEL_TEXT (status is the text control) or
     * FORBID_SPEAK_LIST (uids added to or taken from the speak white list).
     */
    class ETSessForbid(
        context: String?, topSid: Long, subSid: Long, val kind: Int, val admin: Long, val uid: Long,
        val uids: LongArray, val disable: Boolean, val status: Int, val reason: String
    ) : EventBase(context, topSid, subSid)

    class ETSessChatCtrl(
        context: String?, topSid: Long, subSid: Long, val uid: Long, val disableText: Boolean,
        val disableVoice: Boolean, val inSpeakable: Boolean, val allTextOff: Boolean, val visitorOff: Boolean
    ) : EventBase(context, topSid, subSid)

    class ETSessForbiddenList(context: String?, topSid: Long, subSid: Long, val textUids: LongArray, val voiceUids: LongArray) :
        EventBase(context, topSid, subSid)

    class ETSessChatText(context: String?, topSid: Long, subSid: Long, val from: Long, val nick: String, val text: String) :
        EventBase(context, topSid, subSid)

    companion object {
        const val RES_OK = 0
        const val RES_FAILED = 1
        const val RES_NOT_IN_CHANNEL = 2
        const val RES_NO_PERMISSION = 3
        const val RES_WRONG_PASSWD = 4
        const val RES_BANNED = 5
        const val RES_TIMEOUT = 408

        const val KICK_MULTI = 0
        const val KICK_DIRECT = 1
        const val KICK_TO_TOP = 2

        const val FORBID_USER_TEXT = 0
        const val FORBID_CHANNEL_TEXT = 1
        const val FORBID_SPEAK_LIST = 2
    }
}
