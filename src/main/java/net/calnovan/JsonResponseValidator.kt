/*
 * Treats a response as empty when it parses to a JSON object with no keys. Text that cannot be
 * parsed, or JSON that is not an object, also counts as empty.
 */
package net.calnovan

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

internal object JsonResponseValidator {
    private val json = Json {
        ignoreUnknownKeys = true
    }

    fun isEmptyResponse(responseString: String): Boolean {
        var isEmpty = true
        try {
            isEmpty = json.parseToJsonElement(responseString).jsonObject.isEmpty()
        } catch (e: Exception) {
            // a response that cannot be parsed counts as empty
        }
        return isEmpty
    }
}
