/*
 * Obtains a ClientOrderComponent from the owner's ViewModel store, creating it on first access
 * through the fragment's componentProvider with the fragment's order Uri.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DriverViewModelInitializer(
    private val owner: ViewModelStoreOwner,
    private val fragment: MainFormMapFragment
) : () -> ClientOrderComponent {
    override fun invoke(): ClientOrderComponent {
        val factory = DriverViewModelFactory(fragment)
        val viewModelProvider = ViewModelProvider(owner, factory)
        return viewModelProvider[ClientOrderComponent::class.java]
    }

    private class DriverViewModelFactory(
        private val fragment: MainFormMapFragment
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored and the created object is cast to T, so this factory fits only the
         * ClientOrderComponent request above.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            fragment.componentProvider().create(fragment.orderUri()) as T

    }
}
