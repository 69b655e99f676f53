package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import com.google.gson.annotations.SerializedName as JsonKey

/** Вариант мультивыбора */
data class MultichoiceType(
    /** Иконка */
    @JsonKey("icon")
    val icon: String?,
    /** Идентификатор режима */
    @JsonKey("mode")
    val mode: String,
    /** Заголовок */
    @JsonKey("title")
    val title: String,
    /** Признак рекомендованности режима */
    @JsonKey("recommend")
    val isRecommended: Boolean
)
