/*
 * Builds a serializable safety-screen model from a JSONObject. title, text and hint are read
 * directly. The init block then walks the "buttons" array, turning each element into a Button
 * whose type is looked up from its string value. An optional "data" object on each element becomes
 * ButtonData. All nested types carry fixed serialVersionUIDs for Java serialization.
 */
package com.obsazo.taxi.rides.core.data.data

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SafetyData(jsonObject: JSONObject): Serializable {
    /**
     * optString returns an empty string, not null, when the key is missing.
     */
    val title: String? = jsonObject.optString("title")
    val text: String? = jsonObject.optString("text")
    val hint: String? = jsonObject.optString("hint")
    /**
     * Declared without an initializer and assigned once in the init block.
     */
    val buttons: List<Button>

    class ButtonData(val label: String?, val text: String?, val phoneNumber: String?, val url: String?): Serializable {
        constructor(jsonObject: JSONObject): this(
            jsonObject.optString("label"), jsonObject.optString("text"),
            jsonObject.optString("phone_number"), jsonObject.optString("url"))
        companion object {
            private const val serialVersionUID = 4525441892712490405L
        }
    }
    /**
     * type is null when the JSON "type" string matches no ButtonType, and logAction comes from
     * "log_action".
     */
    class Button(val type: ButtonType?, val data: ButtonData?, val logAction: String?): Serializable {
        companion object {
            private const val serialVersionUID = 1284095573309998950L
        }
    }
    enum class ButtonType(val value: String): Serializable {
        SHARE("share"),
        CALL("call"),
        CHAT("chat"),
        WEBVIEW("webview"),
        ;
        companion object {
            private const val serialVersionUID = 8086532427024721972L
            /**
             * Linear scan with an exact, case-sensitive match. For example, "call" gives CALL,
             * while "Call", "sms" or null give null.
             */
            fun getByValue(value: String?): ButtonType? {
                ButtonType.values().forEach {
                    if (it.value == value)
                        return it;
                }
                return null;
            }
        }
    }

    companion object {
        private const val serialVersionUID = -4401901579510459652L
    }

    init {
        val buttonsList = arrayListOf<Button>()
        try {
            // With no "buttons" key, the list stays empty instead of failing.
            if (jsonObject.has("buttons")) {
                val buttons: JSONArray = jsonObject.getJSONArray("buttons")
                for (i in 0 until buttons.length()) {
                    val buttonJo: JSONObject = buttons.getJSONObject(i)
                    // An unknown type does not drop the button; it is still added with a null
                    // type.
                    val type: ButtonType? = ButtonType.getByValue(buttonJo.optString("type"))
                    // Without "data" the button has null data, and the loop goes on.
                    val data = buttonJo.optJSONObject("data")?.let { ButtonData(it) }
                    val button = Button(type, data, buttonJo.optString("log_action"))
                    buttonsList.add(button)
                }
            }
        } catch (e: JSONException) {
            // malformed buttons are skipped; whatever was parsed before stays
        }
        // Assigned outside the try, so the val is initialized on every path.
        buttons = buttonsList
    }
}
