/*
 * Holds a tutorial id with its ordered list of pages, read by Gson.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

class TutorialData(
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("items")
    val items: List<TutorialPage>
) {

}
