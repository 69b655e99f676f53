/*
 * Defines an injection contract: a nested factory builds the component from an AppComponent, and
 * the built component then injects a DeliveryDetailsDialogFragment.
 */
package app.deliverydetails

import app.di2.AppComponent
import com.obsazo.taxi.rides.city.passenger.delivery_details.ui.DeliveryDetailsDialogFragment

interface DeliveryDetailsComponent2 {

    interface Factory {
        fun create(
            coreProvider: AppComponent
        ): DeliveryDetailsComponent2
    }

    fun inject(fragment: DeliveryDetailsDialogFragment)
}
