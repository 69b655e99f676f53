package app.pelletix.di

import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import driver.tracking.FormInteractor
import order.highrate.di.HighrateOptionsDependencies

/**
 * What the price-protect dialog's graph (PelleTixDialogComponent) takes from the order form's
 * component: the form's store (as the highrate options dialog takes it), the currency formatter
 * and the form interactor.
 */
interface PelleTixComponent2 : HighrateOptionsDependencies {
    fun getRideRepository(): CurrencyFormatter

    fun getResources(): FormInteractor
}
