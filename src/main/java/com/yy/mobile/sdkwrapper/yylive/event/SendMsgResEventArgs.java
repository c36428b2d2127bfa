/*
 * Carries the result of sending a channel chat message. It holds the channel identifiers passed to
 * BaseChannelInfo, the sid, subSid and uid, a uuid string, an int reason and a props object. All
 * fields are final and are set once by the constructor; the class only exposes them through
 * getters. Callers compare getReason() against the int constants declared here.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;
import com.yy.mobile.bizmodel.live.ChannelChatMsgResProps;

/**
 * 发送消息的返回结果.
 */
public class SendMsgResEventArgs extends BaseChannelInfo {

    /**
     * Values that getReason() may be compared against. The numbering has gaps (there is no 22 or
     * 33), so code should match on the constant names rather than assume a continuous range.
     */
    public static final int PASS = 0;                  ///<0 检测通过
    public static final int GLOBAL_BLACK_LIST = 1;     ///<1 命中了全局安全关键字，用来去客户端显示颜色的，没有本质区别的
    public static final int TID_NOT_FOUND = 2;         ///<2 没有这个频道设置信息
    public static final int SID_NOT_FOUND = 3;         ///<3 找不到这个子频道信息
    public static final int USER_NOT_EXIST = 4;        ///<4 发送者还没有进行子频道激活
    public static final int CHAN_DISABLE_TEXT = 5;     ///<5 频道禁止发言
    public static final int USR_DISABLE_TEXT = 6;      ///<6 用户被禁止发言
    public static final int VISITOR_DISALBE_TEXT = 7;  ///<7 不允许游客发言
    public static final int ACCESS_TIME_LIMIT = 8;     ///<8 型号版本对应的频道进入时间限制未到
    public static final int INTERVAL_TIME_LIMIT = 9;   ///<9 发言过于频繁，发言时间间隔限制
    public static final int BIND_PHONE_LIMIT = 10;     ///<10 无手机号发言被限制
    public static final int TEXT_COUNTER_LIMITED = 11; ///<11 短时间发言次数限制
    public static final int FILTER_LIMITED = 12;       ///<12 其他发言限制
    public static final int CHAN_TIMEOUT = 13;         ///<13 用户频道等级不够
    public static final int ROLE_TIMEOUT = 14;         ///<14 用户角色等级不够
    public static final int ONLINE_TIMEOUT = 15;      ///<15 用户在线等级不够
    public static final int DISABLE_TIMEOUT = 16;     ///<16 普通用户指定时间后不允许发言
    public static final int ANONYMOUS_UID = 17;       ///<17 用户是匿名用户不能发言
    public static final int REQ_LIMITED = 18;         ///<18 用户的请求限制频率接近上线，被短暂拒绝
    public static final int TEXT_MAX_LONG_LIMITED = 19; ///<19 文字过长限制
    public static final int TEXT_LENGTH_LIMITED = 20;   ///<20 个人文字内容过长限制，统计的文字长度和参与排序的长度不一样
    public static final int TICKET_OR_URL_LIMITED = 21; ///<21 个人门票或URL数量限制
    public static final int REN_PIN_LIMITED = 23;      ///<23 个人文字重复
    public static final int REN_BAN_TIME_SEC = 24;     ///<24 无法在短时间（比如4秒）发超过3次
    public static final int POLICE_LIMITED = 25;       ///<25 发言涉嫌违规
    public static final int VIP_EXPRESSION_TOO_MUCH_LIMITED = 26;     ///<26 VIP表情发送过多
    public static final int TICKET_TOO_MUCH = 27;         ///<27 门票信息过多
    public static final int SPECIFIC_TICKET_TOO_MUCH = 28; ///<28 特定门票过多
    public static final int TICK_LIMITED = 29;          ///<29 门票数量限制（共用到TICKET_OR_URL_LIMITED中）
    public static final int URL_LIMITED = 30;           ///<30 url数量限制（共用到TICKET_OR_URL_LIMITED中）
    public static final int NORNAL_TEXT_INTERVAL_LIMITED = 31; ///<31 10秒内普通用户最多发送消息的条数控制
    public static final int MANAGER_TEXT_INTERVAL_LIMITED = 32; ///<32 超过10秒内管理员用户最多发送消息的条数控制
    public static final int RENPIN_UNIFY_RES = 34;      ///<34 可配置信息超出权限

    public static final String UINFO_INVALID_STR = "";

    /**
     * A separate numbering from the reason codes above, so the value 1 here has nothing to do with
     * GLOBAL_BLACK_LIST.
     */
    public static final int PROP_ACCESS_WAITING_TIME = 1; ///<错误相关属性:需要等待的时间(秒)
    public static final int PROP_INTERVAL_LEFT_TIME = 2; ///<错误相关属性: 等待时间(s)
    public static final int PROP_TEXT_LIMIT_LENGTH = 3;  ///<错误相关属性: 字符限制长度(个)
    public static final int PROP_FILTER_LIMIT_REASON = 4; ///<属性：过滤限制原因字符串
    public static final int PROP_GLOBAL_FILTER_RESCODE = 5; ///<属性：全球禁库过滤返回码

    private final long subSid;
    private final long sid;
    private final long uid;
    /**
     * Holds whichever int the caller passed; the constructor does not check it against the
     * constants above.
     */
    private final int reason;
    /**
     * The annotation documents that props is non-null, but the constructor does not check it, so
     * the caller has to supply a real object.
     */
    @NonNull
    private final ChannelChatMsgResProps props;
    private final String uuid;

    /**
     * topsid, asid and context go to BaseChannelInfo. The parameter order is sid, subSid, uid,
     * then uuid; with three adjacent longs, a swapped pair still compiles and silently mixes up
     * the identifiers.
     */
    public SendMsgResEventArgs(long topsid, long asid, String context, long sid, long subSid, long uid, String uuid,
                               int reason, @NonNull ChannelChatMsgResProps channelChatMsgResProps) {
        super(topsid, asid, context);
        this.sid = sid;
        this.subSid = subSid;
        this.uid = uid;
        this.reason = reason;
        this.props = channelChatMsgResProps;
        this.uuid = uuid;
    }

    public long getSid() {
        return sid;
    }

    public long getSubSid() {
        return subSid;
    }

    public long getUid() {
        return uid;
    }

    public int getReason() {
        return reason;
    }

    @NonNull
    public ChannelChatMsgResProps getProps() {
        return props;
    }

    /**
     * Returns the uuid field despite the different casing of the method name.
     */
    public String getUUid() {
        return uuid;
    }

    /**
     * Prints subSid, sid, uid, reason and props only; uuid and the BaseChannelInfo fields are left
     * out of the text.
     */
    @Override
    public String toString() {
        return "SendMsgResEventArgs{" +
                "subSid=" + subSid +
                ", sid=" + sid +
                ", uid=" + uid +
                ", reason=" + reason +
                ", props=" + props +
                '}';
    }
}
