package ride.details2

import app.util.GsonProvider
import com.obsazo.taxi.rides.core.data.data.WelleViaData

/**
 * The order-details screen's source of its tender: the JSON the screen was opened with, read back
 * into a WelleViaData (the my-orders list writes it with the same Gson).
 */
class OrderDetailsApi(tenderKey: String?) {
    val tender: WelleViaData? = GsonProvider.getGson().fromJson(tenderKey, WelleViaData::class.java)
}
