/*
 * Lazily obtains a MainFormMapViewModel scoped to the given store owner, using a factory that
 * hands creation over to the fragment's mapViewModelProvider.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import app.factory.MainFormMapViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class BannerViewModelInitializer(
    private val owner: ViewModelStoreOwner,
    private val fragment: MainFormMapFragment
) : () -> MainFormMapViewModel {
    override fun invoke(): MainFormMapViewModel {
        val factory = BannerViewModelFactory(fragment)
        val viewModelProvider = ViewModelProvider(owner, factory)
        // The provider returns the instance already in the owner's store when there is one, so the
        // factory runs only on first access.
        return viewModelProvider[MainFormMapViewModel::class.java]
    }

    private class BannerViewModelFactory(
        private val fragment: MainFormMapFragment
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and the result is cast to T, so this factory fits only the
            // MainFormMapViewModel request above.
            return fragment.mapViewModelProvider().get() as T
        }
    }
}
