/*
 * Defines numeric role codes and static predicates that classify a user from a map of channel id
 * to role code. Most predicates look up subSid first and fall back to topSid only when subSid has
 * no entry, so a sub-channel role overrides the top-channel one. The police, owner and vice-owner
 * checks look at key 0 before either, and an entry there decides the answer alone. Callers pass
 * their own log tag so debug lines show which holder asked.
 */
package com.garvato.core.channel;

import java.util.Map;

import tv.athena.easysignal.log.LogUtil;

/**
 * 用户身份的标识类
 */
public class MemberType {

    private static final String TAG = "ch==MemberType";

    //----------------------------成员标识码---------------------------------
    public static final int NUL_ROLE = 0;//无该权限
    /**
     * Codes rise with rank, so range checks work: VISITOR 20 < MEMBER 100 < CMANAGER 150 <
     * MANANGER 200 < OWNER 255.
     */
    public static final int VISITOR = 20;
    public static final int NORMAL = 25;//普通用户
    public static final int DELETED = 50;
    public static final int TMPVIP = 66;//临时VIP用户
    public static final int VIP = 88;//VIP用户
    public static final int MEMBER = 100;//会员用户
    public static final int CMANAGER = 150;//次级管理员
    public static final int PMANAGER = 175;
    public static final int MANANGER = 200;//管理员
    public static final int VICE_OWNER = 230;//副频道主
    public static final int OWNER = 255;//频道主
    public static final int KEFU = 300;//客服
    /**
     * POLICE 400 sits above the channel ranks, so each range check that starts at a rank excludes
     * it by name.
     */
    public static final int POLICE = 400;//巡警
    public static final int SA = 1000;//超管

    /**
     * Guest means NUL_ROLE, VISITOR, NORMAL or DELETED; a user with no entry for either id is also
     * a guest, so an empty map returns true.
     */
    public static boolean isChannelGuest(long topSid, long subSid, Map<Long, Integer> channelRolerMap, String tag) {
        Integer role = channelRolerMap.get(subSid);
        if (role != null) {
            LogUtil.d(tag, "isChannelGuest subSid:role = " + role);

            // role is unboxed against an int constant, so these compare values, not Integer
            // identity.
            if (role == NUL_ROLE) {
                return true;
            }
            if (role == VISITOR) {
                return true;
            }
            if (role == NORMAL) {
                return true;
            }
            if (role == DELETED) {
                return true;
            }

            // Any other subSid role, e.g. MEMBER 100, returns false without consulting topSid.
            return false;
        } else {
            role = channelRolerMap.get(topSid);
            if (role != null) {
                LogUtil.d(tag, "isChannelGuest topSid:role = " + role);

                if (role == NUL_ROLE) {
                    return true;
                }

                if (role == VISITOR) {
                    return true;
                }

                if (role == NORMAL) {
                    return true;
                }

                if (role == DELETED) {
                    return true;
                }

                return false;

            }
        }
        return true;
    }

    /**
     * True only for MEMBER, TMPVIP or VIP; higher roles such as MANANGER 200 return false, and so
     * does a user with no entry.
     */
    public static boolean isChannelMember(long topSid, long subSid, Map<Long, Integer> channelRolerMap, String tag) {
        Integer role = channelRolerMap.get(subSid);
        if (role != null) {
            LogUtil.d(tag, "isChannelMember subSid:role = " + role);
            if (role == MEMBER) {
                return true;
            }
            if (role == TMPVIP) {
                return true;
            }
            if (role == VIP) {
                return true;
            }

            return false;
        } else {
            role = channelRolerMap.get(topSid);
            if (role != null) {
                LogUtil.d(tag, "isChannelMember topSid:role = " + role);
                if (role == MEMBER) {
                    return true;
                }
                if (role == TMPVIP) {
                    return true;
                }
                if (role == VIP) {
                    return true;
                }

                return false;

            }
        }
        return false;
    }

    /**
     * Strictly above MEMBER and not POLICE: CMANAGER 150, KEFU 300 and SA 1000 give true; MEMBER
     * 100 and POLICE 400 give false.
     */
    public static boolean isChannelMem(long topSid, long subSid, Map<Long, Integer> channelRolerMap, String tag) {
        Integer role = channelRolerMap.get(subSid);
        if (role != null) {
            LogUtil.d(tag, "isChannelMem subSid:role = " + role);
            return role > MEMBER && role != POLICE;
        } else {
            role = channelRolerMap.get(topSid);
            if (role != null) {
                LogUtil.d(tag, "isChannelMem topSid:role = " + role);
                return role > MEMBER && role != POLICE;
            }
        }
        return false;

    }

