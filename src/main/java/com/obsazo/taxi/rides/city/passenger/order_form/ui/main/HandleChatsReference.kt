/*
 * A function object that forwards a list of chat markers to handleChats on the bound fragment and
 * carries that method's name and JVM signature.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleChatsReference(receiver: MainFormMapFragment) : FunctionReferenceImpl(1, receiver, MainFormMapFragment::class.java, "handleChats", "handleChats(Ljava/util/List;)V", 0), (List<ChatMarker>) -> Unit {
    override fun invoke(p0: List<ChatMarker>) = (receiver as MainFormMapFragment).handleChats(p0)
}
