/*
 * Action carrying one chat event; the reducer leaves state unchanged.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

data class AddMessageAction(
    val event: ChatEvent
) : ChatAction()
