/*
 * Holds one call's id, login, timing values and nested user, onboarding and rating data in a data
 * class, with value equality and copy. Every field is nullable, so readers must handle any of them
 * being absent.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.domain.entity

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.RateData
import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.OnboardingData
import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.UserToData

data class VoipCallData(
    val callId: Long?,
    val melbevexLogin: String?,
    val handshakeTimeoutSeconds: Long?,
    val pingIntervalSeconds: Long?,
    val pingInitialDelaySeconds: Long?,
    val userToData: UserToData?,
    val onboardingData: OnboardingData?,
    val rateData: RateData?,
    val voipCallSettings: String?,
)
