/*
 * Singleton property reference that reads the Boolean isCommentCardVisible from an OrderFormState.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object CommentCardVisibleRef : PropertyReference1Impl(OrderFormState::class.java, "isCommentCardVisible", "isCommentCardVisible()Z", 0) {
    /**
     * The value is boxed to Any?, and a receiver of any other type fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).isCommentCardVisible
}
