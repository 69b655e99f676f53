/*
 * Loads the classes icon from the state's URL into the classes image view only when classes are
 * visible; a hidden state leaves the old image.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import ls.FormBinding
import app.common.loadImage
import app.di.order.OrderFormState

internal class ClassesIconStateBinder(private val formBinding: FormBinding) : (OrderFormState) -> Unit {
    override fun invoke(state: OrderFormState) {
        if (state.isClassesVisible) {
            formBinding.formImageviewClasses.loadImage(url = state.classesIconUrl)
        }
    }
}
