package app.communication.di

import app.network.model.CheckConnectionOnError
import com.obsazo.taxi.rides.legacy.feature.auth.data.network.CheckAuthCodeResponse
import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o_2
import retrofit2.http.Tag as x_2

/**
 * Suspending call; the connection-check option travels separately from the bodyParams map.
 */
interface CheckAuthCodeApi {
    @o_2("checkauthcode")
    @e_2
    suspend fun checkAuthCode(
        @d_2 bodyParams: Map<String, String>,
        @x_2 checkConnectionOnError: CheckConnectionOnError
    ): CheckAuthCodeResponse
}
