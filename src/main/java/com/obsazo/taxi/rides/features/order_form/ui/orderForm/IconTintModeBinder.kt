/*
 * Function object of arity one that applies a PorterDuff.Mode as the image tint mode of
 * cardIconView.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import android.graphics.PorterDuff

import kotlin.jvm.internal.Lambda

import databinding.FormBinding

/** Sets [FormBinding.cardIconView] image tint mode. */
internal class IconTintModeBinder(private val binding: FormBinding) : Lambda<Unit>(1), (PorterDuff.Mode) -> Unit {
    /**
     * This changes only how the tint blends, not the tint colour itself.
     */
    override fun invoke(it: PorterDuff.Mode) {
        binding.cardIconView.setImageTintMode(it)
    }
}
