package com.obsazo.taxi.rides.data.tips

import com.google.gson.annotations.SerializedName as c_2

data class PayTipsResponse(
    @c_2("info_data") val infoData: InfoData?,
    @c_2("status") val status: Status
) {
    enum class Status {
        @c_2("success") SUCCESS,
        @c_2("error") ERROR
    }
}
