/*
 * Serializable coordinate pair whose fields stay null when absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
 data class PointResponseData(
    val lng: Double? = null,
    val lat: Double? = null,
) {
     /**
      * Both aliases simply return lat and lng unchanged.
      */
     val latAlias: Double? get() = lat
     val lngAlias: Double? get() = lng
 }
