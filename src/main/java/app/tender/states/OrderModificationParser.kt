/*
 * Reads an order-modification message and, for a price change, hands the parsed order and
 * modification to a new OrderModificationNotifier. Missing keys end the method silently.
 */
package app.tender.states

import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationType
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class OrderModificationParser(private val gson: Gson) {
	@Throws(JSONException::class)
	fun parseOrderModification(jsonObject: JSONObject) {
        if (jsonObject.has("data")) {
            val data = jsonObject.getJSONObject("data")
            if (data.has("order")) {
                val orderData = OrdersData(data.getJSONObject("order"))
                if (data.has("orderModification")) {
                    val orderModification = gson.fromJson(
                        data.getJSONObject("orderModification").toString(),
                        OrderModificationData::class.java,
                    )
                    if (orderModification.type == OrderModificationType.Price) {
                        val notifier = OrderModificationNotifier()
                        notifier.onOrderModified(orderData, orderModification)
                    }
                }
            }
        }
    }

    companion object
}
