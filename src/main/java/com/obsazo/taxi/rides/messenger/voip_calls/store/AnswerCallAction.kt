/*
 * Action wrapping a nullable ICall, imported here under the alias Call.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.call.ICall as Call

data class AnswerCallAction(
    val call: Call?
) : VoipAction()
