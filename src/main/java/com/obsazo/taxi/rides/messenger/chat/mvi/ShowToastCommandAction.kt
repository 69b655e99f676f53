/*
 * Chat action carrying a plain String text, unlike the Int-based message action.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

data class ShowToastCommandAction(
    val text: String,
): ChatAction()
