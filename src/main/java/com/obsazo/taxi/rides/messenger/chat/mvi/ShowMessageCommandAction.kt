/*
 * Chat action with the same four fields as ShowMessageCommand.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

data class ShowMessageCommandAction(
    val title: Int,
    val text: Int,
    val buttonText: Int,
    val isCancelable: Boolean,
): ChatAction()
