/*
 * Immutable image chooser options, compared and copied by value.
 */
package com.obsazo.taxi.rides.webview.data

data class WebViewImageChooserData(
    val name: String,
    val isCrop: Boolean,
    val isSquare: Boolean,
    val isCameraOnly: Boolean
)
