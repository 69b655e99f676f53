/*
 * Decoded notify payload pairing nullable integer items with an AppearOnTopResponse section.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class UserNotifyResponse(
    val items: List<Int?>? = null,
    val appearOnTop: AppearOnTopResponse? = null
)
