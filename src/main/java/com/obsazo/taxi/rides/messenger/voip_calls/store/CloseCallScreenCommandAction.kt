package com.obsazo.taxi.rides.messenger.voip_calls.store

/**
 * Asks the call screen to close; VoipCommandPublisher turns it into CloseCallScreenCommand.
 */
object CloseCallScreenCommandAction : VoipAction()
