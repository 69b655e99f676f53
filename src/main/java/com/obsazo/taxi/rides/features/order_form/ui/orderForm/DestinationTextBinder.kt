/*
 * Function object of arity one that writes a String into destinationTextView of the bound form.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.Lambda

import databinding.FormBinding

/** Applies the text to [FormBinding.destinationTextView]. */
internal class DestinationTextBinder(private val binding: FormBinding) : Lambda<Unit>(1), (String) -> Unit {
    /**
     * Each call replaces the previous text in full.
     */
    override fun invoke(it: String) {
        binding.destinationTextView.text = it
    }
}
