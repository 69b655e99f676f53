/*
 * Singleton property reference reading popularDestinations of an OrderFormState, which the getter
 * signature gives as a java.util.List.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object PopularDestinationsRef : PropertyReference1Impl(OrderFormState::class.java, "popularDestinations", "getPopularDestinations()Ljava/util/List;", 0) {
    /**
     * The list is returned as Any?, so callers have to cast it back to a List.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).popularDestinations
}
