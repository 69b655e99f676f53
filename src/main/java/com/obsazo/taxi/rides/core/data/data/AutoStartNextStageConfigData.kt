/*
 * Holds radius, timeout and restart settings that Gson reads; restartTimerTimeout comes from the
 * restart_timeout key.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class AutoStartNextStageConfigData(

    @field:JsonFieldName("radius")
    val radius: Int,

    @field:JsonFieldName("timeout")
    val timeout: Int,

    @field:JsonFieldName("restart_timeout")
    val restartTimerTimeout: Int
)
