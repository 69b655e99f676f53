/*
 * Plain data class holding an id, a username and a token.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.domain.entity

data class CheckAuthCode(
    val id: String,
    val username: String,
    val token: String
)
