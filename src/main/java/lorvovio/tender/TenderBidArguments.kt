/*
 * Reads a tender screen's argument bundle once at construction, filling the title, the wave number
 * and internal flags with defaults where keys are missing. When a price confirmation is present
 * and a tender is given, it also builds a bid into that tender's buffer. The getters then combine
 * the stored flags with the order to answer expiry, source and timing questions. saveState writes
 * the original bundle back, so a recreated instance reads the same keys.
 */
package lorvovio.tender

import android.os.Bundle
import app.common.emptyString
import app.common.intOrZero
import app.ride.api.ResourceProvider
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.ToPointARouteData
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import java.math.BigDecimal
import java.util.Date

class TenderBidArguments(
    private val resourceManager: ResourceProvider,
    private val arguments: Bundle?,
    tender: LorvoVioTender?,
    private val order: OrdersData
) {

    var title: String? = null
        private set
    /**
     * This class never assigns this field; prepareBid copies whatever it holds at call time, so a
     * bid built during construction gets null.
     */
    var toPointARoute: ToPointARouteData? = null

    var waveNumber: Int? = null
        private set

    private var smartNotif = false
    private var orderIndex = 0

    init {
        initFromArguments(tender)
    }

    /**
     * Обрабатывает явное подтверждение цены и времени прибытия,
     * полученное из аргументов.
     */
    private fun applyConfirmWithPrice(bundle: Bundle, tender: LorvoVioTender?) {
        if (tender == null) return
        if (bundle.containsKey("confirmWithPrice")) {
            val priceObj = bundle.getSerializable("confirmWithPrice")
            // A value of another type becomes a null price instead of failing.
            val price = priceObj as? BigDecimal
            // A missing arrivalTime yields 0, which prepareBid treats as no period.
            val arrivalTime = bundle.getInt("arrivalTime", 0)
            prepareBid(tender, price, arrivalTime)
        }
    }

    /**
     * Считывает параметры из бандла.
     * Здесь же применяет дефолтные значения, если их нет.
     */
    private fun readArguments(bundle: Bundle) {
        title = if (bundle.containsKey("title")) {
            bundle.getString("title")
        } else {
            resourceManager.getString(R.string.tender_layout_title)
        }

        if (bundle.containsKey("smartNotif")) {
            smartNotif = bundle.getBoolean("smartNotif")
        }

        if (bundle.containsKey("order_index")) {
            orderIndex = bundle.getInt("order_index")
        }

        // getInt returns 0 for a missing key, so takeIf keeps waveNumber null unless the key
        // exists.
        waveNumber = bundle.getInt("wave_number").takeIf { bundle.containsKey("wave_number") }
    }

    private fun initFromArguments(tender: LorvoVioTender?): Boolean {
        val bundle = arguments ?: return false

        readArguments(bundle)
        applyConfirmWithPrice(bundle, tender)
        return true
    }

    /**
     * Создает объект ставки.
     * Сеттит ставку в сам LorvoVioTender.
     */
    fun prepareBid(masterTender: LorvoVioTender, price: BigDecimal?, timeInMinute: Int) {
        val bid = BidData(order)
        bid.price = price
        // Zero or negative times leave the bid's period unset.
        if (timeInMinute > 0) {
            bid.period = timeInMinute
        }

        bid.type = "bid"
        bid.toPointARoute = toPointARoute
        masterTender.bufferBid = bid
    }

    fun getDistance(): Int = order.distance

    fun getExpiredTime(): Date? = if (isSmartOrExpired()) order.expiredTime else null

    /**
     * Converts seconds to milliseconds in Int, e.g. 90 becomes 90000.
     */
    fun getExpectedTimeMillis(): Int = order.expectedTime * 1000

    fun getSource(): String {
        val sourceFromBundle: String? =
            arguments?.getString("source", String.emptyString())

        val fallbackSource = sourceFromBundle ?: ""

        // With no smart flag and no expiry, a missing or blank source gives "feed", and any other
        // value such as "push" is returned unchanged.
        return when {
            isSmartOrExpired() -> "sn"
            fallbackSource.isBlank() -> "feed"
            else -> fallbackSource
        }
    }

    fun getToPointADuration(): Int = order.toPointADuration.intOrZero()

    fun isSmartOrExpired(): Boolean = smartNotif || order.expiredTime != null

    companion object

    fun saveState(outState: Bundle) {
        arguments?.let { outState.putAll(it) }
    }
}
