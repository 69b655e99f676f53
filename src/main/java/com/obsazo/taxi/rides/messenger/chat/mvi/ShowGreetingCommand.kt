/*
 * The ChatCommand counterpart of ShowGreetingAction, holding a single message string.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class ShowGreetingCommand(val message: String) : ChatCommand()
