/*
 * Wraps the nullable OnboardingData that serves as the whole view state of the onboarding screen.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.onboarding

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.OnboardingData

data class OnboardingViewState(val onboardingData: OnboardingData?) : ViewState
