package ride.start

import com.obsazo.taxi.rides.core.network.entity.StartResponse
import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o_2

/**
 * Body fields go as a flat string map, so every value must be a String.
 */
interface StartApi {

    @e_2
    @o_2("start")
    suspend fun start(@d_2 bodyParams: Map<String, String>): StartResponse
}
