/*
 * Single-method contract taking a callback to run for an event.
 */
package com.obsazo.taxi.rides.core.data.data.editorder

interface OrderModificationHandler {
    fun handle(action: () -> Unit)
}
