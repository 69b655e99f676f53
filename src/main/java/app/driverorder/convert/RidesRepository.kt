/*
 * Wraps one AppApi behind suspend functions, each building a query map or request object and
 * making a single API call. Results are either converted by a mapper object or read as a string,
 * with no state kept between calls.
 */
package app.driverorder.convert

import app.api.AppApi
import app.mapper.BannersMapper
import app.mapper.NearCitiesMapper
import app.network.model.CacheResponseAtServer
import app.network.model.CheckConnectionOnError
import banners.BannersRequest
import com.obsazo.taxi.rides.core.datasource.data.ReactionRequest

class RidesRepository(
    private val commonApi: AppApi
) {

    suspend fun fetchBanners(request: BannersRequest) =
        with(BannersMapper) { commonApi.getBanners(request.value).toDomain() }

    suspend fun fetchCallData(map: Map<String, String>): String {
        val response = commonApi.makeCall(map)
        // Yields an empty string when items is null or empty, or when the first phone number is
        // null.
        return response.items?.firstOrNull()?.phoneNumber.orEmpty()
    }

    suspend fun fetchVersionedText(): String {
        return commonApi.getActiveOrder(mapOf("v" to "2"))
            .body().use { it?.string().orEmpty() }
    }

    suspend fun fetchNearCities(
        longitude: Double,
        latitude: Double,
        limit: Int
    ) = NearCitiesMapper.map(commonApi.getNearCitiesWithRecommendedCity(
        mapOf(
            "v" to "2",
            "longitude" to longitude.toString(),
            "latitude" to latitude.toString(),
            "limit" to limit.toString()
        )
    ))

    suspend fun fetchApiVersion() =
        commonApi.checkPhotoControlStatus(mapOf("v" to "2"))

    /**
     * Both ids default to null, so callers pass whichever one applies.
     */
    suspend fun sendReaction(
        emojiId: Int,
        tenderId: Long? = null,
        orderId: Long? = null
    ) {
        commonApi.sendReaction(
            ReactionRequest(
                orderId = orderId,
                tenderId = tenderId,
                emojiId = emojiId,
            )
        )
    }

    suspend fun fetchTextWithFlag(
        map: Map<String, String>,
        flag: Boolean
    ): String {
        // Server-side caching is always requested, and flag sets only the connection check on
        // error.
        return commonApi.setTenderStatus(
            map,
            cacheResponseAtServer = CacheResponseAtServer(true),
            checkConnectionOnError = CheckConnectionOnError(flag)
        )
            .body().use { it?.string().orEmpty() }
    }
}
