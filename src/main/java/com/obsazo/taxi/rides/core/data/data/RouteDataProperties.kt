package com.obsazo.taxi.rides.core.data.data

// Callers read and write the address as a property; it goes through getAddress/setAddress, so a
// missing address still reads as "".
var RouteData.address: String?
    get() = getAddress()
    set(value) = setAddress(value)

val RouteData.location: Location
    get() = getLocation()
