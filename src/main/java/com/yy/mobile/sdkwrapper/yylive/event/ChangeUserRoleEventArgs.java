/*
 * Describes one role change in a channel: the admin who acted, the affected uid, the sid and
 * sub-sid, the new role, an operation code, gender and several nickname fields. The ids, role and
 * op are final and set once in the constructor. The flags, lists and event fields further down are
 * public and mutable and start as false, empty or null. Handling code uses them to mark whether to
 * notify, which uids need detail requests, and to attach the login-role or role-change event
 * before passing the object on. The nested class bundles channel info, the login user's power info
 * and a request flag.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;

import java.util.ArrayList;
import java.util.List;

import tv.athena.live.channel.api.event.RolesChangeEvent;

/**
 * 角色变更
 */
public class ChangeUserRoleEventArgs extends BaseChannelInfo {
    /**
     * Operation codes to compare with getOp(); the constructor stores op as passed and does not
     * check that it is one of these four.
     */
    public final static int OP_NULOP = 0;
    public final static int OP_ADD = 1;
    public final static int OP_REMOVE = 2;
    public final static int OP_CHANGE = 3;

    /**
     * sid and mSubSid are set from their own parameters and are separate from the topsid and asid
     * that go to the base class.
     */
    private final long sid;
    private final long mSubSid;
    private final long mAdmin;
    private final long mUid;
    private final int mOp;
    private final int mRoler;
    /**
     * Gender and the name fields are public and non-final, so they can be changed after
     * construction, unlike the ids above.
     */
    public int mGender;

    public String nick;
    public String baiduNick;
    public String tiebaNick;
    public String yyId;

    public ChangeUserRoleEventArgs(long topsid, long asid, String context, long admin, long uid, long sid, long subSid,
                                   int role, int op, int gender, String nick, String baiduNick, String tiebaNick, String yyId) {
        super(topsid, asid, context);
        this.mAdmin = admin;
        this.mUid = uid;
        this.sid = sid;
        this.mSubSid = subSid;
        this.mRoler = role;
        this.mOp = op;

        this.mGender = gender;
        this.nick = nick;
        this.baiduNick = baiduNick;
        this.tiebaNick = tiebaNick;
        this.yyId = yyId;

    }

    public long getSid() {
        return sid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public long getAdmin() {
        return mAdmin;
    }

    public long getUid() {
        return mUid;
    }

    public int getOp() {
        return mOp;
    }

    /**
     * Returns the value passed as role to the constructor.
     */
    public int getRole() {
        return mRoler;
    }

    /**
     * 是否需要通知
     */
    public boolean isNotify = false;
    /**
     * 是否需要请求自己的权限(用户信息收集完毕后，通知vm)
     */
    public boolean needCurUidReqUserPermissions = false;
    /**
     * 需要请求用户详情的列表
     */
    public List<Long> needRequestDetailUidList = new ArrayList<>();

    /**
     * 需要请求的用户信息
     */
    @Deprecated
    public List<Long> needRequestChannelUserInfoList = new ArrayList<>();
    /**
     * 用户自己角色信息 回调事件参数， 修改前需要考虑下
     */
    public IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs mIChannelLinkClientOnChannelCurrentLoginRolersEventArgs;

    /**
     * 角色改变事件
     */
    public RolesChangeEvent rolesChangeEvent;

    /**
     * {@link IChannelLinkClient#onChannelCurrentLoginRolers}参数对象
     */
    public static final class IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs {
        /**
         * All three values are fixed at construction and there are no setters, so new values need
         * a new instance.
         */
        private final ChannelInfo mChannelInfo;
        private final ChannelLoginUserPowerInfo mChannelLoginUserPowerInfo;
        private final boolean mIsRequest;

        public IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs(ChannelInfo channelInfo,
                                                                        ChannelLoginUserPowerInfo channelLoginUserPowerInfo, boolean isRequest) {
            this.mChannelInfo = channelInfo;
            this.mChannelLoginUserPowerInfo = channelLoginUserPowerInfo;
            this.mIsRequest = isRequest;
        }

        /*
         *	频道信息
         */
        public ChannelInfo getChannelInfo() {
            return mChannelInfo;
        }

        /*
         *	角色权限信息
         */
        public ChannelLoginUserPowerInfo getChannelLoginUserPowerInfo() {
            return mChannelLoginUserPowerInfo;
        }

        /**
         * true: 是获取接口
         * false: 是变更接口
         */
        public boolean getIsRequest() {
            return mIsRequest;
        }
    }

    @Override
    public String toString() {
        // Includes the public mutable fields, so the output shows their state at the moment of the
        // call, such as the current contents of needRequestDetailUidList.
        return "ChangeUserRoleEventArgs{" +
                "sid=" + sid +
                ", mSubSid=" + mSubSid +
                ", mAdmin=" + mAdmin +
                ", mUid=" + mUid +
                ", mOp=" + mOp +
                ", mRoler=" + mRoler +
                ", mGender=" + mGender +
                ", nick='" + nick + '\'' +
                ", baiduNick='" + baiduNick + '\'' +
                ", tiebaNick='" + tiebaNick + '\'' +
                ", yyId='" + yyId + '\'' +
                ", isNotify=" + isNotify +
                ", needCurUidReqUserPermissions=" + needCurUidReqUserPermissions +
                ", needRequestDetailUidList=" + needRequestDetailUidList +
                ", needRequestChannelUserInfoList=" + needRequestChannelUserInfoList +
                ", mIChannelLinkClientOnChannelCurrentLoginRolersEventArgs=" + mIChannelLinkClientOnChannelCurrentLoginRolersEventArgs +
                ", rolesChangeEvent=" + rolesChangeEvent +
                '}';
    }
}
