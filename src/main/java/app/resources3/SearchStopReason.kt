/*
 * Parcelable enum of reasons a driver search stops, each with a string value.
 */
package app.resources3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SearchStopReason(val value: String) : Parcelable {
    DRIVER_CANCEL("driver_cancel"),
    ORDER_EXPIRED("order_expired"),
    NO_OFFERS("no_drivers_offers");
}
