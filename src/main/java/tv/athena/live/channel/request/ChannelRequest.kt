/*
 * Defines the request payloads for channel, text, mic-queue and broadcast operations as data
 * classes nested in ChannelRequest, each extending AbsChannelRequest. ChannelRequest itself holds
 * no state and serves only as a namespace. Each payload is a plain value holder: its constructor
 * fills the fields and nothing here validates them. In the generated equals, hashCode and
 * toString, array fields (LongArray, ByteArray, ShortArray, IntArray) are compared by reference,
 * not by content.
 */
package tv.athena.live.channel.request

import android.util.SparseArray

/**
 * The nested classes are not inner, so building one needs no ChannelRequest instance; Java refers
 * to them as ChannelRequest.JoinRequest and so on.
 */
class ChannelRequest {
    data class QueryUserInfoRequest(
        var sid: Long = 0,
        var uids: LongArray? = null
    ) : AbsChannelRequest()

    data class JoinRequest @JvmOverloads constructor(
        var sid: Long = 0,
        var subSid: Long = 0,
        var props: SparseArray<ByteArray>? = null,
        var appJoinType: Int = 0,
        var operator: String? = null,
        var businessId: Int = 0
    ) : AbsChannelRequest()

    /**
     * Java can call this with (), (sid) or (sid, subSid); any omitted id becomes 0.
     */
    data class GetBulletinRequest @JvmOverloads constructor(
        var sid: Long = 0,
        var subSid: Long = 0
    ) : AbsChannelRequest()

    /**
     * disable and beOperated have no defaults, so the Java overloads only drop trailing defaulted
     * parameters. They are (sid, subSid, disable, beOperated, reason), (sid, subSid, disable,
     * beOperated), (sid, disable, beOperated) and (disable, beOperated). beOperated is a val:
     * changing it requires copy(beOperated = ...).
     */
    data class DisableTextRequest @JvmOverloads constructor(
        var sid: Long = 0,
        var subSid: Long = 0,
        var disable: Boolean,
        val beOperated: Long,
        var reason: ByteArray? = null
    ) : AbsChannelRequest()

    /**
     * Has the same fields as DisableTextRequest, but because the generated equals checks the
     * class, a text request and a voice request with identical values are never equal.
     */
    data class DisableVoiceRequest @JvmOverloads constructor(
        var sid: Long = 0,
        var subSid: Long = 0,
        var disable: Boolean,
        val beOperated: Long,
        var reason: ByteArray? = null
    ) : AbsChannelRequest()

    /**
     * @param sid 频道操作Id
     * @param subSid 频道操作Id
     */
    data class SubChannelForbiddenLisRequest @JvmOverloads constructor(
        var sid: Long = 0,
        var subSid: Long = 0
    ) : AbsChannelRequest()

    /**
     * textCtrl is a val that defaults to 0, so it stays fixed after construction while sid and
     * subSid can be reassigned.
     */
    data class DisableSubChannelTextRequest @JvmOverloads constructor(
        var sid: Long = 0,
        var subSid: Long = 0,
        val textCtrl: Int = 0
    ) : AbsChannelRequest()


    ///单聊消息
    data class SendOneChatRequest @JvmOverloads constructor(
        var topSid: Long,
        var toUid: Long = 0, //发送给谁
        var chat: String, //聊天内容
        var cxt: String?
    ) : AbsChannelRequest()

    /**
     * All four fields default to 0, so a request built with no arguments asks for offset 0 and
     * count 0.
     */
    data class QueryUserInfoPageRequest @JvmOverloads constructor(
        var topSid: Long = 0,
        var subSid: Long = 0,
        var pos: Int = 0,//偏移量
        var num: Int = 0//拉取数
    ) : AbsChannelRequest()

    /**
     * Unlike most requests here, uid comes before topsid. All three are Long, so swapping them in
     * a positional call still compiles.
     */
    data class PermOfUserChatCtrlRequest @JvmOverloads constructor(
        var uid: Long,
        var topsid: Long,
        var subSid: Long
    ) : AbsChannelRequest()

    /**
     * Java gets a no-argument constructor that leaves topsid at 0.
     */
    data class ChannelInfoRequest @JvmOverloads constructor(
        var topsid: Long = 0
    ) : AbsChannelRequest()

    /**
     * sids is required, but keys may be omitted and is then null. All fields except topsid are
     * val.
     */
    data class SubChannelInfoRequest @JvmOverloads constructor(
        var topsid: Long,
        var sids: LongArray,
        val all: Boolean,
        val keys: ShortArray? = null
    ) : AbsChannelRequest()

    /**
     * extend defaults to null, so Java can build this with (topsid, page) only.
     */
    data class PageSubChannelInfoRequest @JvmOverloads constructor(
        var topsid: Long,
        var page: Int,
        var extend: HashMap<String, String>? = null
    ) : AbsChannelRequest()

