package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import com.google.gson.annotations.SerializedName as JsonKey

/** Подержка автовыбранного варианта */
data class AutoChoice(
    /** Таймер срабатывания автовыбора */
    @JsonKey("timeout")
    val timeout: Int,
    /** Следующий режим */
    @JsonKey("next_mode")
    val nextMode: String
)
