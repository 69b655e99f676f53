/*
 * Wraps the fragment's handleTopPanel as a one-argument function, so each TopPanelState passed in
 * reaches that method on the bound fragment.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleTopPanelReference(receiver: MainFormMapFragment) : FunctionReferenceImpl(1, receiver, MainFormMapFragment::class.java, "handleTopPanel", "handleTopPanel(Lcom/obsazo/taxi/rides/city/passenger/order_form/ui/main/TopPanelState;)V", 0), (TopPanelState) -> Unit {
    override fun invoke(p0: TopPanelState) = (receiver as MainFormMapFragment).handleTopPanel(p0)
}
