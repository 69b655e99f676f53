package app.pelletix.di

import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.pelleTix.PelleTixDialogFragment

/**
 * The price-protect dialog's graph, built from the order form's component; PelleTixComponent
 * holds its implementation.
 */
interface PelleTixDialogComponent {
    fun inject(fragment: PelleTixDialogFragment)

    interface Factory {
        fun create(component: PelleTixComponent2): PelleTixDialogComponent
    }
}
