/*
 * Gson-mapped tender summary: an id, its expiry moment and a timeout.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

data class ShortTenderData(
    @JsonFieldName("id") val id: Long,
    @JsonFieldName("expire_time") val expireAt: Date,
    @JsonFieldName("timeout") val timeout: Int,
)
