/*
 * Holds one tutorial page read by Gson. The picture, title, text and button text may be null, and
 * skippable defaults to true.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

class TutorialPage(
    @JsonFieldName("picture_url")
    val picture_url: String?,
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("text")
    val text: String?,
    @JsonFieldName("skippable")
    val skippable: Boolean = true,
    @JsonFieldName("button_text")
    val button_text: String?,
) {

}