    /**
     * Threshold is MANANGER: 200, 230, 255, 300 and 1000 give true, PMANAGER 175 gives false. Its
     * log lines read isChannelAdmin.
     */
    public static boolean isChannelMA(long topSid, long subSid, Map<Long, Integer> channelRolerMap, String tag) {
        Integer role = channelRolerMap.get(subSid);
        if (role != null) {
            LogUtil.d(tag, "isChannelAdmin subSid:role = " + role);
            return role >= MANANGER && role != POLICE;
        } else {
            role = channelRolerMap.get(topSid);
            if (role != null) {
                LogUtil.d(tag, "isChannelAdmin topSid:role = " + role);
                return role >= MANANGER && role != POLICE;
            }
        }
        return false;

    }

    /**
     * At or below MANANGER, so NUL_ROLE 0 and NORMAL 25 both give true, while VICE_OWNER 230 gives
     * false; no entry gives false.
     */
    public static boolean isChannelMABelow(long topSid, long subSid, Map<Long, Integer> channelRolerMap, String tag) {
        Integer role = channelRolerMap.get(subSid);
        if (role != null) {
            LogUtil.d(tag, "isChannelMABelow subSid:role = " + role);
            return role <= MANANGER && role != POLICE;
        } else {
            role = channelRolerMap.get(topSid);
            if (role != null) {
                LogUtil.d(tag, "isChannelMABelow topSid:role = " + role);
                return role <= MANANGER && role != POLICE;
            }
        }
        return false;

    }

    /**
     * Threshold is CMANAGER 150, so PMANAGER 175 counts here but not in isChannelMA.
     */
    public static boolean isChannelAdmin(long topSid, long subSid, Map<Long, Integer> channelRolerMap, String tag) {
        Integer role = channelRolerMap.get(subSid);
        if (role != null) {
            LogUtil.d(tag, "isChannelAdmin subSid:role = " + role);
            return role >= CMANAGER && role != POLICE;
        } else {
            role = channelRolerMap.get(topSid);
            if (role != null) {
                LogUtil.d(tag, "isChannelAdmin topSid:role = " + role);
                return role >= CMANAGER && role != POLICE;
            }
        }
        return false;
    }

    public static boolean isChannelPOLICE(long topSid, long subSid, Map<Long, Integer> channelRolerMap, String tag) {

        // A key-0 entry decides alone: if key 0 maps to MANANGER, the result is false even when
        // subSid maps to POLICE.
        Integer role = channelRolerMap.get(0L);
        //先看看全频道的管理。
        if (role != null) {
            LogUtil.d(tag, "isChannelPOLICE subSid =0 :role = " + role);
            return role == POLICE;
        }

        role = channelRolerMap.get(subSid);
        if (role != null) {
            LogUtil.d(tag, "isChannelPOLICE subSid:role = " + role);
            return role == POLICE;
        } else {
            role = channelRolerMap.get(topSid);
            if (role != null) {
                LogUtil.d(tag, "isChannelPOLICE topSid:role = " + role);
                return role == POLICE;
            }
        }
        return false;
    }

    /**
     * Same order as isChannelPOLICE, with key 0 first, matching OWNER 255 exactly, so VICE_OWNER
     * or SA give false.
     */
    public static boolean isChannelOW(long topSid, long subSid, Map<Long, Integer> channelRolerMap, String tag) {
        Integer role = channelRolerMap.get(0L);
        //先看看全频道的管理。
        if (role != null) {
            LogUtil.d(tag, "isChannelOW subSid =0 :role = " + role);
            return role == OWNER;
        }

        role = channelRolerMap.get(subSid);
        if (role != null) {
            LogUtil.d(tag, "isChannelOW subSid:role = " + role);
            return role == OWNER;
        } else {
            role = channelRolerMap.get(topSid);
            if (role != null) {
                LogUtil.d(tag, "isChannelOW topSid:role = " + role);
                return role == OWNER;
            }
        }
        return false;
    }

    /**
     * Same key-0-first order, matching VICE_OWNER 230 exactly; an OWNER entry gives false.
     */
    public static boolean isChannelVP(long topSid, long subSid, Map<Long, Integer> channelRolerMap, String tag) {
        Integer role = channelRolerMap.get(0L);
        //先看看全频道的管理。
        if (role != null) {
            LogUtil.d(tag, "isChannelvp subSid =0 :role = " + role);
            return role == VICE_OWNER;
        }

        role = channelRolerMap.get(subSid);
        if (role != null) {
            LogUtil.d(tag, "isChannelvp subSid:role = " + role);
            return role == VICE_OWNER;
        } else {
            role = channelRolerMap.get(topSid);
            if (role != null) {
                LogUtil.d(tag, "isChannelvp topSid:role = " + role);
                return role == VICE_OWNER ;
            }
        }
        // Neither id nor key 0 has an entry, so the user is not a vice owner.
        return false;

    }
}
