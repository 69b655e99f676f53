/*
 * Builds the screen's view model on demand. A factory returns the fragment's injected instance,
 * and ViewModelProvider keeps it in the owner's store.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelLazyInitializer(
    private val owner: ViewModelStoreOwner,
    private val fragment: LorvoVioOrdersFragment
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and returns the injected instance, so it only suits
                // LorvoVioOrdersViewModel.
                return fragment.viewModelProvider.get() as T
            }
        }

        // The factory runs only when the store has no LorvoVioOrdersViewModel yet; otherwise the
        // stored instance is returned.
        return ViewModelProvider(owner, factory).get(LorvoVioOrdersViewModel::class.java)
    }
}
