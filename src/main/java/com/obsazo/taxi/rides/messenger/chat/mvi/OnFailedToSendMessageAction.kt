/*
 * Pairs an OutgoingMessage with a Throwable as one ChatAction, and neither may be null.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.messenger.chat_common.ui.OutgoingMessage

internal data class OnFailedToSendMessageAction(val message: OutgoingMessage,
                                                val throwable: Throwable) : ChatAction()
