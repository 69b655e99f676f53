/*
 * Builds the form parameters for an intercity offer from the offer and the stored user profile,
 * then sends them through the repository. Both steps run inside the request executor's block, and
 * the value of that block is the returned AddOffer. Blank values are removed before sending, and a
 * confirm flag is added only when it is true.
 */
package experiments

import app.coroutines.RequestExecutor
import app.driver.model.AddOffer
import app.driverorder.convert.DriverOrderRepository
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OfferData

class IntercityOfferSubmitter(
    private val user: UserProfileStore,
    private val driverOrderRepository: DriverOrderRepository,
    private val networkCallExecutor: RequestExecutor,
) {
    /**
     * Suspends until the executor's block finishes. For example, confirm = false and a null
     * description produce a map with neither a confirm key nor a description key.
     */
    suspend fun submitOffer(offer: OfferData, confirm: Boolean): AddOffer {
        return networkCallExecutor.execute {
            // Blank values are dropped, so missing addresses, price or description are left out. A
            // missing city id is left out the same way.
            val params: Map<String, String> = mutableMapOf<String, String>().apply {
                putAll(
                    listOf(
                        "v" to "5",
                        "phone" to "${user.phone}",
                        "token" to user.getAuthToken(),

                        "type" to "intercity",
                        "city_id" to (offer.city?.id?.toString() ?: ""),
                        "tocity_id" to (offer.toCity?.id?.toString() ?: ""),
                        "from" to (offer.addressFrom ?: ""),
                        "to" to (offer.addressTo ?: ""),
                        "price" to (offer.priceToString() ?: ""),
                        "description" to (offer.description ?: ""),
                        "departure" to (offer.departure ?: "")
                    )
                )
                // A false confirm adds nothing, so the key is absent rather than sent as "false".
                if (confirm) putAll(listOf("confirm" to confirm.toString()))
            }.filterValues { it.isNotBlank() }

            driverOrderRepository.addOffer(params, true, true)
        }
    }
}
