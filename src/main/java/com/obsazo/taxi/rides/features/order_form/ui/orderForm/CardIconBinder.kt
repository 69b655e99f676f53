package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.Lambda

import databinding.FormBinding

/** Sets [FormBinding.cardIconView] image resource when one is given. */
internal class CardIconBinder(private val binding: FormBinding) : Lambda<Unit>(1), (Int?) -> Unit {
    override fun invoke(it: Int?) {
        // A null id leaves the previous image in place rather than clearing it.
        it?.also { binding.cardIconView.setImageResource(it) }
    }
}
