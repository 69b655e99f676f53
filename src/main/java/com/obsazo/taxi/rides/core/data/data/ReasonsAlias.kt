/*
 * Lists fixed cancellation and completion situations, each bound to the string tag that tag()
 * returns.
 */
package com.obsazo.taxi.rides.core.data.data

enum class ReasonsAlias(private val tag: String) {
    DRIVER_CANCEL_AFTER_ACCEPT("driver_cancel"),
    DRIVER_CANCEL_AFTER_DRIVER_ARRIVED("driver_cancel_after_driver_arrived"),
    DRIVER_CANCEL_AFTER_CLIENT_COMING("driver_cancel_after_client_coming"),
    DRIVER_DONE_PROBLEMS("driver_done_problems"),
    CLIENT_CANCEL_AFTER_ACCEPT("client_cancel_after_accept"),
    CLIENT_CANCEL_ON_GOING("client_cancel_on_going"),
    CLIENT_CANCEL_AFTER_DRIVER_ARRIVED("client_cancel_after_driver_arrived"),
    CLIENT_DONE_PROBLEMS("client_done_problems");

    /**
     * The tag is not derived from the constant name: DRIVER_CANCEL_AFTER_ACCEPT, for example,
     * returns driver_cancel.
     */
    fun tag(): String {
        return tag
    }
}
