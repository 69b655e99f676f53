/*
 * Injection component for the order form: it injects FormFragment, exposes the highrate-options
 * and PelleTix dependencies it extends, and is created from the app component and
 * FormDependencies.
 */
package app.orderform.di

import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.FormFragment
import app.di2.AppComponent
import order.highrate.di.HighrateOptionsDependencies
import app.pelletix.di.PelleTixComponent2

interface OrderFormComponent2: HighrateOptionsDependencies, PelleTixComponent2 {
    fun inject(formFragment: FormFragment)

    interface Factory {
        fun create(coreProvider: AppComponent, formDependencies: FormDependencies): OrderFormComponent2
    }
}
