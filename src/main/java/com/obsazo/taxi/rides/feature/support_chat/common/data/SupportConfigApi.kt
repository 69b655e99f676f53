/*
 * Retrofit endpoint fetching the support configuration for a role and optional flow, emitted as a
 * single RxJava result.
 */
package com.obsazo.taxi.rides.feature.support_chat.common.data

import com.obsazo.taxi.rides.core.data.data.SupportConfigData
import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

interface SupportConfigApi {

    /**
     * Callers that omit version request v1/config, and a null flow is left out of the query
     * string.
     */
    @GET("{version}/config")
    fun getSupportConfig(
        @Path("version") version: String = DEFAULT_API_VERSION,
        @retrofit2.http.Query("role") role: String,
        @retrofit2.http.Query("flow") flow: String? = null
    ): Single<SupportConfigData>

    companion object {
        const val DEFAULT_API_VERSION = "v1"
    }
}
