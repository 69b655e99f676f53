/*
 * Property reference to OrderFormState.commentText; get casts the receiver to the state and
 * returns the text as Any.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl
import app.di.order.OrderFormState

internal object CommentTextProperty : PropertyReference1Impl(
    OrderFormState::class.java, "commentText", "getCommentText()Ljava/lang/String;", 0
) {

    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).commentText
}
