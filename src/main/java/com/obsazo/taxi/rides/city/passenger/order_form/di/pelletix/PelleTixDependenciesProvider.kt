package com.obsazo.taxi.rides.city.passenger.order_form.di.pelletix

import app.pelletix.di.PelleTixComponent2

/**
 * Implemented by the host of the price-protect dialog (a parent fragment, the activity or the
 * application), which hands it the order form's component.
 */
interface PelleTixDependenciesProvider {
    fun provideComponent(): PelleTixComponent2
}
