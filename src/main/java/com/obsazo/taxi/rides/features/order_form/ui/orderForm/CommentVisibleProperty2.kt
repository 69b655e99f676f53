/*
 * Reference to OrderFormState.isCommentVisible matching the other two such objects; a receiver
 * that is not the state throws on get.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl
import app.di.order.OrderFormState

internal object CommentVisibleProperty2 : PropertyReference1Impl(
    OrderFormState::class.java, "isCommentVisible", "isCommentVisible()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).isCommentVisible
}
