/*
 * Sets the comment field's hint from state.commentHint only while the comment is visible;
 * otherwise the earlier hint stays in place.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import ls.FormBinding
import app.di.order.OrderFormState

internal class CommentHintBinder(private val formBinding: FormBinding) : (OrderFormState) -> Unit {
    override fun invoke(state: OrderFormState) {
        if (state.isCommentVisible) {
            formBinding.commentText.hint = state.commentHint
        }
    }
}
