/*
 * Function object of arity one that maps a Boolean onto the add-address image of the bound form,
 * holding no state besides the binding.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.Lambda

import databinding.FormBinding

import views.ViewUtils

/** Shows/hides [FormBinding.formImageviewAddAddress] via [ViewUtils.setImageVisible]. */
internal class AddAddressIconBinder(private val binding: FormBinding) : Lambda<Unit>(1), (Boolean) -> Unit {
    /**
     * Repeated calls with the same flag just reapply the same visibility.
     */
    override fun invoke(value: Boolean) {
        ViewUtils.setImageVisible(binding.formImageviewAddAddress, value)
    }
}
