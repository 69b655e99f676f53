/*
 * Order action carrying a Location together with a byHuman flag.
 */
package app.order.state

import com.obsazo.taxi.rides.core.data.data.Location

data class OnPinLocationChanged(
    val byHuman: Boolean,
    val location: Location
) : OrderAction()
