/*
 * Wraps one optional timestamp kept as a raw String, defaulting to null.
 */
package com.obsazo.taxi.rides.messenger.chat.domain.entity

data class UpdatedMessagesStatus(
    val ts: String? = null,
)
