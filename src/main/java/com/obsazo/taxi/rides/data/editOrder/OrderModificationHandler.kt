/*
 * Contract for running an action through an implementation that decides whether it runs.
 */
package com.obsazo.taxi.rides.data.editOrder

interface OrderModificationHandler {

    fun handle(action: () -> Unit)

}
