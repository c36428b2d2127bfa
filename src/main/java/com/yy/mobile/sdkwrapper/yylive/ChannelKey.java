/*
 * Defines integer codes for channel and channel-user properties, with every value distinct. They
 * are grouped by hex range: 0x100–0x109 hold basic channel info, 0x110–0x191 hold channel
 * parameters, 0x1000–0x1200 hold media parameters bounded by start and end markers, and
 * 0x2000–0x2030 hold user-info and status properties. ChannelStructInfo's key constants use
 * several of the same numbers written in decimal; for example, its CHINFO_NAME of 256 is SIT_NAME,
 * 0x100.
 */
package com.yy.mobile.sdkwrapper.yylive;

public class ChannelKey {
    /*
    基本信息
     */
    //channel name
    public static final int SIT_NAME = 0x100;
    //sid [数值必返回]
    public static final int SIT_SID = 0x101;
    //是否公开[数值必返回]
    public static final int SIT_ISPUB = 0x102;
    //是否白名单[数值必返回]
    public static final int SIT_ISLIMIT = 0x103;
    //公告 utf8[可选返回]
    public static final int SIT_BULLETIN = 0x104;
    //密码 md5[可选返回]
    public static final int SIT_LIMITPASSWD = 0x105;
    //创建者pid[可选返回]
    public static final int SIT_PID = 0x106;
    //创建者uid[数值必返回]
    public static final int SIT_OWNER = 0x107;
    //最大人数[可选返回]
    public static final int SIT_MEMBERLIMIT = 0x108;
    //是否加密码[数值可选返回]
    public static final int SIT_ISLIMITPASSWD = 0x109;

    /*
    频道参数
     */
    //创建时间，秒数[数值必返回]
    public static final int SIT_CREATETIME = 0x110;
    //编码率bps-可选返回
    public static final int SIT_CODECRATE = 0x111;
    //是否有密码-可选返回
    public static final int SIT_BHASPASSWD = 0x112;
    //模板样式-可选返回
    public static final int SIT_STYLE = 0x113;
    //微频道创建时间，UTC毫秒数-可选返回
    public static final int SIT_MICROTIME = 0x114;
    //微频道号-可选返回
    public static final int SIT_ALIASESID = 0x115;
    //类型1-可选返回
    public static final int SIT_TYPE = 0x116;
    //类型1名称!,多级!可选返回
    public static final int SIT_TYPESTRING = 0x117;
    //积分!可选返回
    public static final int SIT_JIFEN = 0x118;
    //排名!可选返回
    public static final int SIT_PAIMING = 0x119;

    /**
     * 0x11A to 0x11F continue the parameter run from SIT_PAIMING (0x119) without a gap, and
     * SIT_ISTXTLIMIT at 0x120 carries it on through 0x129.
     */
    public static final int SIT_REALTIME = 0x11A;

    public static final int SIT_BULLETINTIMESTAMP = 0x11B;

    public static final int SIT_INTRODUCE = 0x11C;

    public static final int SIT_VOICEQC = 0x11D;

    public static final int SIT_INFO_OPERATOR = 0x11E;

    public static final int SIT_ISPTYPE = 0x11F;

    public static final int SIT_ISTXTLIMIT = 0x120;

    public static final int SIT_TXTLIMITTIME = 0x121;

    /**
     * 0x122 is 290 in decimal, the value ChannelStructInfo gives CHINFO_CHANNEL_ORDER.
     */
    public static final int SIT_SUBCHANNEL_ORDER = 0x122;

    public static final int SIT_GUILD_LOGO = 0x123;

    public static final int SIT_GUILD_LOGO_URL = 0x124;

    /**
     * 0x125 is 293 in decimal, matching ChannelStructInfo.CHINFO_SIT_JIEDAI.
     */
    public static final int SIT_JIEDAI = 0x125;

    public static final int SIT_GUEST_WAITTIME = 0x126;

    public static final int SIT_GUEST_MAXTXTLEN = 0x127;

    public static final int SIT_GUEST_JOINMAIXU = 0x128;

    public static final int SIT_GUEST_ENABLELIMIT = 0x129;

    /**
     * The numbering jumps from 0x129 to 0x130, so 0x12A–0x12F have no constant here, and 0x131 is
     * skipped before SIT_GUEST_VOICE.
     */
    public static final int SIT_GUEST_TXTSPEED = 0x130;

    public static final int SIT_GUEST_VOICE = 0x132;

    public static final int SIT_GUESTCONTROL = 0x133;

    public static final int SIT_SEND_URL_TXT = 0x134;

    public static final int SIT_APPLY_JIFEN = 0x135;

    public static final int SIT_APPLY_ANNOUNCE = 0x136;

