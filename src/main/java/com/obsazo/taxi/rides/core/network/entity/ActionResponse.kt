/*
 * Serializable model of an action description. Every field is nullable and defaults to null, so
 * absent JSON keys decode to null, and data keeps its JSON object undecoded.
 */
package com.obsazo.taxi.rides.core.network.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ActionResponse(
    @SerialName(KEY_ID)
    val id: Long? = null,
    @SerialName(KEY_NAME) val name: String? = null,
    @SerialName(KEY_MODE)
    val mode: String? = null,
    @SerialName(KEY_MODULE) val module: String? = null,
    @SerialName(KEY_ACTUAL) val actual: String? = null,
    @SerialName(KEY_DATA)
    val data: JsonObject? = null

) {
    /**
     * These strings are the JSON property names; renaming one changes which key is read and
     * written.
     */
    companion object {
        private const val KEY_ID = "id"
        private const val KEY_NAME = "name"
        private const val KEY_MODE = "mode"
        private const val KEY_MODULE = "module"
        private const val KEY_ACTUAL = "actual"
        private const val KEY_DATA = "data"
    }
}
