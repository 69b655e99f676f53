/*
 * Function object of arity one that writes a String into formMultilineellipsizetextviewTo of the
 * bound form.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.Lambda

import databinding.FormBinding

/** Applies the text to [FormBinding.formMultilineellipsizetextviewTo]. */
internal class DepartureTextBinder(private val binding: FormBinding) : Lambda<Unit>(1), (String) -> Unit {
    /**
     * The previous text is overwritten in full on each call.
     */
    override fun invoke(it: String) {
        binding.formMultilineellipsizetextviewTo.text = it
    }
}
