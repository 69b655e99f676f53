/*
 * Declares the one Retrofit endpoint for posting a chat message, kept apart from ChatApi. Each
 * call supplies its own headers through a HeaderMap and a SendMessageRequest as the body.
 */
package com.obsazo.taxi.rides.messenger.chat.data

import com.obsazo.taxi.rides.messenger.chat.data.request.SendMessageRequest
import com.obsazo.taxi.rides.messenger.chat.data.response.SentMessageInfoResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.HeaderMap

internal interface UnauthorizedChatApi {

    @POST("chat/{version}/chats/{chatId}/messages/")
    suspend fun sendMessage(
        @Path("version") version: String = "v1",
        @Path("chatId") chatId: Int,
        @HeaderMap headers: Map<String, String>,
        @Body body: SendMessageRequest
    ): SentMessageInfoResponse
}
