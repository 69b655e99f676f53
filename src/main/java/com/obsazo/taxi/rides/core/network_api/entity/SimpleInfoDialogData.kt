/*
 * Dialog content model: the primary constructor sets text and an extra error code, and every other
 * field is mutable and filled in later.
 */
package com.obsazo.taxi.rides.core.network_api.entity

data class SimpleInfoDialogData(
    val text: String? = null,
    val errorCodeExtra: Int? = null,
) {
    /**
     * Body properties sit outside equals, hashCode and toString, so instances that differ only
     * here compare equal.
     */
    var errorCode: Int? = null
    var dismissable: Boolean? = null
    var title: String? = null
    var primaryButton: Button? = null
    var secondaryButton: Button? = null

    /**
     * Always creates both buttons, even when their texts are null, and the secondary button never
     * gets a url.
     */
    constructor(
        text: String?,
        title: String?,
        primaryButtonText: String?,
        primaryButtonUrl: String?,
        secondaryButtonText: String?,
    ) : this(text = text) {
        this.title = title
        this.primaryButton = Button(
            text = primaryButtonText,
            url = primaryButtonUrl
        )
        this.secondaryButton = Button(
            text = secondaryButtonText
        )
    }

    data class Button(
        var text: String? = null,
        var url: String? = null,
        val module: String? = null
    )
}
