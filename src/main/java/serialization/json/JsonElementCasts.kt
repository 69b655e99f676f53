package serialization.json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/** This element as an object, or null when it is something else. */
fun JsonElement.jsonObjectOrNull(): JsonObject? = this as? JsonObject

/** This element as a primitive, or null when it is something else. */
fun JsonElement.jsonPrimitiveOrNull(): JsonPrimitive? = this as? JsonPrimitive

/** The primitive read as a boolean; anything but true or false reads as false. */
fun JsonPrimitive.booleanValue(): Boolean = booleanOrNull ?: false
