/*
 * Builds the input for the car feed time dialog from one tender JSON object. The constructor
 * parses "orderLog" into the tender data and reads the offered minutes, defaulting to a single 5.
 * If the city sector asks for it, the minutes are trimmed against the travel time to point A. It
 * then reads the selection deadline and timeout and copies location, distance, duration and route
 * onto the order. The no-argument constructor gives an empty instance with null tender data and no
 * times.
 */
package app.ride.tender

import android.location.Location
import app.util.DateUtils
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.ToPointARouteData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import java.util.Date
import kotlin.math.roundToInt
import logging.Logger as Logger2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CarFeedTimesDialogInput {
    var tenderData: WelleViaData? = null
        private set

    private var tenderIndex: Int? = null
    var selectTimeExpire: Date? = null
        private set
    /**
     * A stored 0, whether missing or parsed, reads back as 10.
     */
    var selectTimeout = 0
        private set
        get() = if (field == 0) 10 else field
    var carFeedTimes: JSONArray = JSONArray()
        private set

    constructor(
            tenderJson: JSONObject,
            location: Location?,
            toPointADistance: Int?,
            toPointADuration: Int?,
            routeData: ToPointARouteData?,
            citySector: DriverAppCitySectorData?,
            index: Int
    ) {
        // getJSONObject throws JSONException when "orderLog" is absent. Nothing here catches it,
        // so construction fails.
        tenderData = parseTenderData(tenderJson)
        if (tenderJson.has("carFeedTimes")) {
            carFeedTimes = tenderJson.getJSONArray("carFeedTimes")
        } else {
            carFeedTimes = JSONArray().apply { put(5) }
        }
        // Trimming runs before applyRouteData, on the raw minute list and the freshly parsed
        // order.
        if (citySector != null && citySector.needLimitCarFeedTimes()) {
            limitCarFeedTimes(location, toPointADuration)
        }
        if (tenderJson.has("selectTimeExpire")) {
            selectTimeExpire = DateUtils.parseOrDefault(tenderJson.getString("selectTimeExpire"))
        }
        if (tenderJson.has("selectTimeout")) {
            selectTimeout = DateUtils.parseRoundedInt(tenderJson.getString("selectTimeout"))
        }
        applyRouteData(location, toPointADistance, toPointADuration, routeData)
        tenderIndex = index
    }

    constructor() {
        resetCarFeedTimes()
        tenderIndex = null
    }

    private fun parseTenderData(tenderJson: JSONObject): WelleViaData {
        val orderLogJson: JSONObject = tenderJson.getJSONObject("orderLog")
        val result = WelleViaData(orderLogJson)
        result.setAnotherData(tenderJson)
        return result
    }

    private fun resetCarFeedTimes() {
        carFeedTimes = JSONArray()
    }

    /** Обрезает кол-ва минут подачи для дальних подач */
    private fun limitCarFeedTimes(location: Location?, toPointADuration: Int?) {
        // Without an order there is nothing to measure, so the list stays as it is.
        val orderData = tenderData?.ordersData ?: return
        orderData.calcDistance(location)
        // Short pickups (distance up to 500) or an unknown duration keep the full list.
        if (toPointADuration == null || orderData.distance <= 500) {
            return
        }
        val newCF = JSONArray()
        var appearAt = -1
        // The duration divided by 60 and rounded sets the threshold, so 430 gives 7.
        val acceptableCF = (toPointADuration / 60.0).roundToInt()
        // Values below the threshold are dropped. At the first value that meets it, the value just
        // before it is kept too. For example, [5,10,15,20] with a threshold of 12 becomes
        // [10,15,20].
        for (i in 0 until carFeedTimes.length()) {
            try {
                val minutesValue = carFeedTimes.getInt(i)
                if (minutesValue < acceptableCF) {
                    continue
                }
                if (appearAt == -1) {
                    if (i > 0) {
                        try {
                            newCF.put(carFeedTimes.getInt(i - 1))
                        } catch (e: Exception) {
                            appearAt = i
                            Logger2.logError(e)
                            continue
                        }
                    }
                    appearAt = i
                }
                newCF.put(minutesValue)
            } catch (exception: Exception) {
                Logger2.logError(exception)
            }
        }
        // If every value was below the threshold, only the last original value is kept. For
        // example, [5,10] with a threshold of 12 becomes [10]. An empty list makes getInt(-1)
        // throw, which leaves the default of 20.
        if (newCF.length() == 0) {
            var lastValue = 20 // по умолчанию 20 минут
            try {
                lastValue = carFeedTimes.getInt(carFeedTimes.length() - 1)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            newCF.put(lastValue)
        }
        carFeedTimes = newCF
    }

    /** Рассчитывает расстояние до точки А и время в пути, получаем их извне */
    private fun applyRouteData(location: Location?, toPointADistance: Int?, toPointADuration: Int?, routeData: ToPointARouteData?) {
        // Only non-null arguments overwrite the order's fields, while the route is always
        // assigned, null included.
        val orderData = tenderData?.ordersData
        if (orderData != null) {
            if (location != null) {
                orderData.calcDistance(location)
            }
            if (toPointADistance != null) {
                orderData.toPointADistance = toPointADistance
            }
            if (toPointADuration != null) {
                orderData.toPointADuration = toPointADuration
            }
        }
        tenderData?.toPointARoute = routeData
    }
}
