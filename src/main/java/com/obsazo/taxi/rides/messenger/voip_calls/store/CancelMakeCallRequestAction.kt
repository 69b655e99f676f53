/*
 * Stateless singleton action; it carries no data beyond its type.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

internal object CancelMakeCallRequestAction : VoipAction()
