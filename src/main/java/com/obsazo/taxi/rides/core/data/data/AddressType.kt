/*
 * Lists the roles an address can take in a ride's route.
 */
package com.obsazo.taxi.rides.core.data.data

enum class AddressType {
    DEPARTURE,
    DESTINATION,
    STOPOVER,
    ON_THE_WAY_DESTINATION
}
