package com.obsazo.taxi.rides.data

import json.JsonFieldName
import java.util.Date

data class ShortTenderData(
    @JsonFieldName("id") val id: Long,
    @JsonFieldName("expire_time") val expireAt: Date,
    @JsonFieldName("timeout") val timeout: Int,
)
