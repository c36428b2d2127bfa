/*
 * Declares two empty, overridable private-chat callbacks, one for incoming text and one for the
 * permission-check result.
 */
package tv.athena.live.channel.api.listener

import com.yy.mobile.sdkwrapper.yylive.event.PrivateChatResEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.PrivateChatTextEventArgs

abstract class AbsChatEventHandler {

    open fun onReceiveChatTextEvent(event: PrivateChatTextEventArgs) {
        // 用户收到其他人发的私聊信息

    }

    open fun onReceiveChatAuthEvent(event: PrivateChatResEventArgs) {
        // 返回私聊权限认证，bz层监听
    }
}
