/*
 * Models an action whose constructor fields define equality, while shown and notification state
 * live in mutable body properties.
 */
package com.obsazo.taxi.rides.core.database.entity

import java.util.Date

data class Action(
    val id: Long,
    val module: String,
    val name: String,
    val data: String? = null,
    val mode: String? = null,
    val actual: Date? = null,
) {
    /**
     * Body properties are left out of data-class equals, hashCode, copy and toString, so copies
     * reset them to defaults.
     */
    var shown: Boolean = false

    var notifId: Int? = null
    var notifTitle: String? = null
    var notifTitle1: String? = null
    var notifFullText: String? = null
    var notifText: String? = null
    var notifIconUrl: String? = null
}
