/*
 * Singleton ChatAction that carries no position, unlike the data class
 * ScrollToPositionCommandAction.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object ScrollToBottomAction : ChatAction()
