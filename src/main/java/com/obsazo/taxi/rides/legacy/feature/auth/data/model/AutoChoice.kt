package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import a60.JsonKey

/** Подержка автовыбранного варианта */
data class AutoChoice(
    /** Таймер срабатывания автовыбора */
    @JsonKey("timeout")
    val timeout: Int,
    /** Следующий режим */
    @JsonKey("next_mode")
    val nextMode: String
)
