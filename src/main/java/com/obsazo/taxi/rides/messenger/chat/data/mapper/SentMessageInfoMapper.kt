/*
 * Copies the id and timestamp of a sent-message response into the domain SentMessageInfo, one
 * field for one.
 */
package com.obsazo.taxi.rides.messenger.chat.data.mapper

import com.obsazo.taxi.rides.messenger.chat.data.response.SentMessageInfoResponse
import com.obsazo.taxi.rides.messenger.chat.domain.entity.SentMessageInfo

internal class SentMessageInfoMapper {

    fun mapToSentMessage(response: SentMessageInfoResponse) = SentMessageInfo(
        id = response.id,
        timestamp = response.timestamp
    )
}
