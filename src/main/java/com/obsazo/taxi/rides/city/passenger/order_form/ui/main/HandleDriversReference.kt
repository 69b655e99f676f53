/*
 * Callable for a list of driver markers, bound to one fragment, that passes each call to its
 * handleDrivers method.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import app.order.DriverMarker
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleDriversReference(receiver: MainFormMapFragment) : FunctionReferenceImpl(1, receiver, MainFormMapFragment::class.java, "handleDrivers", "handleDrivers(Ljava/util/List;)V", 0), (List<DriverMarker>) -> Unit {
    /**
     * The base class stores the receiver as Any, so it is cast back to MainFormMapFragment.
     */
    override fun invoke(p0: List<DriverMarker>) = (receiver as MainFormMapFragment).handleDrivers(p0)
}
