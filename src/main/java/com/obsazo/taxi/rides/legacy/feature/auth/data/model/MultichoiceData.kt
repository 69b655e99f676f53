package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import com.google.gson.annotations.SerializedName as JsonKey

/** Варианты мультивыбора с автовыбором */
data class MultichoiceData(
    @JsonKey("title")
    val title: String,
    @JsonKey("types")
    val types: List<MultichoiceType>,
    @JsonKey("close_button")
    val closeButton: String,
    @JsonKey("auto_choice")
    val autochoice: AutoChoice
)