    public static final int SIT_GUEST_SEND_MSG_LIMIT = 0x137;

    public static final int SIT_LARGE = 0x138;

    public static final int SIT_CHORUS = 0x139;

    /**
     * Unlike the jump after 0x129, this run uses the hex letters: 0x13A to 0x13F follow SIT_CHORUS
     * at 0x139 directly.
     */
    public static final int SIT_ASSEMBLEFRAMENUM = 0x13A;
    public static final int SIT_ASSEMBLEQUALITYFRAMENUM = 0x13B;
    public static final int SIT_FRAMETRANSMODE = 0x13C;
    public static final int SIT_CRITICALFRAMETHRESHOLD = 0x13D; //锚点切换的临界时长 单位：秒
    public static final int SIT_MEMBER_SEND_URL_TXT = 0x13E;

    public static final int SIT_REMARKNAME = 0x13F; // 备注名称

    public static final int SIT_COMMANDBROADCAST = 0x140; // 是否广播消息

    public static final int SIT_GUEST_APPLY_NOTIFY = 0x141; //访客申请麦推送文案

    public static final int SIT_SEND_IMAGE = 0x142; // 频道对应SID是否是运营可发图
    public static final int SIT_GUEST_TXT_BINDMOBILE = 0x143; // 访客发言是否需要绑定手机

    public static final int SIT_VIPGRADE_SENDIMAGE = 0x144; //频道会员权益
    public static final int SIT_SUBCHANNEL_SEND_PICTURE = 0x145; //三级频道会员权益--1
    public static final int SIT_BUY_SESSID_FLAG = 0x146; // 三级频道运营是否开启不开麦收费功能，1:开启 0:不开启
    public static final int SIT_SHOW_RECRUIT_INFO = 0x147; // 是否显示厅封面招募入口标记 0:不显示  1: 显示

    /** 平台插件化相关能力定义 */
    public static final int SIT_APPAPPTYPEID = 0x151;
    /**
     * The plugin keys 0x151–0x156 come after a gap; no constant in this class takes 0x148–0x150.
     */
    public static final int SIT_APPPLUGINURL = 0x152;
    public static final int SIT_APPPLUGINVERSION = 0x153;
    public static final int SIT_APPPLUGINMD5 = 0x154;
    public static final int SIT_FORCEUPDATEVERSION = 0x155;
    public static final int SIT_APPNAME = 0x156; // 封装微频道插件名称

    /** 媒体发送方式下发 */
    public static final int SIT_MEDIA_TRANFPORT_STYLE = 0x180;
    // 访客连麦黑名单
    /** 禁止有连麦权限的用户申请连麦的流程下放 */
    public static final int SIT_GUEST_ACCESS_LIMIT = 0x183;
    /** 大型电台的访客上限下放 */
    public static final int SIT_GUEST_ACCESS_TOP_LIMIT = 0x184;
    /**
     * 0x185 to 0x189 continue directly from SIT_GUEST_ACCESS_TOP_LIMIT at 0x184.
     */
    public static final int SIT_ENABLE_RECEPTION_CONFIG = 0x185; // 是否支持客服卡片配置
    public static final int SIT_RECEPTION_PROMPT = 0x186; // 客服卡片推荐提示文字配置
    public static final int SIT_SESSION_CARD_PREFIX = 0x187; // 客服卡片会话主动/被动发送前缀文字配置
    public static final int SIT_SESSION_CARD_SUFFIX = 0x188; // 客服卡片会话主动/被动发送后缀文字配置
    public static final int SIT_ROLER_CHANGED = 0x189; // 角色变更

    /**
     * After SIT_ROLER_CHANGED at 0x189 the codes jump to 0x190, leaving 0x18A–0x18F unassigned in
     * this class.
     */
    public static final int SIT_SESSION_DOUBLE_RESEND = 0x190;

    /**
     * 0x191 is the highest channel-parameter key; the next block starts at SIT_MEDIA_PARAM_START,
     * 0x1000.
     */
    public static final int SIT_SESSION_CHOOSE_PROXY = 0x191;

