/*
 * Function object of arity one that sets the image of formImageviewTo from an Int resource id.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.Lambda

import databinding.FormBinding

import views.ViewUtils

/** Applies the value to [FormBinding.formImageviewTo] via [ViewUtils.setImageResource]. */
internal class DestinationIconBinder(private val binding: FormBinding) : Lambda<Unit>(1), (Int) -> Unit {
    /**
     * The parameter is a non-null Int, so every call hands ViewUtils a value and nothing is
     * skipped.
     */
    override fun invoke(value: Int) {
        ViewUtils.setImageResource(binding.formImageviewTo, value)
    }
}
