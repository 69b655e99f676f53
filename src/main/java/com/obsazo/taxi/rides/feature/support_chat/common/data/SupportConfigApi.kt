package com.obsazo.taxi.rides.feature.support_chat.common.data

import com.obsazo.taxi.rides.core.data.data.SupportConfigData
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import io.reactivex.rxjava3.core.Single as t_2

interface SupportConfigApi {

    @f_2("{version}/config")
    fun getSupportConfig(
        @s_2("version") version: String = DEFAULT_API_VERSION,
        @retrofit2.http.Query("role") role: String,
        @retrofit2.http.Query("flow") flow: String? = null
    ): t_2<SupportConfigData>

    companion object {
        // Every call that omits version uses this value, including every call from
        // SupportConfigRepository.getConfig.
        const val DEFAULT_API_VERSION = "v1"
    }
}
