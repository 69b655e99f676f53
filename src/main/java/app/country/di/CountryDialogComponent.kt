/*
 * Injection contract for the country dialog, created by its Factory from an AppComponent.
 */
package app.country.di

import app.di2.AppComponent
import com.obsazo.taxi.rides.feature.country.ui.facelift.CountryDialog

interface CountryDialogComponent {
  fun inject(target: CountryDialog)

  interface Factory {
    fun create(coreProvider: AppComponent): CountryDialogComponent
  }
}
