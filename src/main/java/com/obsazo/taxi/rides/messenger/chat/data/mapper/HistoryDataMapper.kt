/*
 * Builds the domain History from a history response, handing each message entry to the shared
 * content mapper.
 */
package com.obsazo.taxi.rides.messenger.chat.data.mapper

import com.obsazo.taxi.rides.messenger.chat.data.response.GetHistoryResponse
import com.obsazo.taxi.rides.messenger.chat.domain.entity.History

internal class HistoryDataMapper(
    private val contentDataMapper: MessageContentDataMapper
) {

    /**
     * A null message list yields an empty list.
     */
    fun mapToHistory(response: GetHistoryResponse) = History(
        timestampString = response.timestampString,
        messages = response.messages?.map(contentDataMapper::mapToMessageContent).orEmpty(),
        hasMoreItems = response.hasMoreItems
    )
}
