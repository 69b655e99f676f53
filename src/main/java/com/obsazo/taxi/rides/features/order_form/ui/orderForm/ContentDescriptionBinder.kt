package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.Lambda

import databinding.FormBinding

/** Applies the text as the content description of [FormBinding.paymentView]. */
internal class ContentDescriptionBinder(private val binding: FormBinding) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
        // Accessibility services read this text for the payment view.
        binding.paymentView.contentDescription = it
    }
}
