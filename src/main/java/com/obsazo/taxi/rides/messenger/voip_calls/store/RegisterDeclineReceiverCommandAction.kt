/*
 * VoipAction singleton with no payload; every dispatch refers to the same object.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object RegisterDeclineReceiverCommandAction : VoipAction()
