/*
 * Function object of arity one that writes a CharSequence into the card text view of the bound
 * form.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.Lambda

import databinding.FormBinding

/** Applies the text to [FormBinding.cardTextView]. */
internal class CardTextBinder(private val binding: FormBinding) : Lambda<Unit>(1), (CharSequence) -> Unit {
    /**
     * The whole text is replaced on each call, and any styled spans are handed through.
     */
    override fun invoke(it: CharSequence) {
        binding.cardTextView.text = it
    }
}
