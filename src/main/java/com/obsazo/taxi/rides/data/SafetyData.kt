/*
 * Builds a safety screen from JSON: title, text, hint and a list of buttons. Each button pairs a
 * ButtonType, found by its string value, with optional ButtonData and a log action. Missing string
 * keys become empty strings through optString. A malformed buttons array ends button parsing early
 * instead of failing the whole object.
 */
package com.obsazo.taxi.rides.data

import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class SafetyData(jsonObject: JSONObject) : Serializable {
    val title: String
    val text: String
    val hint: String
    val buttons: List<Button>
    class ButtonData (
        val label: String?,
        val text: String?,
        val phoneNumber: String?,
        val url: String?
    ) : Serializable {
        // Absent keys give empty strings, so when built this way the nullable fields are filled.
        constructor(jsonObject: JSONObject) : this(
            jsonObject.optString("label"),
            jsonObject.optString("text"),
            jsonObject.optString("phone_number"),
            jsonObject.optString("url")
        )

        companion object {
            private const val serialVersionUID = 4525441892712490405L
        }
    }

    enum class ButtonType(val value: String) : Serializable {
        SHARE("share"),
        CALL("call"),
        CHAT("chat"),
        WEBVIEW("webview");

        companion object {
            private const val serialVersionUID = 8086532427024721972L

            /**
             * Matches the exact string; an unknown value such as "sms", or null, gives null.
             */
            fun getByValue(value: String?): ButtonType? = values().firstOrNull { it.value == value }
        }
    }
    class Button(
        val type: ButtonType?,
        val data: ButtonData?,
        val logAction: String?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1284095573309998950L
        }
    }

        companion object {
        private const val serialVersionUID = -4401901579510459652L
    }

    init {
        title = jsonObject.optString("title")
        text = jsonObject.optString("text")
        hint = jsonObject.optString("hint")
        val buttons: MutableList<Button> = mutableListOf()
        // If "buttons" is not an array, or an entry is not an object, the JSONException is
        // swallowed. The list then keeps only the buttons parsed before that point, and is empty
        // if the array itself was bad.
        try {
            if (jsonObject.has("buttons")) {
                val buttonsJson = jsonObject.getJSONArray("buttons")
                // A button without a "data" object still produces a Button, with null data, and
                // the loop goes on to the later buttons.
                for (i in 0 until buttonsJson.length()) {
                    val buttonJson = buttonsJson.getJSONObject(i)
                    // A missing or unknown type still adds the button, with a null type.
                    val type = buttonJson.optString("type").let { ButtonType.getByValue(it) }
                    val data = buttonJson.optJSONObject("data")?.let { ButtonData(it) }
                    val logAction = buttonJson.optString("log_action")
                    buttons.add(Button(type, data, logAction))
                }
            }
        } catch (ex: JSONException) {
        }
        this.buttons = buttons
    }
}
