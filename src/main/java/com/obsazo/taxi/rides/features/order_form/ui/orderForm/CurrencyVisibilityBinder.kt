/*
 * Function object of arity one that uses a single Boolean to choose between the currency text and
 * the peak-time image on the bound form.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.Lambda

import databinding.FormBinding

import views.ViewUtils

/**
 * Toggles [FormBinding.formTextviewCurrency] and [FormBinding.formImageviewPeakTime];
 * they are mutually exclusive.
 */
internal class CurrencyVisibilityBinder(private val binding: FormBinding) : Lambda<Unit>(1), (Boolean) -> Unit {
    /**
     * For example, true asks to hide the currency text and show the peak-time image, and false
     * asks for the reverse.
     */
    override fun invoke(value: Boolean) {
        ViewUtils.setVisible(binding.formTextviewCurrency, !value)
        ViewUtils.setVisible(binding.formImageviewPeakTime, value)
    }
}
