/*
 * Holds support-chat settings that are Parcelable and decodable via kotlinx.serialization, with
 * snake_case keys mapped to three fields. getUserInfoAsJsonObject builds a Gson object with the
 * visitor's "fields" and "hash", or null when there is no visitor or any step throws.
 */
package com.obsazo.taxi.rides.core.data.data

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import logging.Logger

@Parcelize
@Serializable
data class SupportWebimConfig(
        val visitor: Visitor? = null,
        val account: String? = null,
        val location: String? = null,
        @SerialName("rate_triggers")
        val rateTriggers: List<String>? = null,
        @SerialName("pre_chat_fields")
        val preChatFields: String? = null,
        @SerialName("department_key")
        val departmentKey: String? = null
) : Parcelable {

    fun getUserInfoAsJsonObject(gson: Gson): JsonObject? {
        return try {
            visitor?.let {
                val fields = gson.toJson(it.fields)?.parseToJsonObj()?.apply {
                    // Stores the JSON text of the current "id" as a string, so a numeric 42
                    // becomes "42".
                    addProperty("id", get("id").toString())
                }

                JsonObject().apply {
                    add("fields", fields)
                    add("hash", JsonPrimitive(visitor.hash))
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and yields null instead of propagating.
            Logger.d(e)
            null
        }
    }
}

private fun String.parseToJsonObj(): JsonObject? {
    return try {
        // JSON that parses but is not an object throws here uncaught, reaching the caller's catch.
        JsonParser.parseString(this).asJsonObject
    } catch (e: JsonSyntaxException) {
        Logger.d(e)
        JsonNull.INSTANCE.asJsonObject
    }
}
