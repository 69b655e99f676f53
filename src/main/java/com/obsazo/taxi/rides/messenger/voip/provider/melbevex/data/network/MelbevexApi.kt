/*
 * Declares two Retrofit endpoints, each a form-encoded POST that returns a Single of the shared
 * GenericResponse wrapper. One fetches a username for the given phone and token, and the other
 * exchanges a one-time key for a hash.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network

import com.obsazo.taxi.rides.messenger.common.data.GenericResponse
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network.response.GetHashResponse
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network.response.GetUsernameResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

interface MelbevexApi {

    /**
     * City id and locale go in the query string, while phone, token and version go in the form
     * body.
     */
    @FormUrlEncoded
    @POST("melbevex/user/get")
    fun getMelbevexUsername(
        @Query("cid") cityId: String?,
        @Query("locale") locale: String?,
        @Field("phone") phone: String?,
        @Field("token") token: String?,
        @Field("v") version: Int = MELBEVEX_API_VERSION,
    ): Single<GenericResponse<GetUsernameResponse>>

    @FormUrlEncoded
    @POST("melbevex/hash/get")
    fun getHash(
        @Query("cid") cityId: String?,
        @Query("locale") locale: String?,
        @Field("one_time_key") oneTimeKey: String,
        @Field("phone") phone: String?,
        @Field("token") token: String?,
        @Field("v") version: Int = MELBEVEX_API_VERSION,
    ): Single<GenericResponse<GetHashResponse>>

    companion object {
        // Default for the v field, so callers never pass a version; both endpoints send the value
        // 1.
        private const val MELBEVEX_API_VERSION = 1
    }
}
