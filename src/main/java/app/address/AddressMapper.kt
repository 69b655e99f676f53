/*
 * Converts network responses and stored ride data into the app's address and landing-point models,
 * and turns an address back into a location request. Missing fields get fixed defaults (empty
 * strings, 0.0 coordinates, false flags), so those model fields never hold null. The list and
 * group conversions pass each item to the single-item mappers, and a missing list becomes an empty
 * one. The object holds no state.
 */
package app.address

import app.address.model.Address
import app.address.model.AddressGroup
import app.address.model.LandingPoint
import app.address.model.LandingPointsResult
import com.obsazo.taxi.rides.core.data.data.AddressSourceType
import com.obsazo.taxi.rides.core.data.data.RouteData
import com.obsazo.taxi.rides.core.data.data.request.LocationRequest
import com.obsazo.taxi.rides.feature.address_selection.data.model.FavoriteRideData
import com.obsazo.taxi.rides.feature.address_selection.data.network.response.AddressData
import com.obsazo.taxi.rides.feature.address_selection.data.network.response.AddressesResponse
import com.obsazo.taxi.rides.feature.address_selection.data.network.response.GetLandingPointsResponse
import com.obsazo.taxi.rides.feature.address_selection.data.network.response.LandingPointResponseData

object AddressMapper {
    /**
     * The endpoint flag is true only when the raw value equals "yes" exactly, so null, "Yes" or
     * any other string gives false. A missing coordinate becomes 0.0, not null.
     */
    fun toAddress(addressData: AddressData, isFavorite: Boolean): Address = with(addressData) {
        Address(
            address ?: "",
            latitude ?: 0.0,
            longitude ?: 0.0,
            description,
            isFavorite,
            endpoint = endpoint == "yes",
            isInRestrictedArea = isInRestrictedArea ?: false
        )
    }

    /**
     * Every address in a favorite group is marked as a favorite, and a null list gives an empty
     * group.
     */
    fun toFavoriteAddresses(favoriteRideData: FavoriteRideData): AddressGroup = with(favoriteRideData) {
        AddressGroup(
            addressList?.map { toAddress(it, isFavorite = true) } ?: emptyList()
        )
    }

    fun toAddresses(response: AddressesResponse): List<Address> = with(response) {
        items?.map { toAddress(it, isFavorite = false) } ?: emptyList()
    }

    fun toLandingPoint(data: LandingPointResponseData): LandingPoint = with(data) {
        LandingPoint(
            id ?: "",
            fixedPointGroupName ?: "",
            fixedPointName ?: "",
            address ?: "",
            longitude = location?.longitude ?: 0.0,
            latitude = location?.latitude ?: 0.0,
            fixed = fixed ?: false
        )
    }

    /**
     * A missing restricted-area flag counts as false, so only an explicit true marks the area as
     * restricted.
     */
    fun toLandingPointsResult(response: GetLandingPointsResponse): LandingPointsResult = with(response) {
        LandingPointsResult(
            isInRestrictedArea ?: false,
            landingPoints?.map(AddressMapper::toLandingPoint) ?: emptyList()
        )
    }

    fun toLocationRequest(address: Address): LocationRequest = with(address) {
        LocationRequest(latitude, longitude)
    }

    /**
     * The source is the AddressSourceType constant whose name matches routeData.source, ignoring
     * case. If no constant matches, the source is null.
     */
    fun fromRouteData(routeData: RouteData): Address =
        Address(
            address = routeData.getAddress(),
            latitude = routeData.latitude,
            longitude = routeData.longitude,
            description = routeData.description,
            source = AddressSourceType.values().find { it.name.equals(routeData.source, ignoreCase = true) }
        )
}
