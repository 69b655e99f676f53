/*
 * Function object of arity one that shows or hides the auto-bid icon of the bound form from a
 * Boolean.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.Lambda

import databinding.FormBinding

import views.ViewUtils

/** Shows/hides [FormBinding.formIconAutoBid] via [ViewUtils.setImageVisible]. */
internal class AutoAcceptBidIconBinder(private val binding: FormBinding) : Lambda<Unit>(1), (Boolean) -> Unit {
    /**
     * True shows the icon and false hides it; no earlier value is remembered.
     */
    override fun invoke(value: Boolean) {
        ViewUtils.setImageVisible(binding.formIconAutoBid, value)
    }
}
