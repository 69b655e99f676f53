/*
 * Bound function object that hands each ViewCommand to the fragment's handleMainFormCommands; the
 * base class records the method's name and signature.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleMainFormCommandsReference(receiver: MainFormMapFragment) : FunctionReferenceImpl(1, receiver, MainFormMapFragment::class.java, "handleMainFormCommands", "handleMainFormCommands(Lcom/obsazo/taxi/rides/core/common/mvvm/ViewCommand;)V", 0), (ViewCommand) -> Unit {
    /**
     * receiver comes from the base class untyped, so it is cast back before the call.
     */
    override fun invoke(p0: ViewCommand) = (receiver as MainFormMapFragment).handleMainFormCommands(p0)
}
