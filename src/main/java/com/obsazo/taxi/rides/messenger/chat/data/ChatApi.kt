/*
 * Declares the Retrofit endpoints for reading a chat: find a chat by module and entity, page older
 * history, poll for updates, and mark messages read. Each is a suspend function whose version path
 * segment defaults to v1.
 */
package com.obsazo.taxi.rides.messenger.chat.data

import com.obsazo.taxi.rides.messenger.chat.data.response.ChatDataResponse
import com.obsazo.taxi.rides.messenger.chat.data.response.GetHistoryResponse
import com.obsazo.taxi.rides.messenger.chat.data.response.GetUpdatesResponse
import com.obsazo.taxi.rides.messenger.chat.data.response.UpdatedMessagesStatusResponse
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ChatApi {

    @GET("chat/{version}/chats/")
    suspend fun getChat(
        @Path("version") version: String = "v1",
        @Query("module_id") moduleId: Int,
        @Query("entity") entityId: String
    ): ChatDataResponse

    /**
     * A null oldestMessageId leaves out the oldest_uuid query, because Retrofit drops null query
     * values.
     */
    @GET("chat/{version}/chats/{chatId}/history/")
    suspend fun getHistory(
        @Path("version") version: String = "v1",
        @Path("chatId") chatId: Int,
        @Query("oldest_uuid") oldestMessageId: String?
    ): GetHistoryResponse

    /**
     * A null lastTimestamp likewise leaves out latest_ts; DateFormatUtils.toServerFormatString can
     * produce this timestamp string.
     */
    @GET("chat/{version}/chats/{chatId}/updates/")
    suspend fun getUpdates(
        @Path("version") version: String = "v1",
        @Path("chatId") chatId: Int,
        @Query("latest_ts") lastTimestamp: String?
    ): GetUpdatesResponse

    /**
     * Marks messages read through the given uuid, sent as the uuid query on a PATCH.
     */
    @PATCH("chat/{version}/chats/{chatId}/messages-status-read/")
    suspend fun updateMessagesStatus(
        @Path("version") version: String = "v1",
        @Path("chatId") chatId: Int,
        @Query("uuid") uuid: String
    ): UpdatedMessagesStatusResponse
}
