package com.obsazo.taxi.rides.core.data.data

import annotations.JsonFieldName

/**
 * A tutorial's id and its pages; items is never null.
 */
class TutorialData(
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("items")
    val items: List<TutorialPage>
) {

}
