package tv.athena.live.channel.api

/**
 * The common type of the channel, chat, mic and public text APIs, as getFuncApi hands them out.
 */
interface IFuncApi
