/*
 * Declares the injection entry point for the arrival time chooser dialog, extending the order info
 * listener interface under an alias.
 */
package arrivaltime

import com.obsazo.taxi.rides.ui.driver.newfreeorder.arrivaltimechooser.LorvoVioTenderArrivalTimeChooserDialog

import app.order.info.OrderInfoListener as BaseComponent

interface ArrivalTimeChooserComponent : BaseComponent {

    fun inject(fragment: LorvoVioTenderArrivalTimeChooserDialog)
}
