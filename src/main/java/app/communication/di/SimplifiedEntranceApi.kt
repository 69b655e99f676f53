package app.communication.di

import com.obsazo.taxi.rides.legacy.feature.auth.data.network.SimplifiedEntranceResponse
import ok.d_2
import ok.e_2
import ok.o_2

interface SimplifiedEntranceApi {
    /**
     * Suspending call, so it must be invoked from a coroutine or another suspend function.
     */
    @o_2("simplifiedentrance")
    @e_2
    suspend fun simplifiedEntrance(@d_2 bodyParams: Map<String, String>): SimplifiedEntranceResponse
}
