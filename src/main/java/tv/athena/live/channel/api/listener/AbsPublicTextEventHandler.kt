/*
 * Declares overridable callbacks for public text events, such as text and voice bans, send
 * results, incoming messages and history. Every body is empty, so a subclass overrides only what
 * it needs and the rest are ignored.
 */
package tv.athena.live.channel.api.listener

import com.yy.mobile.sdkwrapper.yylive.event.ChangeUsersInSpeakWhiteListEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.ForbitTextEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.ForbitUserEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.ReceiveChannelMsgEventArgs
import com.yy.mobile.sdkwrapper.yylive.event.SendMsgResEventArgs
import tv.athena.live.signalapi.entity.AthSessEvent.ETSessHistoryTextChatRes

abstract class AbsPublicTextEventHandler {

    open fun onDisableVoiceTextEvent(event: ForbitUserEventArgs) {

    }

    open fun onChannelTextEnableEvent(event: ForbitTextEventArgs) {

    }

    open fun onChannelVoiceEnableEvent(event: ChangeUsersInSpeakWhiteListEventArgs) {

    }

    open fun onSendTextResultEvent(event: SendMsgResEventArgs) {

    }

    open fun onTextEvent(event: ReceiveChannelMsgEventArgs) {
        // 公屏文字事件，用于展示公聊聊天消息列表，bz层监听

    }

    /**
     * Takes an ETSessHistoryTextChatRes from signalapi, unlike the sdkwrapper events above.
     */
    open fun onHistoryTextChatEvent(event: ETSessHistoryTextChatRes) {
        // 频道历史公屏聊天记录，bz若界面上希望每次回到频道展示上一次看的聊天记录，可监听此事件
    }
}
