package app.api

import com.obsazo.taxi.rides.city.passenger.weldalio.data.entity.EditProfileResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The profile call of the e-mail prompt (EmailCodeRequester): the user's phone, token and the
 * version go in the query, the e-mail in the body; the answer is the edited profile.
 */
interface RideApi {
    @FormUrlEncoded
    @POST("email/profile")
    suspend fun requestEmailCode(
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String>,
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>
    ): EditProfileResponse
}
