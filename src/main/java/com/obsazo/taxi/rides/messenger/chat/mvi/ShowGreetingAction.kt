/*
 * Carries greeting text as a ChatAction, matching the field held by ShowGreetingCommand.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class ShowGreetingAction(val message: String) : ChatAction()
