/*
 * Keeps an in-memory list of intercity offers, loads it from the order repository, merges each
 * response into it and refreshes it on a timer. The offers list is shared with the adapter and
 * changed in place, so every change is followed by notifyDataSetChanged. No request or rejection
 * runs until refreshOffers has created the coroutine scope, and onDestroyView cancels that scope
 * and clears it. Between responses, the last city and departure filters are kept so that the list
 * is cleared when the filters change. Lifecycle and UI callbacks mostly forward the page state to
 * the view or start and stop the timer.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers

import android.widget.BaseAdapter
import app.coroutines.launchCatching
import app.coroutines.RequestExecutor
import app.driverorder.convert.OrderRepository
import app.intercity.IntercityComponent
import app.intercity.IntercityPage
import app.util.DateUtils
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OfferData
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

class FreeDriversPresenter(
    private val appConfiguration: AppConfiguration,
    private val user: UserProfileStore,
    private val page: IntercityPage,
    private val intercityRepository: OrderRepository,
    private val networkCallExecutor: RequestExecutor
) : FreeDriversContract.FreeDriversPresenter {

    /**
     * Returns a negative value when item1 should come first. For example, item1 at 200 and item2
     * at 100 give 100.compareTo(200), which is negative, so the newer item1 is placed first.
     */
    private fun compareByModifiedTime(item1: OfferData, item2: OfferData): Int {
        return if (item1.modifiedTime != null && item2.modifiedTime != null && item2.modifiedTime != null) {
            // The arguments are reversed so that later modifiedTime sorts first. Offers that lack
            // modifiedTime sort after those that have it.
            item2.modifiedTime!!.compareTo(item1.modifiedTime!!)
        } else if (item1.modifiedTime != null) {
            -1
        } else if (item2.modifiedTime != null) {
            1
        } else {
            // When both times are missing the result is 0, so the sort keeps those offers in their
            // current relative order.
            0
        }
    }

    // Replaces already known offers with the loaded ones (marked as old), then sorts newest first.
    private fun mergeOffers(list: ArrayList<OfferData>) {
        // Appended items are searched as well, so an id that appears twice in one loaded batch
        // also replaces its earlier copy. The break means at most one existing entry is removed
        // per loaded offer.
        for (i in list.indices) {
            var j = 0
            while (j < offers.size) {
                if (offers[j].id == list[i].id) {
                    offers.removeAt(j)
                    // Only offers whose id was already listed get setOld here; ids seen for the
                    // first time are left as parsed.
                    list[i].setOld()
                    break
                }
                j++
            }
            offers.add(list[i])
        }
        // The list is sorted once, after all inserts, because appended items land at the end in
        // response order.
        offers.sortWith { item1, item2 -> compareByModifiedTime(item1, item2) }
    }

    /**
     * Does nothing while scope is null, meaning before refreshOffers or after onDestroyView. On
     * success the same instance is removed from the shared list, and the adapter is refreshed.
     */
    private fun rejectOffer(offer: OfferData) {
        scope?.let {
            it.launchCatching(
                onStart = {
                    view?.showContent()
                },
                onSuccess = {
                    offers.remove(offer)
                    adapter?.notifyDataSetChanged()
                },
                block = {
                    val params = mapOf(
                        "v" to "2",
                        "phone" to (user.phone ?: ""),
                        "token" to user.getAuthToken(),
                        "offer_id" to offer.id.toString()
                    )
                    networkCallExecutor.execute(callBlock = {
                        intercityRepository.updateOrder(params, true, true)
                    })
                },
                onFinally = { view?.showLoader() }
            )
        }
    }

    private companion object {
        /**
         * Page size used when openCityPicker loads more offers.
         */
        private const val PREVIEW_COUNT = 10
    }

    /**
     * This same ArrayList instance is handed to the adapter and is never reassigned. It is only
     * cleared, added to, removed from and sorted in place.
     */
    private var offers = ArrayList<OfferData>()
    /**
     * Null means no periodic refresh is scheduled; scheduleRefresh relies on this to decide
     * whether to create a timer.
     */
    private var refreshTimer: Timer? = null
    /**
     * Null until refreshOffers runs; requestOffers and rejectOffer skip their work while it is
     * null.
     */
    private var scope: CoroutineScope? = null
    private var view: FreeDriversContract.FreeDriversView? = null
    private var adapter: DriverAppInterCityFreeDriversAdapter? = null
    /**
     * Filter values from the last successful response. Failed requests leave them unchanged.
     */
    private var lastCityId = 0
    private var lastToCityId = 0
    private var lastDepartureDate: Date? = null
    /**
     * Read from the Timer thread and from the thread in openCityPicker, and written from request
     * callbacks.
     */
    @Volatile
    private var loading = false

    /**
     * A new formatter is built on each read, so no instance is shared between calls.
     */
    private val dateFormat: SimpleDateFormat
        get() = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    /**
     * Shifts the selected date, or now if none is selected, by the given number of days. For
     * example, a selection of 10.03 with day = -1 gives 09.03.
     */
    private fun requestParam(day: Int): Date {
        val cal = Calendar.getInstance()
        if (page.getSelectedDate() != null)
            cal.time = page.getSelectedDate()!!

        cal.add(Calendar.DATE, day)

        return cal.time
    }

    /**
     * Runs on the Timer thread and is skipped while a request is in flight. It reloads from offset
     * 0 at least as many offers as are shown: 25 offers request 25, and 4 offers request 10.
     */
    private fun createTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                Logger2.i("Собираюсь обновить с сервера список свободных авто по междугороду loading = $loading")
                if (!loading) {
                    Logger2.i("Обновление списка свободных авто по междугороду")
                    requestOffers(if (offers.size > 10) offers.size else 10, 0)
                }
            }
        }
    }

    /**
     * Does nothing if a timer already exists, so the delay of a later call is ignored until
     * turnOffTimer clears it. The first run starts immediately, then repeats every delay
     * milliseconds.
     */
    private fun scheduleRefresh(delay: Int) {
        if (refreshTimer == null) {
            refreshTimer = Timer()
            refreshTimer!!.schedule(createTimerTask(), 0, delay.toLong())
        }
    }

    /**
     * Entries with blank values are dropped by filterValues, so a missing city, phone or date
     * sends no key at all rather than an empty one.
     */
    private fun requestOffers(limit: Int, offset: Int) {
        val requestParams = mapOf(
            "v" to "2",
            "phone" to (user.phone ?: ""),
            "token" to user.getAuthToken(),
            "type" to "intercity",
            "city_id" to (page.getToCity()?.id?.toString() ?: ""),
            "tocity_id" to (page.getFromCity()?.id?.toString() ?: ""),
            "departure" to (DateUtils.formatHttpDate(page.getSelectedDate()) ?: ""),
            "limit" to limit.toString(),
            "offset" to offset.toString()
        ).filterValues { it.isNotBlank() }

        // loading is set only when a scope exists; otherwise nothing is sent and loading stays
        // false.
        scope?.let { currentScope ->
            loading = true
            currentScope.launchCatching(
                onSuccess = { response: List<String> ->
                    val currentCityId = DateUtils.parseRoundedInt(requestParams["city_id"])
                    val currentToCityId = DateUtils.parseRoundedInt(requestParams["tocity_id"])
                    val currentDepartureDate = DateUtils.parseHttpDate(requestParams["departure"])

                    val isDepartureChanged = when {
                        currentDepartureDate != null && lastDepartureDate != null -> {
                            // Compared in whole seconds, so dates that differ only in milliseconds
                            // count as unchanged.
                            currentDepartureDate.time / 1000 != lastDepartureDate!!.time / 1000
                        }
                        // Both dates missing means no change; exactly one missing falls through to
                        // true.
                        currentDepartureDate == null && lastDepartureDate == null -> {
                            false
                        }
                        else -> true
                    }

                    val isFiltersChanged = currentCityId != lastCityId ||
                            currentToCityId != lastToCityId ||
                            isDepartureChanged

                    if (isFiltersChanged) {
                        // Cleared before merging, so results for new filters are not mixed with
                        // offers from the previous ones.
                        offers.clear()
                    }

                    val loadedItems = ArrayList<OfferData>()
                    loadedItems.addAll(response.map { OfferData(JSONObject(it)) })

                    when {
                        currentDepartureDate != null -> view?.showRefreshing()
                        else -> view?.hideDialog()
                    }

                    markOffersOld()
                    mergeOffers(loadedItems)

                    when {
                        offers.size == 0 && currentDepartureDate != null -> view?.showDriverList()
                        // With no offers and no departure date, the city list is shown instead of
                        // the driver list.
                        offers.size == 0 -> view?.showCityList()
                        else -> view?.showDriverList()
                    }

                    adapter?.notifyDataSetChanged()

                    if (isFiltersChanged) {
                        // The list is reset only after the adapter has seen the new data, and only
                        // when the filters changed.
                        view?.resetList()
                    }

                    lastCityId = currentCityId
                    lastToCityId = currentToCityId
                    lastDepartureDate = currentDepartureDate
                },
                onError = { loading = false },
                block = {
                    networkCallExecutor.execute(callBlock = {
                        intercityRepository.getLastOffers(requestParams)
                    })
                },
                onFinally = {
                    loading = false
                    view?.closeScreen()
                    view?.dismissFilters()
                }
            )
        }
    }

    private fun markOffersOld() {
        for (offer in offers) {
            offer.setOld()
        }
    }

    /**
     * Shows the first banner named freeDriverInterCityList that has a non-empty url. If there is
     * no such banner, or the banner list is null, showNoInternet is called instead.
     */
    private fun showBanner() {
        var hasUrl = false

        val banners = appConfiguration.banners
        if (banners != null) {
            for (b in banners) {
                if ("freeDriverInterCityList" == b.name) {
                    val url = b.url

                    if (url != null && url.isNotEmpty()) {
                        view?.showWebPage(url, b.height)
                        hasUrl = true
                        break
                    }
                }
            }
        }

        if (!hasUrl) {
            view?.showNoInternet()
        }
    }

    /**
     * The timer is cleared after it is cancelled so that scheduleRefresh can create a new one.
     */
    private fun turnOffTimer() {
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
            refreshTimer = null
        }
    }

    /**
     * With 10000 ms, this refreshes at once and then every 10 seconds.
     */
    private fun restartTimer() {
        turnOffTimer()
        scheduleRefresh(10000)
    }

    /**
     * With no date selected, this fills the view from the page and starts the timer if none is
     * running. Otherwise it always replaces the timer.
     */
    private fun onContinueInternal() {
        if (page.getSelectedDate() == null) {
            showSearchResult()
        } else {
            restartTimer()
        }
    }

    private fun showSearchResult() {
        loadOffers()
        scheduleRefresh(10000)
    }

    override fun onAttach() {
        // Advances the selected date by one day, or sets it to tomorrow if none was selected.
        page.setSelectedDate(requestParam(1))
    }

    override fun onStart() {
        view?.showSearchResult("driverIntercityFreedriverFrom")
    }

    override fun onResume() {
        onContinueInternal()
    }

    override fun showEmptyState() {
        // Dates are taken one day before and one day after the selected date, or today if none is
        // selected.
        view?.setDateFilter(DateUtils.formatDayMonth(requestParam(-1)))
        view?.setDateFrom(DateUtils.formatDayMonth(requestParam(1)))
    }

    /**
     * Only pushes page values to the view and makes no network request.
     */
    override fun loadOffers() {
        if (page.getToCity() != null) {
            view?.setFromCity(page.getToCity()!!.name)
            view?.showDatePicker()
        }

        if (page.getFromCity() != null) {
            view?.setToCity(page.getFromCity()!!.name)
            view?.highlightFilterIcon()
        }

        if (page.getSelectedDate() != null) {
            view?.setDateTo(dateFormat.format(page.getSelectedDate()!!))
            view?.hideRefreshing()
        }
    }

    override fun onCreate() {
        if (page.isValid()) {
            page.refresh()
        }
    }

    override fun onPause() {
        onContinueInternal()
    }

    override fun refreshOffers() {
        scope = MainScope()
        showBanner()
    }

    override fun showFilters() {
        onContinueInternal()
    }

    override fun openDatePicker() {
        turnOffTimer()
    }

    override fun openCityPicker() {
        // The offset is captured before the thread starts, so 25 shown offers request 10 more
        // starting at 25. Nothing happens while loading is true.
        if (!loading) {
            val offset = offers.size
            object : Thread() {
                override fun run() {
                    requestOffers(PREVIEW_COUNT, offset)
                }
            }.start()
        }
    }

    /**
     * A null component returns null and leaves any previously created adapter in the field.
     */
    override fun createAdapter(intercity: IntercityComponent?): BaseAdapter? {
        if (intercity == null) {
            return null
        }
        adapter = DriverAppInterCityFreeDriversAdapter(offers, intercity, object : DriverAppInterCityFreeDriversAdapter.OfferClickListener {
            override fun onOfferClick(item: OfferData) {
                rejectOffer(item)
            }
        })
        return adapter
    }

    override fun clearFilters() {
        if (page.getFromCity() != null) {
            view?.setToCity(page.getFromCity()!!.name)
            view?.highlightFilterIcon()
        }
    }

    override fun hideProgress() {
        if (page.getSelectedDate() != null) {
            view?.setDateTo(dateFormat.format(page.getSelectedDate()!!))
            view?.hideRefreshing()
            restartTimer()
        }
    }

    override fun showProgress() {
        if (page.getToCity() != null) {
            view?.setFromCity(page.getToCity()!!.name)
            view?.showDatePicker()
        }
    }

    override fun showError() {
        // Moves the selected date back by one day.
        page.setSelectedDate(requestParam(-1))
    }

    override fun onDetach() {
        view?.showToast()
    }

    /**
     * month is zero-based as in Calendar, and the time of day stays at the current time.
     */
    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DATE, dayOfMonth)
        page.setSelectedDate(cal.time)
    }

    /**
     * turnOffTimer clears the field first, so showSearchResult is able to schedule a fresh timer.
     */
    override fun onRefresh() {
        page.resetForm()
        turnOffTimer()
        showSearchResult()
    }

    /**
     * Order matters: the city fields are set before hideProgress restarts the timer.
     */
    override fun onRetry() {
        showProgress()
        clearFilters()
        hideProgress()
    }

    override fun onStop() {
        turnOffTimer()
    }

    override fun onBackPressed() {
        view?.showSearchResult("driverIntercityFreedriverTo")
    }

    /**
     * The intercity argument is not stored; only the view is kept.
     */
    override fun attachView(intercity: IntercityComponent?, view: FreeDriversContract.FreeDriversView) {
        this.view = view
    }

    /**
     * loading is reset here so that the next scope can issue requests. Timer ticks after this
     * point skip their request because scope is null.
     */
    override fun onDestroyView() {
        scope?.let { it.cancel() }
        scope = null
        loading = false
    }
}
