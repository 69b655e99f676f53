/*
 * Bundles a Chat, a timestamp held as a String and a nullable fetchPeriod as one ChatAction.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.messenger.chat.domain.entity.Chat

internal data class GetNextUpdatesAction(val chat: Chat,
                                         val actualTimeStamp: String,
                                         val fetchPeriod: Int?) : ChatAction()
