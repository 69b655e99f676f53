/*
 * Batches UpdateEvent items with an optional timestamp string; the list itself is non-null.
 */
package com.obsazo.taxi.rides.messenger.chat.domain.entity

data class Updates(
    val updates: List<UpdateEvent>,
    val timestampString: String?
)
