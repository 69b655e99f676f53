/*
 * Wraps SimplifiedEntranceData items for kotlinx.serialization; when the payload omits items, the
 * list stays null.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.data.network

import com.obsazo.taxi.rides.legacy.feature.auth.data.model.SimplifiedEntranceData
import kotlinx.serialization.Serializable

@Serializable
data class SimplifiedEntranceResponse(
    val items: List<SimplifiedEntranceData>? = null
)
