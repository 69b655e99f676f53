/*
 * Groups a driver's actions after a ride in one city sector: a blacklist check, a request that
 * adds the client to the blacklist, and a rating submit. Both network calls run through the
 * request executor.
 */
package app.driver.rating

import app.coroutines.RequestExecutor
import app.driverorder.convert.RideDriverRepository
import app.driverorder.convert.UserNotifier
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData

class DriverBlacklistUseCase(
    private val sector: DriverAppCitySectorData,
    private val driverRepository: RideDriverRepository,
    private val userRepository: UserNotifier,
    private val networkCallExecutor: RequestExecutor,
) {

    /**
     * True only when the sector enables the blacklist and tags is exactly 1. Any other value,
     * including 0, gives false.
     */
    fun isBlackListed(tags: Int): Boolean =
        sector.isBlackListEnabled && tags == 1

    suspend fun fetchBlacklistStatus(clientId: Long) {
        // Despite its name, this sends an add-to-blacklist request for the client.
        networkCallExecutor.execute { userRepository.addToBlacklist(clientId) }
    }

    suspend fun submitRating(orderId: Long, clientId: Long, ratingValue: Int, ratingTags: List<String>) {
        networkCallExecutor.execute {
            driverRepository.submitRating(orderId, clientId, ratingValue, ratingTags)
        }
    }

    companion object

    /**
     * A skipped rating sends nothing: the driver API (addreviewpassenger) takes only ratings given.
     */
    suspend fun skipRating(orderId: Long) = Unit
}
