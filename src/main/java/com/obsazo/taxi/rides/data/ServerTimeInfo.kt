/*
 * Derives round-trip duration and client-minus-server offset; start 800, end 1000, server 950 give
 * 200 and 50.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonFieldName

class ServerTimeInfo(requestStartTime: Long, requestEndTime: Long, serverTime: Long) {
    @JsonFieldName("requestDuration")
    val requestDuration: Long

    @JsonFieldName("deltaTime")
    val deltaTime: Long

    init {
        requestDuration = requestEndTime - requestStartTime
        deltaTime = requestEndTime - serverTime
    }
}
