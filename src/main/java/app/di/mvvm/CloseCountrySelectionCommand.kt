package app.di.mvvm

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/** Close the country selection screen; CountrySelectionViewModel queues it once a country is picked. */
object CloseCountrySelectionCommand : ViewCommand
