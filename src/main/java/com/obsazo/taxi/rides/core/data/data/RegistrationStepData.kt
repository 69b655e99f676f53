/*
 * Models one step of a registration flow as parsed from JSON by Gson, with each property bound to
 * the key in its annotation rather than its Kotlin name. A step carries its screen text, an
 * optional rejection reason and a nested Data block of extra attributes. Buttons inside that block
 * point to other steps through their step_name value, and the companion holds fixed string keys.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * name is the only property without a default. skippable is nullable, so an absent flag (null)
 * stays distinct from an explicit false.
 */
data class RegistrationStepData(
    @field:JsonFieldName("name") val name: String,
    //Чтобы было можно пропустить шаг
    @field:JsonFieldName("skippable") val skippable: Boolean?,
    //Задаем следующие поля для отображения экрана регистрации
    @field:JsonFieldName("title") val title: String? = null,
    @field:JsonFieldName("description") val description: String? = null,
    //Причина отклонения
    @field:JsonFieldName("reject_reason") val rejectReason: String? = null,
    //Доп.атрибуты
    @field:JsonFieldName("data") val data: Data? = null,
    @field:JsonFieldName("post_scriptum") val postScriptum: String? = null
) {
    /**
     * Holds optional per-step extras: the ID number input's mask, placeholder and length, the
     * toast texts for invalid or empty birthday and document, and the keyboard type. When the
     * constructor is called without cameraOnly, it is false.
     */
    data class Data(
        @field:JsonFieldName("buttons")
        val buttons: List<Button>? = null,
        @field:JsonFieldName("example_url")
        val exampleUrl: String? = null,
        @field:JsonFieldName("info_text")
        val infoText: String? = null,
        @field:JsonFieldName("info_url")
        val infoUrl: String? = null,
        @field:JsonFieldName("title_rebind_doc_number")
        val titleRebindDoc: String? = null,
        @field:JsonFieldName("camera_only")
        val cameraOnly: Boolean = false,
        @field:JsonFieldName("input_label")
        val inputLabel: String? = null,
        @field:JsonFieldName("input_placeholder")
        val inputPlaceholder: String? = null,

        @field:JsonFieldName("id_number_mask")
        val idDocumentMask: String? = null,
        @field:JsonFieldName("id_placeholder")
        val idDocumentPlaceholder: String? = null,
        @field:JsonFieldName("id_mask_length")
        val idDocumentLength: Int? = null,

        @field:JsonFieldName("toast_invalid_birthday")
        val toastInvalidBirthday: String? = null,
        @field:JsonFieldName("toast_empty_birthday")
        val toastEmptyBirthday: String? = null,
        @field:JsonFieldName("toast_invalid_doc")
        val toastInvalidIdDoc: String? = null,
        @field:JsonFieldName("toast_invalid_doc_birthday")
        val toastInvalidIdDocAndBirthday: String? = null,

        @field:JsonFieldName("keyboard_type")
        val keyboardType: String? = null
    )

    /**
     * startIconsRes is the only mutable property, so it can be assigned after parsing, while
     * stepName links the button to another step's name.
     */
    data class Button(
        @field:JsonFieldName("text") val text: String,
        @field:JsonFieldName("step_name") val stepName: String,
        @field:JsonFieldName("startIconsRes") var startIconsRes: Int? = null,
    )


    /**
     * These are const vals, so they are compile-time strings and can be used directly in when
     * branches and annotation arguments.
     */
    companion object {
        const val PASSPORT_ID = "passport_id"
        const val AVATAR = "avatar"
        const val EMAIL = "email"
        const val EMAIL_VERIFICATION_RESEND = "email_verification_resend"
        const val MODE = "mode"

    }
}
