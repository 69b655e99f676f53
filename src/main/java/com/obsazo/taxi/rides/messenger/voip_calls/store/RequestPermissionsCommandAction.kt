/*
 * VoipAction holding an array of permission strings; as a plain class, instances compare by
 * identity.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

class RequestPermissionsCommandAction(val permissions: Array<String>) : VoipAction()
