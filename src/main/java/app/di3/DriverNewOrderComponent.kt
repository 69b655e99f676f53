/*
 * Joins the new-order, tender, tender-bidding and arrival-time contracts under the component scope
 * annotation, and adds two methods that each take one of the two free-order screens.
 */
package app.di3

import app.di2.ComponentScope as ComponentAnnotation
import arrivaltime.DriverArrivalTimeComponent
import app.wellevia.LorvoVioTenderDependencies
import cyvaRa.TenderBiddingDependencies
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNearOrderActivity
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNewFreeOrderDialog
import orders.NewOrderDependencies

@ComponentAnnotation
interface DriverNewOrderComponent :
    NewOrderDependencies,
    LorvoVioTenderDependencies,
    TenderBiddingDependencies,
    DriverArrivalTimeComponent {

    fun showNewFreeOrderDialog(dialog: DriverNewFreeOrderDialog)

    fun showNearOrderActivity(activity: DriverNearOrderActivity)
}
