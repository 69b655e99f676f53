/*
 * Derives an OnboardingViewState from a CallState by passing its onboardingData through as is,
 * including null.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.onboarding

import com.obsazo.taxi.rides.messenger.voip_calls.store.CallState

object OnboardingViewStateMapper {

    fun mapCallStateToOnboardingViewState(state: CallState) = OnboardingViewState(
        onboardingData = state.onboardingData
    )

}
