/*
 * Holds a nullable id and Date, both of which must be passed explicitly.
 */
package com.obsazo.taxi.rides.messenger.chat.domain.entity

import java.util.Date

data class SentMessageInfo(
    val id: Int?,
    val timestamp: Date?
)
