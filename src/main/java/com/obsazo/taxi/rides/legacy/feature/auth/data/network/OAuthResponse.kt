/*
 * Gson binds the JSON key items to this list of OAuthData, with no declared default.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.data.network

import com.google.gson.annotations.SerializedName
import com.obsazo.taxi.rides.legacy.feature.auth.data.model.OAuthData

data class OAuthResponse(
    @SerializedName("items") val items: List<OAuthData>
)
