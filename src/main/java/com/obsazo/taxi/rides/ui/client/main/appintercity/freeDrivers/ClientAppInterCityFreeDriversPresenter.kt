/*
 * Shows free intercity drivers in one of two modes, picked from the page's chosen destination and
 * date. With neither chosen, it fetches popular direction pairs and shows up to five as shortcuts.
 * Otherwise it polls the server for offers every 10 seconds. Each response is merged into the
 * shared `offers` list, which the lazily built adapter renders, and the list is reset first when
 * the route or date differs from the last response. Requests run in a coroutine scope that exists
 * from onCreate to onDestroyView, and a Timer drives polling, so a restart must call stopRefresh
 * before startRefresh.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.common.longOrZero
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching
import app.deals.DealMerger
import app.di.appintercity.ClientAppInterCityComponent
import app.di.appintercity.ClientAppInterCityView
import app.driver.model.DirectionsInfo as DriverCityPair
import app.driverorder.convert.OrderRepository
import app.ride.ui.RelativeDateFormatter
import app.tender.SectorTenderRepository
import app.util.DateUtils
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OfferData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.json.JSONObject
import logging.Logger as Logger2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class ClientAppInterCityFreeDriversPresenter(
    private val user: UserProfileStore,
    private val appConfiguration: AppConfiguration,
    private val page: ClientAppInterCityView,
    private val sector: ClientAppInterCitySectorData,
    private val priceGenerator: CurrencyFormatter,
    private val dateParser: RelativeDateFormatter,
    private val analytics: AnalyticsManager,
    private val repository: OrderRepository,
    private val intercityRepository: OrderRepository,
    private val networkCallExecutor: RequestExecutor,
    private val interactor: SectorTenderRepository
) : ClientAppInterCityFreeDriversContract.Presenter {
    /**
     * Null before onCreate and after onDestroyView; every launch is skipped while it is null.
     */
    private var scope: CoroutineScope? = null
    private var view: ClientAppInterCityFreeDriversContract.View2? = null
    /**
     * Filled only in the no-destination, no-date mode; its indexes match the popup slots and the
     * positions passed to onCityPairSelected.
     */
    private var cityPairs: ArrayList<CityPair>? = null
    private var selectedOffer: OfferData? = null
    private var adapterInstance: ClientAppInterCityFreeDriversAdapter? = null
    /**
     * Keeps offer requests from overlapping; set by onRefresh and loadOffers, cleared by
     * onOffersFinished and onDestroyView.
     */
    private var isLoadingMore = false
    /**
     * Non-null means polling is active, and startRefresh will not schedule again while it is set.
     */
    private var refreshTimer: Timer? = null
    private var refreshTask: TimerTask? = null
    /**
     * Route and date of the last applied response, compared with the next response to decide
     * whether the list resets.
     */
    private var lastFromCityId = 0
    private var lastToCityId = 0
    private var lastDate: Date? = null


    override fun onCreate() {
        scope = MainScope()
        loadBanner()
    }


    /**
     * Re-applies the date text and restarts polling when the page holds a date but the view's date
     * field is blank.
     */
    private fun restoreDateIfEmpty() {
        if (page.date != null && view?.getDate()?.isEmpty() == true) {
            applyDateSelection()
        }
    }

    private val offers = ArrayList<OfferData>()

    private fun formatCityPair(pair: CityPair): String {
        return "${pair.fromCity.name} - ${pair.toCity.name} (${pair.count})"
    }

    /**
     * With a destination set it fills both city fields and polls; with only a date it polls; with
     * neither it requests up to 10 direction pairs from offset 0.
     */
    private fun syncSelection() {
        val toCity = page.toCity
        val date = page.date
        if (toCity != null) {
            view?.setFromCity(page.fromCity?.name)
            view?.setToCity(toCity.name)
            view?.showDetails()
            applySelectionState()
        } else if (date != null) {
            view?.showDetails()
            restartRefresh()
        } else {
            scope?.let { currentScope ->
                currentScope.launchCatching(
                    onSuccess = { result -> onCityPairsLoaded(result) }
                ) {
                    val params = mapOf(
                        "v" to "2",
                        "phone" to (user.phone ?: ""),
                        "token" to user.getAuthToken(),
                        "type" to "intercity",
                        "offset" to "0",
                        "limit" to "10"
                    )
                    networkCallExecutor.execute { repository.getDirectionsInfo(params) }
                }
            }
        }
    }

    private fun onCityPairsLoaded(result: List<DriverCityPair>) {
        // Drops a late result if a destination or date was picked while the request was in flight.
        if (page.toCity != null || page.date != null) {
            return
        }
        cityPairs = ArrayList()
        if (result.isNotEmpty()) {
            cityPairs?.addAll(result.map { pair ->
                CityPair(
                    CityData(JSONObject(pair.city)),
                    CityData(JSONObject(pair.toCity)),
                    pair.offerCount
                )
            })
            renderCityPairs()
            view?.showSummary()
        } else {
            // No popular pairs, so the detail screen and polling take their place.
            view?.showDetails()
            applyCitySelection()
        }
    }

    private fun applyCitySelection() {
        page.fromCity?.let { view?.setFromCity(it.name) }
        page.toCity?.let {
            view?.setToCity(it.name)
            view?.showDetails()
        }
        // The Timer's delay is 0, so the first load runs at once, then every 10 000 ms.
        startRefresh(10000)
    }

    private fun restartRefresh() {
        stopRefresh()
        startRefresh(10000)
    }

    private fun applySelectionState() {
        if (page.date == null) {
            applyCitySelection()
        } else {
            restartRefresh()
        }
    }

    /**
     * run() executes on the Timer's own thread. The limit keeps paged data: with 25 offers loaded
     * it refreshes 25 from offset 0, and below 10 it asks for 10.
     */
    private fun startRefresh(intervalMs: Int) {
        val task = object : TimerTask() {
            override fun run() {
                Logger2.log("Собираюсь обновить с сервера список свободных авто по межгороду loading = $isLoadingMore")
                if (!isLoadingMore) {
                    Logger2.log("Обновление списка свободных авто по межгороду")
                    val limit = if (offers.size > 10) offers.size else 10
                    loadOffers(limit, 0, page.date)
                }
            }
        }
        refreshTask = task
        // The task reference is always replaced, but a new schedule happens only when no timer
        // exists, so callers stop polling before restarting.
        if (refreshTimer == null) {
            refreshTimer = Timer()
            refreshTimer?.schedule(task, 0, intervalMs.toLong())
        }
    }

    /**
     * Blank values such as a missing city, an unformatted date or an empty phone are dropped, so
     * the server gets no empty filters.
     */
    private fun loadOffers(limit: Int, offset: Int, date: Date?) {
        val params = mapOf(
            "v" to "2",
            "phone" to (user.phone ?: ""),
            "token" to user.getAuthToken(),
            "type" to "intercity",
            "city_id" to (page.fromCity?.id?.toString() ?: ""),
            "tocity_id" to (page.toCity?.id?.toString() ?: ""),
            "departure" to (DateUtils.formatHttpDate(date) ?: ""),
            "limit" to limit.toString(),
            "offset" to offset.toString()
        ).filterValues { it.isNotBlank() }

        // The flag is raised only when a request will really launch, so a missing scope never
        // blocks later polling.
        isLoadingMore = scope != null
        scope?.let { currentScope ->
            currentScope.launchCatching(
                onSuccess = { result -> onOffersLoaded(params, date, result) },
                onFinally = { onOffersFinished() }
            ) {
                networkCallExecutor.execute { intercityRepository.getLastOffers(params) }
            }
        }
    }

    private fun onOffersLoaded(params: Map<String, String>, date: Date?, result: List<String>) {
        val cityId = DateUtils.parseRoundedInt(params["city_id"])
        val toCityId = DateUtils.parseRoundedInt(params["tocity_id"])
        // A request without a date never counts as a date change
        val dateChanged = when {
            date == null -> false
            lastDate == null -> true
            else -> date.time / 1000L != lastDate?.time.longOrZero() / 1000L
        }
        // A change of origin, destination or date clears the old offers before merging; last 5→7
        // and now 5→8 resets the list and scrolls to the top.
        val refresh = lastFromCityId != cityId || lastToCityId != toCityId || dateChanged
        if (refresh) {
            offers.clear()
        }
        val list = ArrayList<OfferData>()
        list.addAll(result.map { OfferData(JSONObject(it)) })
        // The footer is shown only for searches with a date.
        if (date != null) {
            view?.addFooter()
        } else {
            view?.hideFooter()
        }
        // Existing entries are flagged old before DealMerger combines them with the fresh list
        // into `offers`, the list the adapter renders.
        markOffersOld()
        DealMerger.mergeDeals(offers, list)
        // With nothing to show, the subtitle appears only when no date is chosen.
        if (offers.size == 0) {
            if (date != null) {
                view?.hideSubtitle()
            } else {
                view?.showSubtitle()
            }
        } else {
            view?.hideSubtitle()
        }
        adapterInstance?.notifyDataSetChanged()
        if (refresh) {
            view?.scrollToTop()
        }
        // Saved last so that the next response is compared against this one.
        lastFromCityId = cityId
        lastToCityId = toCityId
        lastDate = date
    }

    /**
     * Runs after success or failure and releases the loading guard.
     */
    private fun onOffersFinished() {
        isLoadingMore = false
        view?.hideLoader()
        view?.resetScroll()
    }

    private fun applyDateSelection() {
        // Both callers check that page.date is non-null before formatting it.
        view?.setDate(dateFormat().format(page.date))
        view?.markIconActive()
        restartRefresh()
    }

    private fun markOffersOld() {
        for (i in offers.indices) {
            offers[i].setOld()
        }
    }

    /**
     * The offer is kept for onCallDriver. If this sector's tender already has a driver, a
     * confirmation dialog is shown; otherwise the call goes ahead at once.
     */
    override fun onOfferBook(offer: OfferData) {
        val tender = interactor.findTenderBySector(sector.name)
        selectedOffer = offer
        if (tender?.driverData != null) {
            view?.showConfirmDialog()
        } else {
            onCallDriver()
        }
    }

    override fun onFromCityClick() {
        view?.setSearchQuery("clientIntercityFreedriverFrom")
    }

    override fun onCallDriver() {
        // Tracked before the checks, so the event is sent even with no offer selected or an
        // invalid phone.
        analytics.track(AnalyticsEvent.CLIENT_APPINTERCITY_ORDER_CALL)
        val offer = selectedOffer ?: return
        if (view?.isValidPhone(offer.phone) == true) {
            // The offer is saved before the request; driver_id and type are sent only when
            // present.
            interactor.saveOffer(offer)
            scope?.let { currentScope ->
                currentScope.launchCatching {
                    val params: MutableMap<String, String> = mutableMapOf(
                        "module" to "appintercity",
                        "offer_id" to offer.id.toString(),
                        "phone" to (user.phone ?: ""),
                        "token" to user.getAuthToken(),
                        "v" to "2"
                    )
                    offer.driverData?.let { params.put("driver_id", it.userId.toString()) }
                    val dataType = offer.dataType
                    if (dataType != null && dataType.isNotEmpty()) {
                        params.put("type", offer.dataType.toString())
                    }
                    repository.updateDriverStatus(params)
                }
            }
        }
    }

    override fun onOfferDetails(offer: OfferData) {
        page.showOffer(offer)
    }

    /**
     * Cancelling the scope stops in-flight requests, and clearing the flag lets loads start again
     * once a scope exists. The timer is stopped separately in onPause and onStop.
     */
    override fun onDestroyView() {
        scope?.let { currentScope -> currentScope.cancel() }
        scope = null
        isLoadingMore = false
    }

    /**
     * The first banner named freeDriverInterCityList with a non-empty url wins, and its height
     * goes with it.
     */
    private fun loadBanner() {
        var url: String? = null
        var height = 0
        val banners = appConfiguration.banners
        if (banners != null) {
            for (banner in banners) {
                if (banner.name == "freeDriverInterCityList" && banner.url?.isNotEmpty() == true) {
                    url = banner.url
                    height = banner.height
                    break
                }
            }
        }
        if (!url.isNullOrEmpty()) {
            view?.loadWebView(url, height)
        } else {
            view?.hideWebView()
        }
    }

    /**
     * Only the first five pairs get a popup; any further ones fetched (up to 10) are not shown.
     */
    private fun renderCityPairs() {
        if (cityPairs?.size ?: 0 > 0) {
            for (i in cityPairs?.indices ?: emptyList<Int>()) {
                val pair = cityPairs?.get(i) ?: continue
                if (i == 0) {
                    view?.showPopupOne(formatCityPair(pair))
                }
                if (i == 1) {
                    view?.showPopupTwo(formatCityPair(pair))
                }
                if (i == 2) {
                    view?.showPopupThree(formatCityPair(pair))
                }
                if (i == 3) {
                    view?.showPopupFour(formatCityPair(pair))
                }
                if (i == 4) {
                    view?.showPopupFive(formatCityPair(pair))
                }
            }
        } else {
            view?.showDetails()
        }
    }

    private fun dateFormat(): SimpleDateFormat =
        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    /**
     * Moves the page date by one day, or today's date if none is set; Calendar rolls over month
     * and year ends, so the day after 31.12 is 01.01.
     */
    private fun shiftDate(previous: Boolean): Date {
        val delta = if (previous) -1 else 1
        val calendar = Calendar.getInstance()
        page.date?.let { calendar.time = it }
        calendar.add(Calendar.DATE, delta)
        return calendar.time
    }

    override fun onReload() {
        syncSelection()
    }

    /**
     * Loads the next page of 10 from the current size, so with 20 loaded the offset is 20. The
     * flag is raised before the thread starts, so repeated taps are ignored.
     */
    override fun onRefresh() {
        if (!isLoadingMore) {
            isLoadingMore = true
            Thread { loadOffers(10, offers.size, page.date) }.start()
        }
    }

    override fun onToCityClick() {
        view?.setSearchQuery("clientIntercityFreedriverTo")
    }

    /**
     * The position indexes cityPairs. The direct undated load holds isLoadingMore, so the Timer's
     * immediate first tick is skipped until that load finishes.
     */
    override fun onCityPairSelected(position: Int) {
        val pair = cityPairs
        page.setFromCity(pair?.get(position)?.fromCity)
        page.setToCity(pair?.get(position)?.toCity)
        view?.setFromCity(pair?.get(position)?.fromCity?.name)
        view?.setToCity(pair?.get(position)?.toCity?.name)
        view?.showDetails()
        offers.clear()
        stopRefresh()
        loadOffers(10, 0, null)
        startRefresh(10000)
    }

    /**
     * Calendar months are zero-based (0 is January), and the hour, minute and second keep the
     * current clock time.
     */
    override fun onDateSet(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DATE, day)
        val time = calendar.time
        page.setDate(time)
    }

    /**
     * Expected after page.setDate; reapplies the date text and restarts polling.
     */
    override fun onDateChanged() {
        if (page.date != null) {
            applyDateSelection()
        }
    }

    override fun onNextDay() {
        if (page.date != null) {
            page.setDate(shiftDate(false))
        }
    }

    override fun onPreviousDay() {
        if (page.date != null) {
            page.setDate(shiftDate(true))
        }
    }

    override fun onFromCityRestored() {
        page.fromCity?.let { view?.setFromCity(it.name) }
    }

    override fun onToCityRestored() {
        page.toCity?.let {
            view?.setToCity(it.name)
            view?.resetTitle()
            view?.showDetails()
            restoreDateIfEmpty()
        }
    }

    /**
     * Restores the from city, then the to city, which may re-apply the date, then applies the
     * date.
     */
    override fun onRestoreState() {
        onFromCityRestored()
        onToCityRestored()
        onDateChanged()
    }

    /**
     * Resets the page state and stops polling; applyCitySelection then starts polling again.
     */
    override fun onClearSelection() {
        page.resetState()
        stopRefresh()
        applyCitySelection()
    }

    /**
     * Labels the two buttons with the day before and the day after the chosen date.
     */
    override fun updateDateButtons() {
        if (page.date != null) {
            view?.setFirstDate(DateUtils.formatDayMonth(shiftDate(true)))
            view?.setSecondDate(DateUtils.formatDayMonth(shiftDate(false)))
        }
    }

    override fun onRetry() {
        view?.showRetry()
    }

    override fun onResume() {
        syncSelection()
    }

    override fun onStart() {
        syncSelection()
        restoreDateIfEmpty()
    }

    override fun onPause() {
        stopRefresh()
    }

    override fun onStop() {
        stopRefresh()
    }

    /**
     * Cancelling the Timer drops its scheduled task; clearing the field lets the next startRefresh
     * create a new one.
     */
    private fun stopRefresh() {
        refreshTimer?.let {
            it.cancel()
            refreshTimer = null
        }
    }

    override fun attach(activity: ClientAppInterCityComponent?, view: ClientAppInterCityFreeDriversContract.View2) {
        this.view = view
    }

    /**
     * Created once on first access and shares the `offers` list, so notifyDataSetChanged shows
     * each merge.
     */
    override val adapter: ClientAppInterCityFreeDriversAdapter?
        get() {
            if (adapterInstance == null) {
                adapterInstance = ClientAppInterCityFreeDriversAdapter(
                    this,
                    offers,
                    priceGenerator,
                    dateParser
                )
            }
            return adapterInstance
        }

    /**
     * count is kept as the text received from the server and shown in brackets after the route.
     */
    private inner class CityPair(
        val fromCity: CityData,
        val toCity: CityData,
        val count: String
    )

    private companion object
}
