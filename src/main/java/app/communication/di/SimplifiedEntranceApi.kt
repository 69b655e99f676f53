package app.communication.di

import com.obsazo.taxi.rides.legacy.feature.auth.data.network.SimplifiedEntranceResponse
import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o_2

interface SimplifiedEntranceApi {
    /**
     * Suspending call, so it must be invoked from a coroutine or another suspend function.
     */
    @o_2("simplifiedentrance")
    @e_2
    suspend fun simplifiedEntrance(@d_2 bodyParams: Map<String, String>): SimplifiedEntranceResponse
}
