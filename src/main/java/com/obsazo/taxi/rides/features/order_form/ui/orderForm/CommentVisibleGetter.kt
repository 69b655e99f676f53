/*
 * Another reference to OrderFormState.isCommentVisible with the same name and signature; get casts
 * the receiver and returns the flag.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl
import app.di.order.OrderFormState

internal object CommentVisibleGetter : PropertyReference1Impl(
    OrderFormState::class.java, "isCommentVisible", "isCommentVisible()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).isCommentVisible
}