    /*
    媒体参数
     */
    public static final int SIT_MEDIA_PARAM_START = 0x1000;
    /** 打包发流标识 1 打开，0 关闭 */
    public static final int SIT_MEDIA_PACK_AUDIO = 0x1001;
    /** 最小的用户数，达到后根据rtt选线路 */
    public static final int SIT_MEDIA_SELECT_PROXY_BY_RTT = 0x1002;
    /** 启动FEC的网络抖动值 (clientReport, 1:feced, lossRate, clientRtt) */
    public static final int SIT_MEDIA_FEC_PARAM = 0x1003;
    /** 启动FEC的起始丢包率档次 */
    public static final int SIT_MEDIA_FEC_START_MIN_DR = 0x1004;
    /** 启动FEC的结束丢包率档次 */
    public static final int SIT_MEDIA_FEC_START_MAX_DR = 0x1005;
    /** 启动FEC的最小网络抖动 */
    public static final int SIT_MEDIA_FEC_START_MIN_RTT = 0x1006;
    /** 启动FEC的最大网络抖动 */
    public static final int SIT_MEDIA_FEC_START_MAX_RTT = 0x1007;
    /** 启动LBR的offset */
    public static final int SIT_MEDIA_LBR_PARAM_OFFSET = 0x1008;
    /** 启动LBR的丢包率 */
    public static final int SIT_MEDIA_LBR_PARAM_LOSSRATE = 0x1009;
    /** 下发专门针对某个频道的LBR参数 */
    public static final int SIT_MEDIA_CHANNEL_LBR_PARAM = 0x1010;
    /** 下发专门的针对某个频道的fec参数 */
    public static final int SIT_MEDIA_CHANNEL_FEC_PARAM = 0x1011;
    /** 多路重传参数 */
    public static final int SIT_MULTI_RESEND_PARAM = 0x1012;
    /** 启动新抖动参数 */
    public static final int SIT_ENABLE_NEW_JITTER_PARAM = 0x1013;
    /** 统计数据上报参数 */
    public static final int SIT_STAT_UPLOAD_LEVEL_PARAM = 0x1014;

    /** 抖动局部触发上报参数 */
    public static final int SIT_CLIENT_USER_TRACE_PARAM = 0x1015;
    /** 交叉上报主备线路数据开关 */
    public static final int SIT_MEDIA_DOUB_MEDIA_BY_RTT = 0x1016;
    /** 减少抖动的发包策略参数；0开启；1关闭 */
    public static final int SIT_LOWLOST_JITTER_PARAM = 0x1017;
    /** 启播缓冲播放商 */
    public static final int SIT_JITTER_PREFETCH_COUNT = 0x1018;
    /** 抖动下20帧合一个大包 */
    public static final int SIT_PKT_SEND_INTERVAL_CNT = 0x1019;
    /**
     * Together with SIT_MEDIA_PARAM_START (0x1000), this bounds the media keys: each lies strictly
     * between them, from 0x1001 to 0x1019. The run jumps from 0x1009 to 0x1010, so a key k with
     * 0x1000 < k < 0x1200 falls in this group.
     */
    public static final int SIT_MEDIA_PARAM_END = 0x1200;

    /** 用户信息属性 */
    /** 显示控制 */
    public static final int SIT_UINFO_DISPLAY_CONTROL = 0x2000;
    //业务管理状态-可选
    public static final int SIT_SERVICE_STATUS = 0x2001;
    /**
     * 0x2002 and 0x2003 fill the block between SIT_SERVICE_STATUS (0x2001) and SIT_TEMPLATE_ID
     * (0x2004).
     */
    public static final int SIT_SERVICE_ACCESS = 0x2002;
    public static final int SIT_CHARGE_ACCESS = 0x2003;
    //频道模版ID-可选
    public static final int SIT_TEMPLATE_ID = 0x2004;
    //区服ID
    public static final int SIT_QUFU_ID = 0x2005;

    /**
     * The medal keys run from 0x2011 to 0x2016, and SIT_MEDAL_GRADE sits at 0x2021 after the jump
     * from 0x2019 to 0x2020; 0x2006–0x2010 have no constant here.
     */
    public static final int SIT_MEDAL_VIOLET_GOLD_SESSION = 0x2011;

    public static final int SIT_MEDAL_VIOLET_LOGO_URL = 0x2012;//勋章Logo
    public static final int SIT_MEDAL_NAME = 0x2013;  //勋章名称
    public static final int SIT_MEDAL_DESCRIPTION = 0x2014; //勋章描述
    public static final int SIT_MEDAL_LINK_URL = 0x2015; //勋章Action
    public static final int SIT_MEDAL_ID = 0x2016; //勋章ID

    public static final int SIT_AUTHENTICATED = 0x2017; //频道认证
    public static final int SIT_CREDIT_VALUE =  0x2018; //信用值
    public static final int SIT_DISBAND_APPLY_TIME = 0x2019; //解散申请时间

    public static final int SIT_DISBAND_STATUS = 0x2020; //解散申请状态

    //三级频道勋章等级
    public static final int SIT_MEDAL_GRADE = 0x2021;

    /**
     * 0x2030 is the largest value in the class.
     */
    public static final int SIT_CLOSE_REASON = 0x2030; // 频道间相互抢麦下线时，通知被下线的原因

}
