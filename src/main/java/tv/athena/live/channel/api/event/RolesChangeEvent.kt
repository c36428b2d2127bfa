package tv.athena.live.channel.api.event

import com.garvato.core.channel.AdminInfo

/**
 * 角色改变
 */
data class RolesChangeEvent(
        val mUid: Long,
        val mRole: AdminInfo?,
        val mIsUp: Boolean
)
