/*
 * Parcelable country screen arguments; every field has a default, and isNeedToFinishActivity is
 * true unless set.
 */
package com.obsazo.taxi.rides.feature.country.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.common.empty

@Parcelize
data class CountryScreenParams(
    val iso3: String = String.empty(),
    val resultCode: String = String.empty(),
    val isNeedToFinishActivity: Boolean = true
) : Parcelable