    /**
     * Both ids are required Longs, so the compiler cannot catch them being passed in the wrong
     * order.
     */
    data class OnlineCountRequest @JvmOverloads constructor(
        var rootSid: Long,
        var sid: Long
    ) : AbsChannelRequest()

    /**
     * When passwd is omitted, the default expression runs for each construction, giving every
     * instance its own zero-length array.
     */
    data class ChangeSubChannelRequest @JvmOverloads constructor(
        var sid: Long,
        var subSid: Long,
        val passwd: ByteArray = "".toByteArray()
    ) : AbsChannelRequest()

    /**
     * Both arguments are required; the constructor provides no defaults.
     */
    data class UserPermissionsRequest @JvmOverloads constructor(
        var topsid: Long,
        var uid: Long
    ) : AbsChannelRequest()

    /**
     * Only userPerm has a default, so Java gets just a five-argument overload that sets it to
     * false.
     */
    data class ChangeUserRolesAndPermRequest @JvmOverloads constructor(
        var topsid: Long,
        var subsid: Long,
        var uid: Long,
        var orignRoler: Int,
        var targetRoler: Int,
        var userPerm: Boolean = false
    ) : AbsChannelRequest()

    /**
     * subSids holds boxed Long values, and ArrayList equality compares elements. Two requests with
     * equal lists are therefore equal, unlike the LongArray fields elsewhere.
     */
    data class PullSubChAdminReq @JvmOverloads constructor(
        var topsid: Long,
        var subSids: ArrayList<Long>

    ) : AbsChannelRequest()

    /**
     * toString prints the payload array's identity rather than its bytes, and equality compares
     * the payload by reference.
     */
    data class TransmitDataViaSignalTunelReq @JvmOverloads constructor(
        var dstSrvName: String,
        var uri: Int,
        var payload: ByteArray

    ) : AbsChannelRequest()

    /**
     * len is stored as given; nothing here ties it to the length of data. The two SparseArray
     * fields use int keys with byte-array values, and both must be passed explicitly, even when
     * null.
     */
    data class TextReq @JvmOverloads constructor(
        var svcType: Int,
        var sid: Long,
        var subSid: Long,
        var len: Int,
        var data: String,
        var extInfo: SparseArray<ByteArray>?,
        var extProps: SparseArray<ByteArray>?
    ) : AbsChannelRequest()


    /**
     * 获取麦位列表
     * @param topSid 频道操作Id
     */
    data class MicListReq @JvmOverloads constructor(
        var topSid: Long
    ) : AbsChannelRequest()

    /**
     * 设置麦位开关状态
     * @param topSid 频道操作Id
     * @param isMute 麦位开关状态
     */
    data class MicMuteReq @JvmOverloads constructor(
        var topSid: Long,
        var isMute: Boolean
    ) : AbsChannelRequest()

    /**
     * 邀请合唱
     * @param topSid 频道操作Id
     * @param inviteeUid 受邀对方uid
     * @param invitedUid 被邀对方uid
     */
    data class InviteModChorusMicReq @JvmOverloads constructor(
        var topSid: Long,
        var inviteeUid: Long,
        var invitedUid: Long
    ) : AbsChannelRequest()

    /**
     * 取消合唱
     * @param topSid 频道操作Id
     * @param inviteeUid 受邀对方uid
     * @param invitedUid 被邀对方uid
     */
    data class CancelModChorusMicReq @JvmOverloads constructor(
        var topSid: Long,
        var inviteeUid: Long,
        var invitedUid: Long
    ) : AbsChannelRequest()

    /**
     * 上麦
     * @param topSid 频道操作Id
     */
    data class JoinMicReq @JvmOverloads constructor(
        var topSid: Long
    ) : AbsChannelRequest()

    /**
     * 下麦
     * @param topSid 频道操作Id
     */
    data class LeaveMicReq @JvmOverloads constructor(
        var topSid: Long
    ) : AbsChannelRequest()

    /**
     * 回应连麦
     * @param topSid 频道操作Id
     * @param uid 被邀对方uid
     * @param isAccept 是否接受邀请，true：接受，false：拒绝
     */
    data class ResponseLinkMicReq @JvmOverloads constructor(
        var uid: Long,
        var topSid: Long,
        var isAccept: Boolean
    ) : AbsChannelRequest()

    /**
     * 踢出麦位
     * @param uid 受邀对方uid
     * @param topSid 频道操作Id
     */
    data class KickOffMicReq @JvmOverloads constructor(
        var uid: Long,
        var topSid: Long
    ) : AbsChannelRequest()

    /**
     * 拖麦上麦
     * @param uid 受邀对方uid
     * @param topSid 频道操作Id
     */
    data class DragOnMicReq @JvmOverloads constructor(
        var uid: Long,
        var topSid: Long
    ) : AbsChannelRequest()

    /**
     * 房主设置改变麦位状态
     * @param topSid 频道操作Id
     */
    data class ChangeMicStatusReq @JvmOverloads constructor(
        var topSid: Long,
        var disable: Boolean
    ) : AbsChannelRequest()

