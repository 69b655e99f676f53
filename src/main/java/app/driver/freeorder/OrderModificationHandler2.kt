/*
 * Reads an order update JSON and, when it concerns the driver's current main order, passes the new
 * order and any attached modification to the tender manager. Price modifications also go to
 * OrderModificationNotifier for a driver alert. Missing keys end processing silently.
 * getJSONObject throws JSONException when a present key does not hold an object.
 */
package app.driver.freeorder

import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationType
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.google.gson.Gson
import app.component.AppComponentHolder
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class OrderModificationHandler2 {

    init {
        AppComponentHolder.appComponent.injectOrderStatusHandler(this)
    }

    companion object

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var cityManager: DriverTenderManager

    @Inject
    lateinit var tender: LorvoVioTender

    @Throws(JSONException::class)
    fun processOrderUpdate(jsonObject: JSONObject) {
        if (jsonObject.has("data")) {
            val data = jsonObject.getJSONObject("data")

            if (data.has("order")) {
                val mainOrder = OrdersData(data.getJSONObject("order"))

                // An order with no id, or with an id other than tender.mainOrderId, is dropped
                // together with its modification.
                if (mainOrder.id != null && mainOrder.id == tender.mainOrderId) {
                    cityManager.updateMainOrder(mainOrder)

                    if (data.has("orderModification")) {
                        val orderModificationData = gson.fromJson(
                            data.getJSONObject("orderModification").toString(),
                            OrderModificationData::class.java
                        )

                        // The manager receives every modification type. Only price changes go on
                        // to the notifier below.
                        cityManager.updateModification(orderModificationData)

                        if (orderModificationData.type == OrderModificationType.Price) {
                            // A new notifier is built for each price change, and it injects its
                            // own dependencies in its constructor.
                            val orderModificationHandler = OrderModificationNotifier()

                            orderModificationHandler.handleOrderModification(orderModificationData)
                        }
                    }
                }
            }
        }
    }
}
