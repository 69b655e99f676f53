/*
 * Singleton action with no fields, so its equality and identity checks always agree.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object PauseScrollListenerCommandAction : ChatAction()
