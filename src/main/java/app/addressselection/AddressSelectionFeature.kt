/*
 * Supplies an AddressSelectionProvider by asking AddressSelectionComponent's factory to build one
 * on top of the given AppComponent.
 */
package app.addressselection

import app.di2.AppComponent

interface AddressSelectionFeature : AddressSelectionProvider {
  interface Factory {
    fun create(coreProvider: AppComponent): AddressSelectionFeature
  }

  companion object {
    fun create(coreProvider: AppComponent): AddressSelectionProvider {
      return AddressSelectionComponent.factory()
        .create(coreProvider)
    }
  }
}
