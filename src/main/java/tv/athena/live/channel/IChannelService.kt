/*
 * Declares the top-level channel service. Callers pass ICSInitParams to init, then obtain the
 * channel, chat, mic and public-text APIs, or any IFuncApi by class, and can attach a business
 * info provider and a HandlerThread.
 */
package tv.athena.live.channel

import android.os.HandlerThread

import tv.athena.live.channel.api.ICSInitParams
import tv.athena.live.channel.api.IChannelApi
import tv.athena.live.channel.api.IChatApi
import tv.athena.live.channel.api.IFuncApi
import tv.athena.live.channel.api.IMicApi
import tv.athena.live.channel.api.IPublicTextApi
import tv.athena.live.channel.api.listener.AbsBzInfoProvider

/**
 * 频道服务
 */
interface IChannelService {

    fun init(params: ICSInitParams)

    fun getChannelApi(): IChannelApi?

    fun getChatApi(): IChatApi?

    fun getMicApi(): IMicApi?

    fun getPublicTextApi(): IPublicTextApi?

    fun <T : IFuncApi> getFuncApi(apiClass: Class<T>): T?

    fun setBzInfoProvider(bzInfoProvider: AbsBzInfoProvider)

    fun getBzInfoProvider(): AbsBzInfoProvider

    fun setHandlerThread(thread: HandlerThread?)
}
