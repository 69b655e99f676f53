/*
 * Holds the text, title and up to two buttons of an informational dialog, filled either by Gson or
 * by the five-argument constructor.
 */
package com.obsazo.taxi.rides.core.data.data

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName as JsonKey

@SuppressLint("SerializedNameDetector")
data class SimpleInfoDialogData(
    var text: String? = null
) {

    var title: String? = null

    var button: Button? = null

    var buttonNegative: Button? = null

    var code: Int? = null

    @JsonKey("errorcodeextra")
    var errorCodeExtra: Int? = null

    @JvmField
    var needPaid: Boolean? = null

    /**
     * Always creates both buttons, so button and buttonNegative are non-null even when their texts
     * are null, and the negative button gets no url.
     */
    constructor(
        text: String?,
        title: String?,
        btnPositiveText: String?,
        btnPositiveUrl: String?,
        btnNegativeText: String?
    ) : this(text) {

        this.title = title

        button = Button(btnPositiveText, btnPositiveUrl)
        buttonNegative = Button(btnNegativeText)

    }

    data class Button(
        var text: String? = null,
        var url: String? = null,
        val module: String? = null
    )
}
