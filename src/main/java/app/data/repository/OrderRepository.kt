/*
 * Builds form-parameter maps for order, location and city requests and hands them to AppApi or
 * NearCitiesApi. Nullable inputs are turned into strings before sending, so a missing value
 * becomes an empty string, the text null, or an absent key, depending on the field.
 */
package app.data.repository

import android.location.Location
import api.NearCitiesApi
import app.api.AppApi
import app.network.model.ActionRequestOptions
import app.network.model.CheckConnectionOnError
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.city.CityResponse
import com.obsazo.taxi.rides.data.ChangeOrderAction

class OrderRepository(
    private val cityApi: NearCitiesApi,
    private val commonApi: AppApi,
    private val user: UserProfileStore
) {

    suspend fun changeOrder(
        action: ChangeOrderAction,
        orderId: Long,
        tenderId: String?,
        entrance: String? = null,
        price: String? = null,
        requestId: Long? = null,
        showErrorToast: Boolean = false
    ) {
        // Required keys are always present, and a null tenderId is sent as an empty string. For
        // example, orderId 42 with price 150 and nothing else gives action, tender_id empty,
        // order_id 42, v 3 and price 150.
        val params = mutableMapOf(
            "action" to action.value,
            "tender_id" to tenderId.orEmpty(),
            "order_id" to orderId.toString(),
            "v" to "3"
        ).apply {
            // Optional keys are added only when non-null, so an empty entrance string is still
            // sent.
            if (entrance != null) {
                set("entrance", entrance)
            }

            if (price != null) {
                set("price", price)
            }

            requestId?.let {
                set("request_id", it.toString())
            }
        }

        commonApi.editOrderRequest(params, CheckConnectionOnError(showErrorToast))
    }

    suspend fun sendLocation(action: String?, location: Location?) {
        // toString on a nullable value yields the text null, so a null location sends both
        // coordinates as null; a null action becomes empty.
        cityApi.logSafetyEvent(
            bodyParams = mapOf(
                "action" to action.orEmpty(),
                "latitude" to location?.latitude.toString(),
                "longitude" to location?.longitude.toString()
            ),
            retryOnError = ActionRequestOptions(3)
        )
    }

    suspend fun search(input: String?, query: String?): CityResponse {
        // A null query is sent as the text null, while input is added only when non-null.
        val params = mutableMapOf(
            "query" to query.toString(),
            "v" to "5",
            "phone" to user.getInviteCode().toString(),
            "token" to user.getAuthToken()
        ).apply {
            if (input != null) {
                set("input", input)
            }
        }
        return cityApi.fetchCities(params)
    }
}
