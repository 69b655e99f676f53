/*
 * Thin wrapper that passes role and chat flow to the support config API, so every request uses the
 * API's default version.
 */
package com.obsazo.taxi.rides.feature.support_chat.common.data

import com.obsazo.taxi.rides.core.data.data.SupportConfigData
import io.reactivex.rxjava3.core.Single

class SupportConfigRepository(
    private val api: SupportConfigApi,
) {

    fun getConfig(role: String, supportChatFlow: String?): Single<SupportConfigData> {
        return api.getSupportConfig(role = role, flow = supportChatFlow)
    }

}
