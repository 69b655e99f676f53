/*
 * Maps a messages-status update response to the domain type, carrying only its timestamp string
 * into the ts field.
 */
package com.obsazo.taxi.rides.messenger.chat.data.mapper

import com.obsazo.taxi.rides.messenger.chat.data.response.UpdatedMessagesStatusResponse
import com.obsazo.taxi.rides.messenger.chat.domain.entity.UpdatedMessagesStatus

internal class UpdatedMessagesStatusMapper {

    fun map(response: UpdatedMessagesStatusResponse) = UpdatedMessagesStatus(
        ts = response.timestampString,
    )
}
