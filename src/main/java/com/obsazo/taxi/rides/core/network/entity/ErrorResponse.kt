/*
 * Describes an error payload decoded with kotlinx.serialization, where each field and the nested
 * button are optional and default to null, so a body lacking any key still decodes.
 */
package com.obsazo.taxi.rides.core.network.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    @SerialName(KEY_CODE) val code: Int? = null,
    @SerialName(KEY_TEXT) val text: String? = null,
    @SerialName(KEY_PERIOD) val period: Int? = null,
    @SerialName(KEY_MODULE) val module: String? = null,
    @SerialName(KEY_URL) val url: String? = null,
    @SerialName(KEY_VIEW_TYPE) val viewType: String? = null,
    @SerialName(KEY_TITLE) val title: String? = null,
    @SerialName(KEY_BUTTON) val button: Button? = null,
    @SerialName(KEY_BUTTON_NEGATIVE) val buttonNegative: Button? = null,
    @SerialName(KEY_ERROR_CODE_EXTRA) val errorCodeExtra: Int? = null,
    @SerialName(KEY_NEED_PAID) val needPaid: Boolean? = null
) {
    /**
     * Shared by both button and buttonNegative, reusing the outer key constants for its text, url
     * and module entries.
     */
    @Serializable
    data class Button(
        @SerialName(KEY_TEXT) val text: String? = null,
        @SerialName(KEY_URL) val url: String? = null,
        @SerialName(KEY_MODULE) val module: String? = null
    )

    /**
     * Key strings must match the payload exactly, casing included, because SerialName binds each
     * property to that literal name.
     */
    companion object {
        private const val KEY_CODE = "code"
        private const val KEY_TEXT = "text"
        private const val KEY_PERIOD = "period"
        private const val KEY_MODULE = "module"
        private const val KEY_URL = "url"
        /**
         * Lowercase on the wire, unlike the camelCase buttonNegative and needPaid keys.
         */
        private const val KEY_VIEW_TYPE = "viewtype"
        private const val KEY_TITLE = "title"
        private const val KEY_BUTTON = "button"
        private const val KEY_BUTTON_NEGATIVE = "buttonNegative"
        private const val KEY_ERROR_CODE_EXTRA = "errorcodeextra"
        private const val KEY_NEED_PAID = "needPaid"
    }
}
