package tv.athena.live.channel.api.listener

/*
  提供一些必要的bz层信息
 */
abstract class AbsBzInfoProvider {

    /**
     * 当前是否登录态
     */
    abstract fun isLogin(): Boolean
    /**
     * 当前登录的uid
     */
    abstract fun getLoginUid(): Long
    /**
     * 根据uid获取当前用户昵称
     */
    abstract fun getCacheUserNameByUid(uid: Long): String?

}
