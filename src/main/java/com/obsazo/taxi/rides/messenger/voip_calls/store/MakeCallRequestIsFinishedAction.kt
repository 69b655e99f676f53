/*
 * Stateless singleton VoipAction; every use shares one instance, so equality is identity.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object MakeCallRequestIsFinishedAction : VoipAction()
