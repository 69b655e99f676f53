/*
 * Gson-mapped OAuth response whose needTakePhone flag is a non-nullable Boolean, while title,
 * phone and token are declared nullable.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class OAuthData(
    @JsonFieldName("need_take_phone")
    val needTakePhone: Boolean,
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("phone")
    val phone: String?,
    @JsonFieldName("token")
    val token: String?
)
