/*
 * Drives the client's intercity order screen. It collects cities, date, time, price and note from
 * the view and from the shared `page` object, sends a new order through the repository, and then
 * shows either the waiting order or the assigned driver. The current order (`tender`) is held in
 * memory and also stored through `interactor`, keyed by the sector name, so it survives recreation
 * of the view. `attachView` must run first: it creates the coroutine scope, loads the stored
 * tender and picks the layout. Network calls run in that scope and show and hide the loader, and
 * `onDestroy` cancels the scope.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.addorder

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.BannerData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.TenderData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfileActivity
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import app.common.booleanToString
import app.common.emptyString
import app.common.formatDate
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching
import app.util2.DefaultCurrencyFormatter
import app.di.appintercity.ClientAppInterCityComponent
import app.di.appintercity.ClientAppInterCityView
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.driver.model.OrderResult
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import app.driverorder.convert.OrderRepository
import app.ride.api.ResourceProvider
import app.tender.SectorTenderRepository
import app.util.DateUtils

/**
 * `page` holds the user's selected cities, date and saved order across view recreation, and
 * `interactor` persists the tender per sector name.
 */
class IntercityAddOrderPresenter(
    private val appConfiguration: AppConfiguration,
    private val sector: ClientAppInterCitySectorData,
    private val analytics: AnalyticsManager,
    private val page: ClientAppInterCityView,
    private val priceGenerator: DefaultCurrencyFormatter,
    private val gson: Gson,
    private val childRouter: Router,
    private val user: UserProfileStore,
    private val intercityRepository: OrderRepository,
    private val networkCallExecutor: RequestExecutor,
    private val resourceManager: ResourceProvider,
    private val interactor: SectorTenderRepository
) : AddOrderContract.AddOrderPresenter {

    /**
     * Set in `attachView` and cleared in `onDestroyView`. Every view call uses `?.`, so coroutine
     * results that arrive after the view is gone are dropped without effect.
     */
    private var view: AddOrderContract.AddOrderView? = null
    /**
     * Current order for this sector. `loadTender` reads it from storage, order creation replaces
     * it and `OrderRemoved` clears it. A non-null `driverData` selects the driver layout.
     */
    private var tender: TenderData? = null
    /**
     * Created only when null, so it lasts across re-attaches until `onDestroy` cancels and clears
     * it. Requests launched while it is null are skipped because of `?.let`.
     */
    private var tenderScope: CoroutineScope? = null
    /**
     * Recorded by `showRouteFields` from the displayed order, and written back into `page` in
     * `onPause`.
     */
    private var fromCity: CityData? = null
    private var toCity: CityData? = null
    /**
     * Supplies the date part for `calendarForTime`. Until `onDateSelected` runs it is the time of
     * construction.
     */
    private var selectedDate: Calendar = Calendar.getInstance()
    /**
     * Last hour and minute the user picked. A later date change checks it again, so a time that
     * has become past is flagged.
     */
    private var pendingTime: Pair<Int, Int>? = null

    /**
     * A non-null bundle means the screen is being restored, so the view event is tracked only on
     * the first creation.
     */
    override fun onViewCreated(component: ClientAppInterCityComponent?, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            analytics.track(AnalyticsEvent.CLIENT_APPINTERCITY_ORDER_VIEW)
        }
    }

    override fun attachView(view: AddOrderContract.AddOrderView) {
        this.view = view
        if (tenderScope == null) tenderScope = MainScope()
        showBanners()
        page.fromCity?.let { view.setFromCity(it.name) }
        page.toCity?.let { view.setToCity(it.name) }
        showPriceInput()
        // Must run before the check below, because the tender may have been stored by an earlier
        // instance of this screen.
        loadTender()
        val tenderData = tender
        if (tenderData != null) {

            // With a driver assigned, the driver card is shown. Otherwise the order is shown as
            // waiting.
            if (tenderData.driverData != null) {
                showDriverOrder()
            } else {
                showOrderDetails()
            }
        }
    }


    override fun onDestroyView() {
        view = null
    }

    override fun onDestroy() {
        tenderScope?.cancel()
        tenderScope = null
    }

    /**
     * Saves the cities of the displayed order into `page`, resets the page state and switches the
     * view to tab 1.
     */
    override fun onPause() {
        fromCity?.let { page.setFromCity(it) }
        toCity?.let { page.setToCity(it) }
        page.resetState()
        showOrderTab()
    }

    /**
     * Reloads the stored tender so the route action appears once the order has a server id.
     */
    override fun onResume() {
        refreshOrderActions()
    }
    
    private fun showOrderTab() {
        view?.selectTab(1)
    }

    /**
     * Fills the driver-order layout from the tender's order and driver data. It returns early when
     * there is no order data.
     */
    private fun showDriverOrder() {
        val ordersData: OrdersData? = tender?.ordersData
        if (ordersData == null) return

        view?.hideScroll()
        view?.hideFare()
        view?.showDetails()

        showRouteText(ordersData)


        // `isPricePositive` guards the `price!!` below. The price is formatted with the order's
        // own currency code.
        if (ordersData.isPricePositive) {
            view?.showName()
            view?.setName(priceGenerator.formatPriceWithSymbol(ordersData.price!!, ordersData.currencyCode))
        } else {
            view?.hideName()
        }

        // Example: a departure date with a time specified gives "<dot date> <in_label> HH:mm".
        // Without a specified time only the date is shown, and with no date the status is hidden.
        var dateLabel: String? = String.emptyString()

        if (ordersData.getDeparture_date() != null) {
            dateLabel = DateUtils.formatDotDate(ordersData.getDeparture_date())

            if (ordersData.isDeparture_timespecified) {
                val calendar = Calendar.getInstance()
                calendar.time = ordersData.getDeparture_date() ?: Date()

                val timeLabel = DateUtils.formatHourMinute(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                dateLabel = dateLabel + " " + resourceManager.getResourceString(R.string.in_label) + " " + timeLabel
            }
        }
        if (!dateLabel.isNullOrEmpty()) {
            view?.setStatus(dateLabel)
            view?.showStatus()
        } else {
            view?.hideStatus()
        }

        if ((ordersData.description?.isNotEmpty() == true)) {
            view?.showEta()
            view?.setEtaText(ordersData.description!!)
        } else {
            view?.hideEta()
        }


        tender?.driverData?.let { driver ->
            view?.loadIcon(driver.avatarMedium)
            view?.setDriverName(driver.userName)
            view?.setDriverRating(driver.ratingIntercity)
            // Uses `ratingTxt` only when the driver has a rating and the text is non-empty.
            // Otherwise it shows the `noRating` string.
            view?.setRatingText(driver.ratingTxt.takeIf { driver.hasRating() && driver.ratingTxt.isNotEmpty() } ?: resourceManager.getResourceString(R.string.noRating))
        }
    }

    /**
     * Builds "City: address" for each end of the route. For example, city "CityA" with address
     * "Street 1" gives "CityA: Street 1". With no address only the city name is shown, and with no
     * city the text begins with ": ".
     */
    private fun showRouteText(ordersData: OrdersData) {
        val sb = StringBuilder()

        if (ordersData.city != null) {
            sb.append(ordersData.city!!.name)
        }

        if (!ordersData.addressFrom.isNullOrEmpty()) {
            sb.append(": ").append(ordersData.addressFrom)
        }
        view?.setRouteFrom(sb.toString())
        // Clears the buffer so the destination text does not also contain the origin.
        sb.delete(0, sb.length)
        if (ordersData.toCity != null) {
            sb.append(ordersData.toCity!!.name)
        }

        if (!ordersData.addressTo.isNullOrEmpty()) {
            sb.append(": ").append(ordersData.addressTo)
        }
        view?.setRouteTo(sb.toString())
    }

    override fun onFromCityChanged() {
        page.fromCity?.let { view?.setFromCity(it.name) }
    }

    /**
     * Refreshes the from city, the to city and the date from `page` in one call.
     */
    override fun onSelectionChanged() {
        onFromCityChanged()
        onToCityChanged()
        onDateChanged()
    }

    override fun onToCityChanged() {
        page.toCity?.let { view?.setToCity(it.name) }
    }

    override fun onDateChanged() {
        // The date is written into the payment text field, formatted as dd.MM.yyyy.
        page.date?.let { view?.setPaymentText(it.time.formatDate("dd.MM.yyyy")) }
    }

    /**
     * `month` is zero-based, as `Calendar` expects. The hour and minute stay at the current time.
     * If a time was already picked, the combined date and time is checked again against now.
     */
    override fun onDateSelected(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        selectedDate = calendar
        page.setDate(calendar.time)
        pendingTime?.let { time ->
            val updated = calendarForTime(time)
            checkTime(updated)
        }
    }

    /**
     * Stores the time before checking, so a later date change can re-validate it. If the time is
     * in the past, the error is shown and the time text is left as it was.
     */
    override fun onTimeSelected(hour: Int, minute: Int) {
        pendingTime = Pair(hour, minute)
        val calendar = calendarForTime(pendingTime!!)
        if (checkTime(calendar)) return
        showTime(calendar)
    }

    // Returns true and shows the error when the selected time is not allowed.
    private fun checkTime(calendar: Calendar): Boolean {
        val currentTime = Calendar.getInstance()
        // Equal milliseconds count as allowed. Example: at 14:00, picking 13:30 on today's date
        // returns true and shows the error.
        return if (calendar.timeInMillis < currentTime.timeInMillis) {
            view?.showAddressError()
            true
        } else {
            view?.clearAddressError()
            false
        }
    }

    private fun showTime(calendar: Calendar) {
        view?.setTime(calendar.timeInMillis.formatDate("HH:mm"))
    }

    override fun onFromClick() {
        // The key passed to `searchCity` tells which end of the route is being searched.
        view?.searchCity("clientIntercityAddorderFrom")
    }

    override fun onToClick() {
        view?.searchCity("clientIntercityAddorderTo")
    }

    override fun onTimeClick() {
        // The time picker opens only after a date is set. Otherwise `isDateMissing` shows a toast.
        if (isDateMissing()) return
        view?.showTimePicker()
    }

    override fun onDateClick() {
        view?.showDatePicker()
    }

    /**
     * The cities come from `page`, while `from` and `to` are only the address texts. The checks
     * run in this order, and the first missing value shows a toast and stops the order.
     */
    override fun onCreateOrderClick(from: String?, to: String?, price: String?, description: String?, time: String?) {
        if (page.fromCity == null) {
            view?.showToast(resourceManager.getResourceString(R.string.errorNoACity))
            return
        }
        if (page.toCity == null) {
            view?.showToast(resourceManager.getResourceString(R.string.errorNoToCity))
            return
        }
        if (page.date == null) {
            view?.showToast(resourceManager.getResourceString(R.string.errorNoDate))
            return
        }

        val ordersData = OrdersData().apply {
            city = page.fromCity
            toCity = page.toCity
            addressFrom = from
            addressTo = to
            analytics.track(AnalyticsEvent.CLIENT_APPINTERCITY_ORDER_SEND)
            // The page date is set first. If a time is given, `applyDepartureTime` overwrites it
            // with the combined date and time.
            setDeparture_date(DateUtils.formatDateTime(page.date))
            if (!time.isNullOrEmpty()) {
                applyDepartureTime(time, this)
                isDeparture_timespecified = true
            }

            // A price that fails to parse is logged, and the order goes out without a price.
            if (!price.isNullOrEmpty()) {
                try {
                    this.price = DateUtils.parseBigDecimal(price)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            this.description = description
        }

        // Set before the request, so the success handler's tender check passes. If `OrderRemoved`
        // clears it first, the result is ignored. Only a `WithOrder` result is handled.
        tender = TenderData(ordersData)
        tenderScope?.let { scope ->
            scope.launchCatching(
                onStart = { view?.showLoader() },
                onSuccess = { result ->
                    if (result is OrderResult.WithOrder) {
                        if (tender != null) {
                            handleOrderCreated(result.orderString)
                        }
                    }
                },
                onFinally = { view?.hideLoader() }
            ) {
                // The request parameters are built inside the coroutine block, from the same
                // `ordersData` instance stored in the tender.
                val params = buildOrderParams(ordersData)
                networkCallExecutor.execute {
                    intercityRepository.addOrder(params, true, true, 4)
                }
            }
        }
    }

    /**
     * Opens the driver profile with the driver serialized to JSON by Gson under "driver" and
     * "intercity" under "type". Nothing happens when the tender, the context or the driver is
     * missing.
     */
    override fun onDriverProfileClick(context: Context?) {
        val tenderData = tender
        if (tenderData == null || context == null) return

        tenderData.driverData?.let { driverData ->
            val intent = Intent()
            intent.setClass(context, DriverProfileActivity::class.java)
            intent.putExtra("type", "intercity")
            intent.putExtra("driver", gson.toJson(driverData))
            context.startActivity(intent)
        }
    }

    override fun onCallDriver() {
        if (tender?.driverData != null) {
            view?.callPhone(tender?.driverData?.phone)
        }
    }

    override fun onChatClick() {
        view?.openChat()
    }

    override fun onCancelOrder() {
        // Without a server id there is nothing to cancel, so the method returns.
        val orderId = tender?.ordersData?.id?.toLong() ?: return
        // A `NotFound` error gets the same cleanup as success, because the order no longer exists
        // on the server. Other errors leave the tender in place.
        tenderScope?.launchCatching(onStart = { view?.showLoader() }, onError = { throwable -> if (throwable is NetworkException.NotFound) {
            OrderRemoved()
        } }, onSuccess = { OrderRemoved() }, onFinally = { view?.hideLoader() }) {
            // `filterValues` removes blank entries, such as a missing phone.
            val params = mapOf(
                "v" to "2",
                "phone" to (user.phone ?: ""),
                "token" to user.getAuthToken(),
                "order_id" to orderId.toString()
            ).filterValues { it.isNotBlank() }

            networkCallExecutor.execute {
                intercityRepository.cancelOrder(params, true)
            }
        }
    }

    override fun onBackPressed() {
        childRouter.exit()
    }

    /**
     * With null, clears every form field and the page cities. Otherwise copies the order's cities
     * into both the view and `page`, and fills the addresses, the price (in the `setAddress`
     * field) and the note.
     */
    private fun restoreFields(ordersData: OrdersData?) {

        if( ordersData == null){
            view?.setFromCity(String.emptyString())
            page.setFromCity(null)
            view?.setFromAddress(String.emptyString())
            view?.setToCity(String.emptyString())
            page.setToCity(null)

            view?.setToAddress(String.emptyString())
            view?.setAddress(String.emptyString())
            view?.setNote(String.emptyString())
        }else {
            if (ordersData.city != null) {
                view?.setFromCity(ordersData.city!!.name)
                page.setFromCity(ordersData.city)
            } else {
                view?.setFromCity(String.emptyString())
                page.setFromCity(null)

            }
            view?.setFromAddress(ordersData.addressFrom ?: "")
            if (ordersData.toCity != null) {
                view?.setToCity(ordersData.toCity!!.name)
                page.setToCity(ordersData.toCity)

            } else {
                view?.setToCity(String.emptyString())
                page.setToCity(null)

            }
            view?.setToAddress(ordersData.addressTo ?: "")

            // The price is formatted only when positive. Otherwise the field is left empty.
            view?.setAddress(if (ordersData.isPricePositive) priceGenerator.formatPriceWithSymbol(ordersData.price!!, ordersData.currencyCode) else String.emptyString())
            view?.setNote(ordersData.description ?: "")
        }
    }

    /**
     * Splits "H:mm" on the colon and applies the hour and minute to the page date, or to today if
     * no date is set. Example: "09:05" on a page date gives 09:05 that day. The seconds come from
     * the current time.
     */
    private fun applyDepartureTime(time: String, ordersData: OrdersData) {
        val parts = time.split(":")
        val hour = parts[0].trim().toInt()
        val minute = parts[1].trim().toInt()
        val calendar = Calendar.getInstance().apply {
            val base = page.date
            if (base != null) {
                this.time = base
            }
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        ordersData.setDeparture_date(DateUtils.formatDateTime(calendar.time))
    }

    /**
     * Entries with blank values are removed, so an empty address, price or description is not sent
     * at all.
     */
    private fun buildOrderParams(ordersData: OrdersData): Map<String, String> {
        // A price that is not positive becomes empty, and the filter below drops it.
        val priceValue = if (ordersData.isPricePositive) ordersData.priceToString() ?: "" else String.emptyString()
        
        ordersData.isDeparture_timespecified.toString()
        
        val params = mapOf(
            "v" to "2",
            "phone" to (user.phone ?: ""),
            "token" to user.getAuthToken(),
            "type" to "intercity",
            "city_id" to ordersData.city?.id.toString(),
            "tocity_id" to ordersData.toCity?.id.toString(),
            "from" to (ordersData.addressFrom ?: ""),
            "to" to (ordersData.addressTo ?: ""),
            "price" to priceValue,
            "description" to (ordersData.description ?: ""),
            "departure_date" to ordersData.getDepartureDateRaw(),
            "departure_timespecified" to booleanToString(ordersData.isDeparture_timespecified)
        )

        return params.filterValues { it.isNotBlank() }
    }

    /**
     * Takes year, month and day from `selectedDate` and hour and minute from the pair. Seconds and
     * milliseconds stay at the current time.
     */
    private fun calendarForTime(time: Pair<Int, Int>): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, selectedDate.get(Calendar.YEAR))
            set(Calendar.MONTH, selectedDate.get(Calendar.MONTH))
            set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH))
            set(Calendar.HOUR_OF_DAY, time.first)
            set(Calendar.MINUTE, time.second)
        }
    }

    private fun showDefaultTitle() {
        view?.setExtra(resourceManager.getResourceString(R.string.tabTitleOrder))
    }

    /**
     * The price input gets the formatter's maximum number of fraction digits.
     */
    private fun showPriceInput() {
        view?.setPriceInputMode(false, priceGenerator.getMaxFractionDigits())
    }

    override fun onResetState() {
        page.resetState()
    }

    /**
     * Looks up the stored tender by sector name and replaces the value in memory, which may become
     * null.
     */
    private fun loadTender() {
        tender = interactor.findTenderBySector(sector.name)
    }

    /**
     * Clears the payment field and hides the fare and details panels, which returns the screen to
     * the empty form.
     */
    fun resetViews() {
        view?.clearPayment()
        view?.hideFare()
        view?.hideDetails()
    }

    /**
     * A saved order in `page` is applied once and then cleared from `page`. Otherwise only the
     * cities are shown. With no date, the date and time texts are cleared.
     */
    override fun onRestore() {
        page.order?.let {
            restoreFields(it)
            page.setOrder(null)
        } ?: run {
            page.fromCity?.let { view?.setFromCity(it.name) }
            page.toCity?.let { view?.setToCity(it.name) }
        }
        if (page.date == null) {
            view?.setPaymentText(String.emptyString())
            view?.setTime(String.emptyString())
        }
    }

    /**
     * Layout for an order without a driver: the fare panel is shown and the details panel hidden.
     * `showRouteFields` also records the cities for `onPause`.
     */
    private fun showOrderDetails() {
        val ordersData: OrdersData? = tender?.ordersData
        if (ordersData == null) return

        view?.hideScroll()
        view?.showFare()
        view?.hideDetails()

        showDefaultTitle()
        showRouteFields(ordersData)


        if (ordersData.isPricePositive) {
            view?.showHint()
            view?.setHint(priceGenerator.formatPriceWithSymbol(ordersData.price!!, ordersData.currencyCode))
        } else {
            view?.hideHint()
        }


        var dateLabel: String = String.emptyString()

        if (ordersData.getDeparture_date() != null) {
            // If the date cannot be formatted, the label stays empty and the date view is hidden.
            dateLabel = DateUtils.formatDotDate(ordersData.getDeparture_date()) ?: ""

            if (ordersData.isDeparture_timespecified) {
                val calendar = Calendar.getInstance()
                calendar.time = ordersData.getDeparture_date() ?: Date()

                val timeLabel = DateUtils.formatHourMinute(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                dateLabel = dateLabel + " " + resourceManager.getResourceString(R.string.in_label) + " " + timeLabel
            }
        }
        if (dateLabel.isNotEmpty()) {
            view?.setDate(dateLabel)
            view?.showDate()
        } else {
            view?.hideDate()
        }

        if ((ordersData.description?.isNotEmpty() == true)) {
            view?.showSubtitle()
            view?.setSubtitle(ordersData.description ?: "")
        } else {
            view?.hideSubtitle()
        }


    }

    /**
     * Uses the same "City: address" format as `showRouteText`, but a missing city adds an empty
     * name. It also stores both cities in the presenter's fields.
     */
    private fun showRouteFields(ordersData: OrdersData) {
        val sb = StringBuilder()

        sb.append(ordersData.city?.name.orEmpty())
        fromCity = ordersData.city

        if (!ordersData.addressFrom.isNullOrEmpty()) {
            sb.append(": ").append(ordersData.addressFrom)
        }
        view?.setFare(sb.toString())
        sb.delete(0, sb.length)
        sb.append(ordersData.toCity?.name.orEmpty())
        toCity = ordersData.toCity

        if (!ordersData.addressTo.isNullOrEmpty()) {
            sb.append(": ").append(ordersData.addressTo)
        }
        view?.setFooter(sb.toString())
    }

    /**
     * Returns true after showing a toast when `page` has no date yet.
     */
    private fun isDateMissing(): Boolean {
        if (page.date == null) {
            view?.showToast(resourceManager.getResourceString(2131952170))
            return true
        }
        return false
    }

    /**
     * Scans the configured banners. A non-empty "appintercityclientform" URL goes to the web view
     * and a non-empty "clientWait" URL goes to the map. Each view is hidden when no banner matched
     * it.
     */
    private fun showBanners() {
        var hasFormBanner = false
        var hasWaitBanner = false
        appConfiguration.banners?.forEach { element ->
            val banner = element as BannerData
            if (banner.name == "appintercityclientform" && banner.url?.isNotEmpty() == true) {
                view?.showWebView(banner.url ?: "", banner.height)
                hasFormBanner = true
            }
            if (banner.name == "clientWait" && banner.url?.isNotEmpty() == true) {
                view?.showMap(banner.url ?: "", banner.height)
                hasWaitBanner = true
            }
        }
        if (!hasFormBanner) {
            view?.hideWebView()
        }
        if (!hasWaitBanner) {
            view?.hideMap()
        }
    }

    /**
     * `restoreFields` reads the tender before it is cleared, so the form is refilled with the
     * removed order. The tender is then removed from memory and storage and the panels are reset.
     */
    override fun OrderRemoved() {
        restoreFields(tender?.ordersData)
        tender = null
        interactor.storeTender(null, sector.name)
        resetViews()
        view?.hideLoader()
    }

    /**
     * Reloads the tender and shows the route action only for an order that already has a server
     * id.
     */
    private fun refreshOrderActions() {
        loadTender()
        val tenderData = tender
        if (tenderData?.ordersData?.id != null) {
            view?.showRoute()
        }
    }

    /**
     * Parses the server response into an `OrdersData`, marks it accepted and stores it so
     * `loadTender` finds it later. It then shows the details, switches tabs, saves the state to
     * `page`, shows the route-offers text and tracks the event.
     */
    private fun handleOrderCreated(orderString: String) {
        val jObj = JSONObject(orderString)
        val order = OrdersData(jObj)
        order.isAccepted = true

        tender?.ordersData = order
        interactor.storeTender(tender, sector.name)

        showOrderDetails()

        showOrderTab()

        restoreOrderState(order)
        updateRoutesOffers(jObj)
        analytics.track(AnalyticsEvent.CLIENT_INTERCITY_ORDER)
    }

    private fun updateRoutesOffers(jObj: JSONObject?) {
        try {
            var routesOffers_txt: String? = String.emptyString()
            // A literal "null" string is treated as missing, just like an empty string.
            if (jObj?.has("routes_offers_text") == true) {
                routesOffers_txt = jObj.getString("routes_offers_text")
            }
            if (routesOffers_txt != null && routesOffers_txt != "null" && routesOffers_txt.isNotEmpty()) {
                view?.setFreeDrivers(routesOffers_txt)
                view?.showRoutesOffers()
            } else {
                view?.hideRoutesOffers()
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * The title and description are always saved. Every other key is added only when its value is
     * present.
     */
    private fun restoreOrderState(order: OrdersData) {
        val state = Bundle()
        state.putString("title", resourceManager.getResourceString(R.string.processTitle))
        state.putString("description", resourceManager.getResourceString(R.string.tabTitleOrder))
        if (order.city?.name?.isNotEmpty() == true) {
            state.putString("fromCity", order.city?.name)
        }
        if (order.addressFrom?.isNotEmpty() == true) {
            state.putString("fromAddress", order.addressFrom)
        }
        if (order.toCity?.name?.isNotEmpty() == true) {
            state.putString("toCity", order.toCity?.name)
        }
        if (order.addressTo?.isNotEmpty() == true) {
            state.putString("toAddress", order.addressTo)
        }
        if (order.isPricePositive) {
            state.putString("price", order.priceToString())
        }
        if (order.getDeparture_date() != null) {
            state.putString("date", DateUtils.formatDotDate(order.getDeparture_date()))
            if (order.isDeparture_timespecified) {
                val calendar = Calendar.getInstance().apply { time = order.getDeparture_date() }
                state.putString("time", DateUtils.formatHourMinute(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)))
            }
        }
        if (order.description?.isNotEmpty() == true) {
            state.putString("orderDescription", order.description)
        }
        // The departure and destination are saved only when the route has exactly two points.
        routeAddresses(order)?.let { (from, to) ->
            state.putString("departure", from)
            state.putString("destination", to)
        }
        page.restoreState(state)
    }

    /**
     * Returns the first and second point addresses. For any other route size, or no route, it
     * returns null.
     */
    private fun routeAddresses(order: OrdersData): Pair<String?, String?>? {
        val routes = order.route
        return if (routes != null && routes.size == 2) {
            Pair(routes[0].getAddress(), routes[1].getAddress())
        } else null
    }
}
