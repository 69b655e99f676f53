/*
 * Screen-scoped component that is itself an OrderInfoListener (aliased CarFeedTimeView) and has
 * one entry point, for the arrival-time chooser dialog.
 */
package app.di.components

import app.order.info.OrderInfoListener as CarFeedTimeView
import app.di.screen.ScreenScope
import com.obsazo.taxi.rides.ui.driver.main.city.carfeedtimes.LorvoVioArrivalTimeChooserDialog

@ScreenScope
interface ArrivalTimeComponent: CarFeedTimeView {
    fun injectArrivalTimeChooser(view: LorvoVioArrivalTimeChooserDialog)
}
