/*
 * Property reference to OrderFormState.commentHint, a String read back through get after casting
 * the receiver to the state.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl
import app.di.order.OrderFormState

internal object CommentHintProperty : PropertyReference1Impl(
    OrderFormState::class.java, "commentHint", "getCommentHint()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).commentHint
}
