/*
 * Builds an order's title and subtitle once, when constructed, from the order, the city sector and
 * a currency formatter. With an order, the title appends the on-line string and the subtitle reads
 * "from - to, price". Without one, the subtitle fills the {freeStatus} placeholder with the
 * sector's free-button text or a default. The title then shows that text with the online label
 * only when showFreeStatus is set.
 */
package app.ride.text

import android.content.Context
import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData

/** Формирует заголовок и описание заказа */
class OrderTextBuilder(
    context: Context,
    showFreeStatus: Boolean,
    orders: OrdersData?,
    citySector: DriverAppCitySectorData?,
    priceGenerator: DefaultCurrencyFormatter
) {

    /**
     * Both values are computed during construction from the constructor parameters alone, so they
     * never change afterwards.
     */
    val title: String = buildTitle(context, showFreeStatus, orders, citySector)
    val subtitle: String = buildSubtitle(context,  orders, citySector, priceGenerator)

    private fun getFreeStatusText(context: Context, data: DriverAppCitySectorData?): String {
        // Null or blank sector text falls back to the R.string.driver_order resource.
        return if (data?.config?.freeButtonText.isNullOrBlank()) {
            context.getString(R.string.driver_order)
        } else data?.config?.freeButtonText ?: ""
    }

    private fun buildSubtitle(
        context: Context,
        orders: OrdersData?,
        citySector: DriverAppCitySectorData?,
        priceGenerator: DefaultCurrencyFormatter
    ): String {
        val builder = StringBuilder()
        if (orders != null) {
            builder.append(orders.from).append(" - ").append(orders.getTo()).append(", ")
            // A null price is formatted as zero in the order's currency.
            builder.append(priceGenerator.formatPriceWithSymbol(orders.price ?: java.math.BigDecimal.ZERO, orders.currencyCode))
        } else {
            val freeStatus = context.getString(R.string.free_status)
            val s = freeStatus.replace("{freeStatus}", getFreeStatusText(context, citySector))
            builder.append(s)
        }
        return builder.toString()
    }

    /** Формирует заголовок со статусом */
    private fun buildTitle(
        context: Context,
        showFreeStatus: Boolean,
        orders: OrdersData?,
        citySector: DriverAppCitySectorData?
    ): String {
        val onWorkString = getFreeStatusText(context, citySector) + " (" + context.getString(R.string.online) + ")"
        val onLineString = context.getString(R.string.on_line)

        val builder = StringBuilder(context.getString(R.string.order_ride_title))
        builder.append(": ")
        // An order takes precedence over showFreeStatus. With neither, the title ends right after
        // ": ".
        if (orders != null) {
            builder.append(onLineString)
        } else if (showFreeStatus) {
            builder.append(onWorkString)
        }
        return builder.toString()
    }
}
