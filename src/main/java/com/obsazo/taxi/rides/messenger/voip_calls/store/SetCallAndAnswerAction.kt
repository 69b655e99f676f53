/*
 * Holds the same field as SetCallAction, but its distinct type lets a `when` branch tell the two
 * apart.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.call.ICall as Call

data class SetCallAndAnswerAction(val call: Call) : VoipAction()
