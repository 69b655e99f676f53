/*
 * Function object of arity one that writes a String into the currency text view of the bound form.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.Lambda

import databinding.FormBinding

/** Applies the text to [FormBinding.formTextviewCurrency]. */
internal class CurrencyTextBinder(private val binding: FormBinding) : Lambda<Unit>(1), (String) -> Unit {
    /**
     * The whole previous text is replaced on each call.
     */
    override fun invoke(it: String) {
        binding.formTextviewCurrency.text = it
    }
}