    /**
     * 设置麦位双排
     * @param topSid 频道操作Id
     */
    data class MicDoubleTimeReq @JvmOverloads constructor(
        var topSid: Long
    ) : AbsChannelRequest()

    /**
     * 移动麦后队列
     * @param topSid 频道操作Id
     */
    data class MicMoveQueueReq @JvmOverloads constructor(
        var topSid: Long,
        var uid: Long,
        var is_down: Boolean
    ) : AbsChannelRequest()

    /**
     * 置麦前队列顶
     * @param topSid 频道操作Id
     * @param uid 受邀对方uid
     */
    data class MicMoveTopReq @JvmOverloads constructor(
        var topSid: Long,
        var uid: Long
    ) : AbsChannelRequest()

    /**
     * 设置麦前队列时长
     * @param topSid 频道操作Id
     * @param uid 受邀对方uid
     * @param time 设置麦前队列时长
     */
    data class SetTopQueueTimeReq @JvmOverloads constructor(
        var topSid: Long,
        var uid: Long,
        var time: Int
    ) : AbsChannelRequest()

    /**
     * 添加用户为后麦队列
     * @param topSid 频道操作Id
     * @param uid 受邀对方uid
     * @param time 设置时长
     */
    data class Add2ndQueueAndChorusReq @JvmOverloads constructor(
        var topSid: Long,
        var uid: Long,
        var time: Int
    ) : AbsChannelRequest()


    /**
     * 请求历史纯文本消息
     */
    data class HistoryMessageTextReq @JvmOverloads constructor(
        var topsid: Long,
        var subSid: Long
    ) : AbsChannelRequest()

    /**
     * 请求可以指定条数的历史纯文本消息
     */
    data class HistoryMessageTextCountReq @JvmOverloads constructor(
        var topsid: Long,
        var subSid: Long,
        /**
         * 请求消息条数
         */
        var requestMsgCount: Int
    ) : AbsChannelRequest()


    /**
     * 踢子频道
     * @param sid 踢子频道topSid
     * @param subSid 踢子频道subSid
     * @param beRemoved 被踢uid
     * @param secs 踢的时长(秒)
     * @param reason 踢原因
     */
    data class DirectKickOffReq @JvmOverloads constructor(
        var sid: Long,
        var subSid: Long,
        var beRemoved: Long,
        var secs: Int,
        var reason: ByteArray?
    ) : AbsChannelRequest()

    /**
     * 踢出本组所有子频道
     * @param sid 踢子频道topSid
     * @param subSid 踢子频道subSid
     * @param beRemoved 被踢uid
     * @param secs 踢的时长(秒)
     * @param reason 踢原因
     */
    data class KickToTopChannelReq @JvmOverloads constructor(
        var sid: Long,
        var subSid: Long,
        var beRemoved: Long,
        var secs: Int,
        var reason: ByteArray?
    ) : AbsChannelRequest()


    /**
     * 异步业务订阅接口
     * @param isSub 是否订阅，false取消订阅
     * @param appids 业务id
     */
    data class SubSvcBroadcastReq @JvmOverloads constructor(
        var isSub: Boolean,
        var appids: IntArray
    ) : AbsChannelRequest()

    /**
     * 异步业务订阅接口
     * @param isSub 是否订阅，false取消订阅
     * @param sid  MainSid顶级频道 无则0
     * @param svcType 异步业务
     */
    data class SubBroadcastReq @JvmOverloads constructor(
        var sid: Long,
        var isSub: Boolean,
        var svcType: Int
    ) : AbsChannelRequest()

    /**
     * 异步广播文本消息接口
     */
    data class SendBroadcastTextReq @JvmOverloads constructor(
        var data: String?,          // 聊天内容
        var roleMask: Long?,        // 角色权限
        var subSids: LongArray?,    // 子频道
        var extInfoMap: Map<Int, String>?   // 扩展字段
    ) : AbsChannelRequest()


    /**
     * context is nullable but has no default, so every caller must pass a value, even if it is
     * null.
     */
    data class SessAdminModChorusMicReq @JvmOverloads constructor(
        /**
         * 主频道sid
         */
        var topSid: Long,

        /**
         * true：邀请合唱，false：取消合唱
         */
        var add: Boolean,

        /**
         * 受邀对方uid
         */
        var invitee: Long,

        /**
         * 优先上麦的麦位序号
         */
        var micFirst: Long,

        /**
         * 请求上下文，请尽量填写
         */
        var context: String?
    ) : AbsChannelRequest()

    /**
     * mProps keys are boxed Short values. The map can be null and, like ctx, has no default, so
     * both must be supplied.
     */
    data class UpdateChInfoReq @JvmOverloads constructor(
        var topSid: Long,
        var subSid: Long,
        var mProps: HashMap<Short, ByteArray>?, //map 结构
        var ctx: String?
    ) : AbsChannelRequest()
}
