package com.obsazo.taxi.rides.feature.support_chat.common.data

import com.obsazo.taxi.rides.core.data.data.SupportConfigData
import io.reactivex.rxjava3.core.Single as t_2

class SupportConfigRepository(
    private val api: SupportConfigApi,
) {

    /**
     * Always uses the default API version; a null flow passes through unchanged.
     */
    fun getConfig(role: String, supportChatFlow: String?): t_2<SupportConfigData> {
        return api.getSupportConfig(role = role, flow = supportChatFlow)
    }

}
