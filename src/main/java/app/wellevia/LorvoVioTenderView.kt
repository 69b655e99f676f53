package app.wellevia

import app.order.info.OrderInfoListener
import com.obsazo.taxi.rides.ui.driver.newfreeorder.tenderdialog.LorvoVioTenderLayout

/**
 * The component of the driver's city tender card (TenderDialogComponent builds it): it injects the
 * card and the order details binder the card fills its views with.
 */
interface LorvoVioTenderView : OrderInfoListener {
    fun injectView(view: LorvoVioTenderLayout)
}
