/*
 * Entry points for VoIP calls by user and order or JWT payload, phone dialing, cancelling,
 * incoming-call pushes and logout.
 */
package com.obsazo.taxi.rides.messenger.voip_calls

import com.obsazo.taxi.rides.messenger.common.Module

interface CallFacade {
    fun call(userId: Long, module: Module, orderId: Long)

    fun callByPhoneNumber(phoneNumber: String): Boolean

    fun call(module: Module, jwtPayload: String)

    fun cancelCall()

    fun processIncomingCallPush(payload: String?)

    fun handleUserLogout()
}
