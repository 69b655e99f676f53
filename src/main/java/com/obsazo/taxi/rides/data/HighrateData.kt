/*
 * Gson-mapped settings block with an integer fakeSearchDuration, a recommendation flag, and
 * optional picture, text, title, url and urlText strings. Fields absent from the JSON keep their
 * defaults of zero, false or null.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonFieldName

class HighrateData {

    @JsonFieldName("fakeSearchDuration")
    var fakeSearchDuration: Int = 0

    @JsonFieldName("showRecommendation")
    var isShowRecommendation: Boolean = false

    @JsonFieldName("picture")
    var picture: String? = null

    @JsonFieldName("text")
    var text: String? = null

    @JsonFieldName("title")
    var title: String? = null

    @JsonFieldName("url")
    var url: String? = null

    @JsonFieldName("urlText")
    var urlText: String? = null

}
