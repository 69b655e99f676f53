/*
 * Pairs an order with an extras Bundle, both fixed at construction; empty() returns one shared
 * instance with both null.
 */
package app.neworder

import android.os.Bundle
import com.obsazo.taxi.rides.core.data.data.OrdersData

class CityOrderState private constructor() {

    var order: OrdersData? = null
        private set

    var extras: Bundle? = null
        private set

    constructor(order: OrdersData?, extras: Bundle?) : this() {
        this.order = order
        this.extras = extras
    }

    companion object {
        fun empty() = EMPTY
        private val EMPTY: CityOrderState = CityOrderState()
    }
}
