/*
 * VoipViewCommand holding an array of permission strings; as a plain class, it is compared by
 * identity.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

class RequestPermissionsCommand(val permissions: Array<String>) : VoipViewCommand()
