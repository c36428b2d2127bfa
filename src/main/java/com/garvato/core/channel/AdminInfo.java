/*
 * Holds one channel admin's current and previous role, uid, gender and name, with three flags for
 * pending changes. Identity is the uid alone: hashCode and equals both use only uid, so two
 * entries with the same uid but different roles count as equal in sets and maps.
 */
package com.garvato.core.channel;

import java.io.Serializable;

public class AdminInfo implements Serializable {


    public static final int WOMAN = 0;
    public static final int MAN = 1;

    public int preRole = 0;
    public int role = 0;
    public long uid;
    public long gender = -1;
    public String userName = "";
    public boolean updateRoleNameAndGender = false;
    public boolean isChange = false;
    public boolean needRequest = false;

    /**
     * Gender starts at -1, so an unset gender counts as male; 0 (WOMAN) or any value other than 1
     * or -1 returns false.
     */
    public boolean isMan() {
        return gender == MAN || gender == -1;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(uid).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AdminInfo adminInfo = (AdminInfo) obj;
        return uid == adminInfo.uid;
    }

    @Override
    public String toString() {
        return "[role = " + role + "; preRole = " + preRole + "; gender = " + gender +
                "; userName = " + userName + "; isChange = " + isChange +
                "; updateRoleNameAndGender = " + updateRoleNameAndGender + "; uid = " + uid + " ]";
    }
}
