/*
 * Stateless singleton command, and being an object, every use shares one instance.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object PauseScrollListenerCommand : ChatCommand()
