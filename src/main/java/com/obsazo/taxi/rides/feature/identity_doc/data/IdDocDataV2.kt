/*
 * Carries display strings, URLs, an input mask and a keyboard choice decoded from JSON. Each
 * snake_case key maps to a differently named property through @SerialName, and the class stores
 * the values without checking them.
 */
package com.obsazo.taxi.rides.feature.identity_doc.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON decodes to null, except
 * keyboardType, which falls back to NUMERIC. An explicit JSON null still gives null there, because
 * the type is nullable. maskLength is read separately from maskForIdDocument, and nothing checks
 * that the two agree.
 */
@Serializable
data class IdDocDataV2(
    @SerialName("example_image_url") val exampleImageUrl: String? = null,
    @SerialName("info_button_url") val infoButtonUrl: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("placeholder") val idDocPlaceholder: String? = null,
    @SerialName("main_button_title") val mainButtonTitle: String? = null,
    @SerialName("duplicate_alert_text") val duplicateAlertText: String? = null,
    @SerialName("birthday_placeholder") val birthdayPlaceholder: String? = null,
    @SerialName("toast_invalid_birthday") val toastInvalidBirthday: String? = null,
    @SerialName("toast_empty_birthday") val toastEmptyBirthday: String? = null,
    @SerialName("toast_invalid_doc") val toastInvalidDoc: String? = null,
    @SerialName("date_placeholder") val docDatePlaceholder: String? = null,
    @SerialName("toast_invalid_doc_birthday") val toastInvalidDocAndBirthday: String? = null,
    @SerialName("doc_mask") val maskForIdDocument: String? = null,
    @SerialName("doc_mask_length") val maskLength: Int? = null,
    @SerialName("keyboard_type") val keyboardType: IdDocKeyboardType? = IdDocKeyboardType.NUMERIC
)
