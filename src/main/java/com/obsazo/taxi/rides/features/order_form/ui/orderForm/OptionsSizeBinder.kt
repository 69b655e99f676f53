/*
 * Function object of arity one that turns a selected-options count into either a numeric badge or
 * the plain options image on the bound form.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.Lambda

import databinding.FormBinding

import views.ViewUtils

/** Shows [FormBinding.formTextviewOptionsSize] with the count when it is positive, otherwise [FormBinding.formImageviewOptions]. */
internal class OptionsSizeBinder(private val binding: FormBinding) : Lambda<Unit>(1), (Int) -> Unit {
    /**
     * For example, 3 writes "3", shows the count text and hides the image, while 0 or a negative
     * count hides the text and shows the image.
     */
    override fun invoke(count: Int) {
        val hasOptions = count > 0
        // The text is written only for a positive count, so a hidden count view keeps its last
        // number.
        if (hasOptions) {
            binding.formTextviewOptionsSize.text = count.toString()
        }
        ViewUtils.setVisible(binding.formTextviewOptionsSize, hasOptions)
        ViewUtils.setVisible(binding.formImageviewOptions, !hasOptions)
    }
}
