/*
 * A singleton ChatAction counterpart of StopScrollListenerCommand that carries no data.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object StopScrollListenerCommandAction : ChatAction()
