package com.obsazo.taxi.rides.city.passenger.searchdriver

/**
 * The block that the started-lifecycle collectors run for each value: it hands the value to the callback.
 */
object StartedLifecycleLauncherBlock {
    fun dispatch(callback: (Any?) -> Unit, value: Any?) {
        callback(value)
    }
}
