/*
 * Data holder pairing a token and phone with a needTakePhone flag.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.domain.entity

data class OAuth(
    val needTakePhone: Boolean,
    val title: String,
    val phone: String,
    val token: String
)
