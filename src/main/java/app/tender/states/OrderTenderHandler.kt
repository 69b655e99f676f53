/*
 * Copies an incoming tender into the city manager only when it belongs to the client's stored
 * order, using the welleVia and cityManager inherited from TenderHandler.
 */
package app.tender.states

import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import app.component.AppComponentHolder

class OrderTenderHandler : TenderHandler() {

    init {
        AppComponentHolder.appComponent.injectClientCityClientCancelHandler(this)
    }

    override fun handle(tender: WelleViaData, actionData: ActionData): Boolean {
        if (welleVia.getOrderId() != null && welleVia.getOrderId() == tender.getOrderId()) {
            cityManager.setTender(tender)
        }
        // True is returned whether or not the tender matched.
        return true
    }

}
