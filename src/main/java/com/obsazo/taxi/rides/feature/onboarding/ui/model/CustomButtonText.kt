/*
 * Roots the parcelable button-label variants and supplies two defaults: a resource-id label and a
 * string label built from String.empty().
 */
package com.obsazo.taxi.rides.feature.onboarding.ui.model

import android.os.Parcelable
import app.common.empty
import resources.ResourceIds

sealed class CustomButtonText : Parcelable {
    companion object {
        val defaultResource = CustomButtonTextResource(ResourceIds.defaultButtonText)
        val defaultString = CustomButtonTextString(String.empty())
    }
}
