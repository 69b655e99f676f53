package com.obsazo.taxi.rides.legacy.feature.auth.data.network

import com.google.gson.annotations.SerializedName as c_2
import com.obsazo.taxi.rides.legacy.feature.auth.data.model.OAuthData

/**
 * Unlike the sibling responses, items here is non-null with no default value.
 */
data class OAuthResponse(
    @c_2("items") val items: List<OAuthData>
)
