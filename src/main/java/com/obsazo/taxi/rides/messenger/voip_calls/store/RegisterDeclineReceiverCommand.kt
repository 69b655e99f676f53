/*
 * VoipViewCommand singleton with no payload, so every use shares one instance.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object RegisterDeclineReceiverCommand : VoipViewCommand()
