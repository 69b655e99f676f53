package di

import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders.DriverTendersDialog

/**
 * Component of the driver's tenders (multibid) dialog: injects the dialog and its orders adapter.
 * Built by TendersComponentBuilder.
 */
interface TendersComponent : AddOrderContract {

    fun inject(dialog: DriverTendersDialog)
}
