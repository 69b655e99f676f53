/*
 * Bundles a Chat, an isInitial flag and an optional oldestMessageId, null by default, as one
 * ChatAction.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.messenger.chat.domain.entity.Chat

internal data class GetHistoryAction(val chat: Chat,
                                     val isInitial: Boolean,
                                     val oldestMessageId: String? = null) : ChatAction()
