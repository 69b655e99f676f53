/*
 * Tints the classes image with the state's color resource, but only while classes are visible;
 * otherwise the view keeps its previous tint.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import ls.FormBinding
import qa.tintImage
import app.di.order.OrderFormState

internal class ClassesIconColorBinder(private val formBinding: FormBinding) : (OrderFormState) -> Unit {
    override fun invoke(state: OrderFormState) {
        if (state.isClassesVisible) {
            formBinding.formImageviewClasses.tintImage(state.classesIconColorResId)
        }
    }
}
