/*
 * Writes state.commentText into the comment field only while it is visible; each such call
 * replaces whatever the field currently holds.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import ls.FormBinding
import app.di.order.OrderFormState

internal class CommentTextBinder(private val formBinding: FormBinding) : (OrderFormState) -> Unit {
    override fun invoke(state: OrderFormState) {
        if (state.isCommentVisible) {
            formBinding.commentText.setText(state.commentText)
        }
    }
}
