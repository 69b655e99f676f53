/*
 * Chat command holding a message's title, text and button as Ints, plus a cancelable flag.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

data class ShowMessageCommand(
    val title: Int,
    val text: Int,
    val buttonText: Int,
    val isCancelable: Boolean,
): ChatCommand()
