/*
 * Holds tooltip show counts and an order id in one private SharedPreferences file, reached through
 * a lazily created shared instance. Each counter property reads its own key with 0 as the default
 * and writes the value straight back. The clear functions delete keys that no property in this
 * class reads. TooltipGate gets this object only through obtain, so its callers share the same
 * preferences.
 */
package app.tooltip

import android.content.Context
import android.content.SharedPreferences

class TooltipPreferences private constructor(
    context: Context
) {
    companion object {
        /**
         * The first obtain call creates this instance and every later call reuses it. The context
         * from that first call opens the file, and contexts passed later are ignored.
         */
        private var sInstance: TooltipPreferences? = null

        fun obtain(context: Context): TooltipPreferences =
            sInstance ?: TooltipPreferences(context).also { sInstance = it }
    }

    /**
     * Private mode means only this app can read the file.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(
            "TemporaryPreferences",
            Context.MODE_PRIVATE
        )

    /**
     * The contains check avoids creating an editor when the key is already absent.
     */
    fun clearMyLocationTooltipCount() {
        preferences.takeIf {
            it.contains("client_city_mylocation_tooltip_shown_count")
        }?.edit()?.run {
            remove("client_city_mylocation_tooltip_shown_count")
            apply()
        }
    }


    fun clearRouteTooltipCount() {
        preferences.takeIf {
            it.contains("client_city_route_tooltip_shown_count")
        }?.edit()?.run {
            remove("client_city_route_tooltip_shown_count")
            apply()
        }
    }

    /**
     * Removes every key that starts with the passenger order form prefix. Each key gets its own
     * editor and apply call, so when no key matches, nothing is written.
     */
    fun clearPassengerOrderFormPrefs() {
        preferences.all.keys.filter {
            it.startsWith("CITY_PASSENGER_ORDER_FORM_")
        }.toList()
            .forEach { key ->
                preferences.edit()
                    .remove(key)
                    .apply()
            }
    }

    /**
     * Reads 0 when never set, so it never returns null, and assigning null removes the value.
     */
    var cityOrderId: Long?
        get() = preferences.getLong("city_order_id", 0)
        set(value) = preferences.edit().run {
            if (value == null) remove("city_order_id") else putLong("city_order_id", value)
        }.apply()

    /**
     * Each counter reads 0 when absent and writes through apply(), which updates the in-memory
     * value at once and saves to disk in the background.
     */
    var safetyTooltipShownCount: Int
        get() = preferences.getInt("city_safety_tooltip_shown_count", 0)
        set(value) = preferences.edit()
            .putInt("city_safety_tooltip_shown_count", value)
            .apply()

    var priceDiscountTooltipShownCount: Int
        get() = preferences.getInt("city_price_discount_tooltip_shown_count", 0)
        set(value) = preferences.edit()
            .putInt("city_price_discount_tooltip_shown_count", value)
            .apply()

    var priceDiscountWithAddCardTooltipShownCount: Int
        get() = preferences.getInt("city_price_discount_with_add_card_tooltip_shown_count", 0)
        set(value) = preferences.edit()
            .putInt("city_price_discount_with_add_card_tooltip_shown_count", value)
            .apply()

    var onlineBankCount: Int
        get() = preferences.getInt("client_city_onlinebank_count", 0)
        set(value) = preferences.edit()
            .putInt("client_city_onlinebank_count", value)
            .apply()

    var rushHourTooltipShownCount: Int
        get() = preferences.getInt("city_rush_hour_tooltip_shown_count", 0)
        set(value) = preferences.edit()
            .putInt("city_rush_hour_tooltip_shown_count", value)
            .apply()

    var tipsOnlineBankCount: Int
        get() = preferences.getInt("client_city_tips_onlinebank_count", 0)
        set(value) = preferences.edit()
            .putInt("client_city_tips_onlinebank_count", value)
            .apply()

    var autobidInFeedCount: Int
        get() = preferences.getInt("driver_city_autobid_in_feed_count", 0)
        set(value) = preferences.edit()
            .putInt("driver_city_autobid_in_feed_count", value)
            .apply()

    var autobidInRideCount: Int
        get() = preferences.getInt("driver_city_autobid_in_ride_count", 0)
        set(value) = preferences.edit()
            .putInt("driver_city_autobid_in_ride_count", value)
            .apply()

    /**
     * Like the other clear functions, this removes a key that no property here reads or writes.
     */
    fun clearEntranceTooltipCount() {
        preferences.takeIf {
            it.contains("city_entrance_tooltip_shown_count")
        }?.edit()?.run {
            remove("city_entrance_tooltip_shown_count")
            apply()
        }
    }

    fun clearPriceTooltipCount() {
        preferences.takeIf {
            it.contains("city_price_tooltip_count")
        }?.edit()?.run {
            remove("city_price_tooltip_count")
            apply()
        }
    }

    fun clearSearchBidSwitchTooltipCount() {
        preferences.takeIf {
            it.contains("client_city_search_bid_switch_on_tooltip_shown_count")
        }?.edit()?.run {
            remove("client_city_search_bid_switch_on_tooltip_shown_count")
            apply()
        }
    }

}
