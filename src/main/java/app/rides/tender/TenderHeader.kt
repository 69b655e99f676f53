/*
 * Prepares a tender's header: avatars from its order and a title chosen by stage, with the
 * {client} placeholder replaced by the order's author.
 */
package app.rides.tender

import android.content.Context
import com.obsazo.taxi.rides.core.data.data.WelleViaData

class TenderHeader(context: Context, tender: WelleViaData) {

    val avatar = tender.ordersData?.avatar
    val avatarBig = tender.ordersData?.avatarBig
    val avatarIcon = tender.ordersData?.avatarIcon
    /**
     * Any stage other than accept or arrived, unknown ones included, uses the arrive text; a
     * missing author leaves an empty name.
     */
    val title = when (tender.stage) {
        "driveraccept" -> context.getString(R.string.driver_head_state_start)
                .replace("{client}", tender.ordersData?.author ?: "")
        "driverarrived" -> {
            // A null order counts as not courier, so it gets the client-waiting text.
            context.getString(
                if (tender.ordersData?.isCourierType == true) R.string.chb_driver_arrived_for_parcel
                else R.string.driver_head_state_client_waiting
            )
        }
        else -> context.getString(R.string.driver_head_state_arrive)
                .replace("{client}", tender.ordersData?.author ?: "")
    }

}
