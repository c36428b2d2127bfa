/*
 * Lists the three join states returned by IChannelApi.getJoinStatus.
 */
package tv.athena.live.channel.api

enum class JoinStatus {
    /**
     * 正在加入
     */
    JOINING,
    /**
     * 已经成功加入
     */
    JOINED,
    /**
     * 未成功加入（包括加入成功后，又离开了频道）
     */
    UN_JOIN
}
