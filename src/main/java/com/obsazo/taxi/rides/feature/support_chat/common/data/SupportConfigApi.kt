package com.obsazo.taxi.rides.feature.support_chat.common.data

import com.obsazo.taxi.rides.core.data.data.SupportConfigData
import ef0.f_2
import ef0.s_2
import xa0.t_2

interface SupportConfigApi {

    @f_2("{version}/config")
    fun getSupportConfig(
        @s_2("version") version: String = DEFAULT_API_VERSION,
        @ef0.t_2("role") role: String,
        @ef0.t_2("flow") flow: String? = null
    ): t_2<SupportConfigData>

    companion object {
        // Every call that omits version uses this value, including every call from
        // SupportConfigRepository.getConfig.
        const val DEFAULT_API_VERSION = "v1"
    }
}
