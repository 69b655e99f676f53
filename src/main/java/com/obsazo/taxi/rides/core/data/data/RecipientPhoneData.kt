/*
 * Carries Gson-parsed settings for a recipient phone field; either value may be null.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class RecipientPhoneData(
    @JsonFieldName("required")
    val isRequired: Boolean?,
    @JsonFieldName("placeholder_text")
    val placeholder: String?
)
