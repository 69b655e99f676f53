/*
 * Holds a Module, a nullable order id, user id and JWT payload, and a Boolean for managing calls.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.common.Module

data class TryMakeCallRequestAction(
    val module: Module,
    val orderId: Long?,
    val userId: Long?,
    val jwtPayload: String?,
    val isManagingCall: Boolean,
) : VoipAction()
