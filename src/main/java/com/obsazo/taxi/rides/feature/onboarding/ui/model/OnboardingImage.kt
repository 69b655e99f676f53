/*
 * Roots the parcelable image variants an onboarding page may carry.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui.model

import android.os.Parcelable

sealed class OnboardingImage : Parcelable
