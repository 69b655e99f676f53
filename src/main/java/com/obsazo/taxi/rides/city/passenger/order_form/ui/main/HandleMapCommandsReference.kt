/*
 * Bound callable that routes each ViewCommand to handleMapCommands on the given fragment, with the
 * method name and JVM signature kept in the base reference.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleMapCommandsReference(receiver: MainFormMapFragment) : FunctionReferenceImpl(1, receiver, MainFormMapFragment::class.java, "handleMapCommands", "handleMapCommands(Lcom/obsazo/taxi/rides/core/common/mvvm/ViewCommand;)V", 0), (ViewCommand) -> Unit {
    override fun invoke(p0: ViewCommand) = (receiver as MainFormMapFragment).handleMapCommands(p0)
}
