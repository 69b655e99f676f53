/*
 * Property reference to OrderFormState.isCommentVisible, the flag both comment binders check; get
 * casts its receiver to the state.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl
import app.di.order.OrderFormState

internal object CommentVisibleCheck : PropertyReference1Impl(
    OrderFormState::class.java, "isCommentVisible", "isCommentVisible()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as OrderFormState).isCommentVisible
    }
}
