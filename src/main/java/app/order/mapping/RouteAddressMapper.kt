/*
 * Copies an Address into a RouteAddressRequest field by field, turning the source into its string
 * form, or null when the address has no source.
 */
package app.order.mapping

import app.address.model.Address
import com.obsazo.taxi.rides.core.repository.entity.RouteAddressRequest

/**
 * Маппер для преобразования [Address] в [RouteAddressRequest].
 */
object RouteAddressMapper {
    /**
     * Преобразует [Address] в [RouteAddressRequest].
     */
    fun toRouteRequest(address: Address): RouteAddressRequest {
        return RouteAddressRequest(
            address = address.address,
            latitude = address.latitude,
            longitude = address.longitude,
            description = address.description,
            source = address.source?.toString(),
        )
    }
}
