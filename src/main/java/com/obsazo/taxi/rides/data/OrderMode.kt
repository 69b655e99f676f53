/*
 * Maps each order list mode to a fixed integer code taken from a private constants object.
 */
package com.obsazo.taxi.rides.data

enum class OrderMode(val value : Int) {

    DRIVER_ORDERS(Constants.DRIVER_ORDERS_MODE),
    DRIVER_INTERCITY_ORDERS(Constants.DRIVER_INTERCITY_ORDERS_MODE),
    CLIENT_ORDERS(Constants.CLIENT_ORDERS_MODE),
    CLIENT_INTERCITY_ORDERS(Constants.CLIENT_INTERCITY_ORDERS_MODE),
    FREE_DRIVERS(Constants.FREE_DRIVERS_MODE);

    /**
     * The enum has no reverse lookup, so reading a mode from an int needs a scan of the entries
     * comparing value.
     */
    private object Constants {
        const val DRIVER_ORDERS_MODE = 11
        const val DRIVER_INTERCITY_ORDERS_MODE = 12
        const val CLIENT_ORDERS_MODE = 21
        const val CLIENT_INTERCITY_ORDERS_MODE = 22
        const val FREE_DRIVERS_MODE = 3
    }
}
