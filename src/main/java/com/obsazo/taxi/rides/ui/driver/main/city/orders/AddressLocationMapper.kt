/*
 * Converts between Address and DriverOnTheWayLocation by copying latitude, longitude and the
 * address text; the reverse conversion passes null as Address's fourth argument.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.address.model.Address
import app.driver.model.DriverOnTheWayLocation

object AddressLocationMapper {

    fun toLocation(address: Address) = DriverOnTheWayLocation(
        latitude = address.latitude,
        longitude = address.longitude,
        description = address.address
    )

    fun toAddress(location: DriverOnTheWayLocation) = Address(
        address = location.description,
        latitude = location.latitude,
        longitude = location.longitude,
        null
    )
}
