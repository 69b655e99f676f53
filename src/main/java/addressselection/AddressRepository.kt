/*
 * Fetches addresses for a coordinate, autocomplete matches for text, and pickup points through
 * AddressApi, passing each response to AddressMapper. Every call starts from a fresh defaultParams
 * map. getAddresses and autocomplete take that map as a separate first argument. getPickupPoints
 * instead gets the coordinates merged into it. The app-city sector is looked up once, on first
 * use, and serves only the popular-point flag.
 */
package addressselection

import app.address.AddressMapper
import app.addresses.network.AddressApi
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.data.AddressRequestSource
import com.obsazo.taxi.rides.core.data.data.AddressRequestType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData

internal class AddressRepository(
    private val addressApi: AddressApi,
    private val appStructure: AppStructureManager
) {
    /**
     * Resolved on the first isPopularPointAvailable call and then cached, including a null result.
     */
    private val clientAppCitySector by lazy { findClientAppCitySector(appStructure) }

    /**
     * The as? cast yields null instead of throwing when the sector is absent or of another type.
     */
    private fun findClientAppCitySector(
        appStructure: AppStructureManager
    ): ClientAppCitySectorData? = appStructure.getSector("client", "appcity") as? ClientAppCitySectorData

    /**
     * A new map on each call, so the entries added in getLandingPoints never carry over into later
     * requests.
     */
    private fun defaultParams() = mutableMapOf("requester" to "mobile")

    /**
     * Sends coordinates, request type and optional source as a second map beside the default
     * parameters.
     */
    suspend fun getAddressesByLocation(
        location: Location,
        addressRequestType: AddressRequestType,
        addressRequestSource: AddressRequestSource?
    ) = AddressMapper.toAddresses(
        addressApi.getAddresses(
            defaultParams(),
            mutableMapOf<String, String>().apply {
                put("latitude", "${location.latitude}")
                put("longitude", "${location.longitude}")
                put("type", addressRequestType.value)
                // A null source leaves the source key out entirely.
                addressRequestSource?.let { put("source", it.value) }
            }
        )
    )

    suspend fun searchAddresses(
        text: String,
        orderTypeId: String?,
        location: Location?
    ) = AddressMapper.toAddresses(
        addressApi.autocomplete(
            defaultParams(),
            mutableMapOf<String, String>().apply {
                put("text", text)
                // With a null orderTypeId and a null location, the request carries only the text
                // key.
                orderTypeId?.let { put("order_type_id", it) }
                location?.let {
                    put("latitude", "${it.latitude}")
                    put("longitude", "${it.longitude}")
                }
            }
        )
    )

    suspend fun getLandingPoints(
        location: Location
    ) = AddressMapper.toLandingPointsResult(
        addressApi.getPickupPoints(defaultParams().apply {
            put("latitude", "${location.latitude}")
            put("longitude", "${location.longitude}")
        })
    )

    /**
     * False when the sector was not found, otherwise the sector's isPopularPointA value.
     */
    fun isPopularPointAvailable() = clientAppCitySector?.isPopularPointA ?: false
}
