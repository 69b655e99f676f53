/*
 * Drives a screen that lists intercity orders: while a date-filtered search is active it polls the
 * order repository every 10 seconds, converts the JSON results and merges them into one shared
 * list that is pushed to the view. The platform lifecycle controls it in order: onAttach stores
 * the view, onFilterClick creates the coroutine scope that every request needs, onStart reads the
 * sound flag, onResume/onStop start and cancel the Timer, and onDestroyView/onDestroy release the
 * scope and the view. The city and date filters live in page, and each request is rebuilt from
 * page when it is sent. Separate coroutine requests handle notification settings and calling a
 * client.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.orders

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.common.intOrZero
import app.coroutines.CoroutineContextProvider
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching as launchRequest
import app.deals.DealMerger
import app.driver.model.IntercityGetLastOrderRequest
import app.driver.model.UserNotify
import app.driver.model.UserNotifyParams
import app.driverorder.convert.OrderRepository
import app.driverorder.convert.UserNotifier
import app.intercity.IntercityComponent
import app.intercity.IntercityPage
import app.prefs.UserPreferences
import app.ride.api.PhoneCaller
import app.ride.api.ResourceProvider
import app.stream.StreamController
import app.util.DateUtils
import logging.Logger as Logger2
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import feedback.vibration.SoundAlias
import feedback.vibration.SoundVibrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonObject
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Презентер экрана списка заказов appIntercity.
 *
 * Отвечает за:
 *  - polling заказов с сервера (каждые 10 сек);
 *  - обработку фильтров (город отправления, город назначения, дата);
 *  - отображение/обновление списка;
 *  - настройку уведомлений о заказах;
 *  - запросы звонка клиенту.
 */
class IntercityOrdersPresenter(
    private val user: UserProfileStore,
    private val appConfiguration: AppConfiguration,
    private val page: IntercityPage,
    private val analytics: AnalyticsManager,
    private val audioPlayer: SoundVibrator,
    private val networkUtilityInteractor: StreamController,
    private val intercityRepository: OrderRepository,
    private val userRepository: UserNotifier,
    private val networkCallExecutor: RequestExecutor,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val nativeCallManagerApi: PhoneCaller,
    private val resourceManagerApi: ResourceProvider,
    private val preferences: UserPreferences
) : OrdersContract.OrdersPresenter {

    companion object

    /**
     * Set in onAttach and cleared in onDestroy; every call goes through a safe call, so calls made
     * after onDestroy do nothing.
     */
    private var view: OrdersContract.OrdersView? = null

    /**
     * Created only in onFilterClick and cancelled in onDestroyView; while it is null, fetchOrders
     * returns early and onDecisionMade/onOrderSelected launch nothing.
     */
    private var coroutineScope: CoroutineScope? = null

    /** Список текущих заказов */
    private val orders: ArrayList<OrdersData> = arrayListOf()

    /** Таймер для периодического опроса */
    private var timer: Timer? = null

    /** Задача polling */
    private var timerTask: TimerTask? = null

    /** Последний код города отправки */
    private var lastTotalA = 0

    /** Последний код города назначения */
    private var lastTotalB = 0

    /** Последняя дата для обнаружения изменений */
    private var lastDate: Date? = null

    /** Включены ли уведомления о новых заказах */
    private var notificationSoundEnabled = false

    /**
     * Загрузить заказы для заданных параметров.
     *
     * @param request Данные запроса
     */
    private fun fetchOrders(
        request: IntercityGetLastOrderRequest
    ) {

        // Polling can start in onResume before onFilterClick has made a scope, so those ticks are
        // dropped here without a request.
        val scope = coroutineScope ?: return

        // The Timer thread and the thread from onSortClick call this, so the request coroutine
        // runs in MainScope and applyOrders and the view calls run on the main dispatcher, not on
        // the calling thread.
        scope.launchRequest(
            onSuccess = { ordersFromServer: ArrayList<OrdersData> ->

                applyOrders(request, ordersFromServer)

            },
            onError = {

                view?.showMessage()
                view?.showContent()
            }
        ) {

            // запрос заказов из репозитория
            val result = networkCallExecutor.execute {

                intercityRepository.getLastOrders(request)
            }

            // преобразование JSON массива в список OrdersData
            val list = ArrayList<OrdersData>()

            // Each element is turned back into a string and parsed again as an org.json object,
            // because OrdersData is built from JSONObject; this runs on the default context to
            // keep parsing off the main thread.
            withContext(coroutineContextProvider.defaultContext) {

                result.forEach { item ->

                    val obj = item.jsonObject
                    val json = JSONObject(obj.toString())
                    list.add(OrdersData(json))
                }
            }

            list
        }
    }

    /**
     * Применить полученный список заказов к UI:
     * - определить, нужно ли полностью очистить список (смена города или даты);
     * - объединить старые и новые заказы;
     * - показать/скрыть детали в зависимости от найденных заказов;
     * - воспроизвести звук при первом новом заказе;
     */
    private fun applyOrders(request: IntercityGetLastOrderRequest, list: ArrayList<OrdersData>) {
        try {
            // These three values are saved at the end of a successful pass, so the next response
            // can be compared against the filter that produced the previous one.
            val totalA = request.cityId.intOrZero()
            val totalB = request.toCityId.intOrZero()
            val dt = request.departureDate?.let { DateUtils.parseHttpDate(it) }

            // Dates are compared in whole seconds: a previous date of 12:00:00.400 and a new one
            // of 12:00:00.900 both give the same value, so the date has not changed. A switch
            // between null and non-null always counts as a change.
            val isDateChanged =
                (dt == null && lastDate != null) || (dt != null && lastDate == null) ||
                        (dt != null && dt.time / 1000 != lastDate?.time?.div(1000))
            val isRegionChanged = (lastTotalA != totalA || lastTotalB != totalB) || isDateChanged

            // A new city pair or date means the old orders belong to another search, so the list
            // is emptied before the merge instead of being mixed with the new results.
            if (isRegionChanged) orders.clear()

            // Every order kept from an earlier poll is marked old before the merge, so the isNew
            // check below only looks at what this round's merge leaves flagged.
            markOrdersOld()
            DealMerger.mergeDeals(orders, list)

            view?.apply {
                showMessage()
                if (dt != null) hideError() else showEmpty()
                // There are three cases: an empty list with a date shows loading, an empty list
                // without a date hides details, and a non-empty list shows loading.
                if (orders.size == 0) if (dt != null) showLoading() else hideDetails() else showLoading()
                showOrders(orders)
                if (isRegionChanged) {
                    showError()
                }
            }

            // The sound plays only when it was enabled at onStart and the first entry is new, so
            // at most one sound plays per poll.
            if (notificationSoundEnabled && orders.isNotEmpty() && orders[0].isNew) {
                audioPlayer.playSoundAlias(SoundAlias.NOTIFICATION_SOUND)
            }

            lastTotalA = totalA
            lastTotalB = totalB
            lastDate = dt

        } catch (e: Exception) {
            // Any parsing or view error is only logged, and the saved filter values keep their old
            // state because the assignments above are skipped.
            Logger2.d(e)
        }

        // This runs whether or not the try block failed, so the content state is always restored
        // after a response.
        view?.showContent()
    }

    /**
     * Заполнить поля ввода данными из page и запустить опрос заказов.
     * Также скрыть клавиатуру и индикатор загрузки.
     */
    private fun showSearchFields() {
        // The from-city field takes its value from page.getToCity() and the to-city field from
        // page.getFromCity(); schedulePolling uses the same pairing for its request.
        if (page.getToCity() != null) {
            view?.showFromCity(page.getToCity()?.name)
            view?.highlightEmptyIcon()
        }
        if (page.getFromCity() != null) {
            view?.showToCity(page.getFromCity()?.name)
            view?.hideLoading()
        }
        page.getSelectedDate()?.run {
            view?.showToDate(createDateFormatter().format(this))
            view?.showDetails()
        }

        // If a Timer already exists, this only replaces timerTask and does not reschedule, so
        // repeated calls do not stack pollers.
        schedulePolling(10000)
    }

    /**
     * Перезапустить polling таймер (используется при каждом обновлении).
     */
    private fun restartOrdersTimer() {
        // cancelPolling sets timer to null first, which forces schedulePolling to create a new
        // Timer that fires at once with the current page values.
        cancelPolling()
        schedulePolling(10000)
    }

    /**
     * Обновить список заказов через showSearchFields или onHelpClick,
     * в зависимости от того, выбрана ли дата.
     */
    private fun refreshOrders() {
        // Without a date, polling only starts when none is running. With a date, onHelpClick
        // restarts it so the new filter is fetched right away.
        if (page.getSelectedDate() == null) {
            showSearchFields()
        } else {
            onHelpClick()
        }
    }

    /**
     * Запланировать periodic polling:
     *  - создаётся TimerTask, который вызывает fetchOrders с текущими параметрами;
     *  - задержка interval между вызовами.
     *
     * @param interval Время интервала в ms
     */
    private fun schedulePolling(interval: Int) {
        // The task reads page on each tick, so filter changes are picked up on the next poll
        // without rescheduling.
        timerTask = object : TimerTask() {
            override fun run() {
                // The request's first city id comes from page.getToCity(), the same value shown by
                // showFromCity.
                val fromCityId = page.getToCity()?.id
                val toCityId = page.getFromCity()?.id
                // The limit is at least 20 and grows with the list, e.g. 35 loaded orders give
                // limit 35, offset 0, so a refresh covers everything already shown.
                val request = IntercityGetLastOrderRequest(
                    "intercity", fromCityId, toCityId, DateUtils.formatHttpDate(page.getSelectedDate()), if (orders.size > 20) orders.size else 20, 0
                )
                fetchOrders(request)
            }
        }

        // A cancelled java.util.Timer cannot be reused, which is why cancelPolling drops it and a
        // new one is created here; the first run has zero delay.
        if (timer == null) {
            timer = Timer()
            timer?.schedule(timerTask, 0, interval.toLong())
        }
    }

    /**
     * Скрыть прогресс при завершении запроса на старт.
     */
    private fun hideRequestProgress() {
        view?.hideProgress()
    }

    /**
     * Показать прогресс при старте запроса на старт.
     */
    private fun showRequestProgress() {
        view?.showProgress()
    }

    /**
     * Обработать ответ сервера при запросе звонка клиенту.
     * Если тип заказа — intercity, извлечь номер телефона
     * и вызвать nativeCallManagerApi.callByPhoneNumber().
     *
     * @param ordersData Список JSON-объектов заказов
     */
    private fun handleOrderCallResponse(ordersData: List<String>) {
        // Only the first returned item is used, and only when its type is "intercity" and it has
        // client data; otherwise no call is made and no event is tracked.
        if (ordersData.isNotEmpty()) {
            val jsonObj = JSONObject(ordersData.first())
            val type = jsonObj.optString("type")
            if (type == "intercity") {
                val data = OrdersData(jsonObj)
                data.clientData?.let {
                    analytics.trackEvent(AnalyticsEvent.DRIVER_APPINTERCITY_ORDER_CALL)
                    // A missing phone becomes an empty string rather than skipping the call.
                    nativeCallManagerApi.callByPhoneNumber(it.phone.orEmpty())
                }
            }
        }
    }

    /**
     * Сохранить состояние уведомлений и отобразить сообщение.
     * Если после установки notify уже не активен, показать диалог,
     * иначе открыть страницу оплаты.
     *
     * @param notify Включено ли уведомление
     * @param user Ответ сервера
     */
    private fun onOnlineStatusChanged(notify: Boolean, user: UserNotify) {
        // The parameter named user shadows the profile store, so this.user is needed to reach the
        // store.
        this.user.setNotifyIntercity(notify)
        // Recording that the prompt has been shown makes loadOrders hide the refresh control from
        // now on.
        preferences.setShowNotifyIntercity(true)

        view?.showRetry()

        // The branch reads the stored flag back from the store instead of using the notify
        // argument.
        if (!this.user.isNotifyIntercity()) {
            view?.showDialog(resourceManagerApi.getString(R.string.driver_intercity_payment_dialog_title))
        } else {
            // The two %s placeholders are filled in order with the stored phone and auth token to
            // build the page URL passed to the view.
            val url = networkUtilityInteractor.streamUrl + "/mobile/intercity?phone=%s&token=%s"
            val account = String.format(
                url, this.user.phone, this.user.getAuthToken()
            )

            view?.showPaymentUrl(account)
        }
    }

    /**
     * Скрыть прогресс после изменения статуса,
     * если запрос завершён.
     */
    private fun hideStatusProgress() {
        view?.hideProgress()
    }

    /**
     * Показать прогресс при попытке
     * изменить статус уведомления.
     */
    private fun showStatusProgress() {
        view?.showProgress()
    }

    /**
     * Пометить все текущие заказы как старые.
     */
    private fun markOrdersOld() {
        // Marks each held order in place; when the list is empty the loop does nothing.
        for (i in orders.indices) {
            orders[i].setOld()
        }
    }

    /**
     * Отобразить баннер (WebView) из конфигурации appIntercity,
     * если он настроен.
     */
    private fun showBanner() {
        // The first banner named "appintercityorderlist" with a non-empty URL is shown and the
        // method returns. If there is none, the dialog is dismissed instead.
        appConfiguration.getBanners()?.let {
            for (c in it) {
                if (c.name == "appintercityorderlist") {
                    val url = c.url
                    if (!url.isNullOrEmpty()) {
                        view?.showWebView(url, c.height)
                        return
                    }
                }
            }
        }

        view?.dismissDialog()
    }

    /**
     * Отменить текущий polling-таймер.
     */
    private fun cancelPolling() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * Вернуть дату на день позже выбранной (или текущей),
     * либо на день раньше, если forReset == true.
     *
     * @param forReset True, чтобы сдвинуть дату на день назад
     * @return Новая дата
     */
    private fun getAdjacentDate(forReset: Boolean): Date {
        // Worked case: with the 10th selected, forReset=true gives the 9th and false gives the
        // 11th. With no date selected, the current moment is shifted by one day, time of day kept.
        val better: Int = if (!forReset) 1 else -1
        val calendar = Calendar.getInstance()
        page.getSelectedDate()?.apply { calendar.time = this }

        calendar.add(Calendar.DAY_OF_MONTH, better)

        return calendar.time
    }

    /**
     * Создать форматер для даты в формате "dd.MM.yyyy".
     */
    private fun createDateFormatter() = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    override fun onFilterClick() {
        // Every later coroutine request depends on this scope. A second call replaces it without
        // cancelling the previous scope.
        coroutineScope = MainScope()

        showBanner()

        if (page.getToCity() != null) {
            view?.showFromCity(page.getToCity()?.name)
            view?.highlightEmptyIcon()
        }
        if (page.getFromCity() != null) {
            view?.showToCity(page.getFromCity()?.name)
            view?.hideLoading()
        }
        page.getSelectedDate()?.run {
            view?.showToDate(createDateFormatter().format(this))
            view?.showDetails()
        }
    }

    override fun onSearchClick() {
        refreshOrders()
    }

    override fun onRetry() {
        view?.showInputError("driverIntercityOrderFrom")
    }

    override fun loadOrders() {
        val isNotifyIntercityDefault = preferences.isShowNotifyIntercity(false)
        val userInfo = user.getCity()
        // Visible only if the prompt has not been shown, the user's city exists with
        // defaultNotification 1, and intercity notifications are still off.
        view?.setRefreshVisible(isNotifyIntercityDefault && (userInfo != null) &&
                (userInfo.defaultNotification == 1) && !user.isNotifyIntercity()
        )
    }

    override fun onRefreshClick() {
        cancelPolling()
    }

    override fun onSortClick() {
        // A one-off thread builds a next-page request: limit 20 with offset equal to the current
        // list size, e.g. 40 orders ask for items 40 to 59.
        val thread: Thread = object : Thread() {
            override fun run() {
                val fromCityId = page.getToCity()?.id
                val toCityId = page.getFromCity()?.id
                val request = IntercityGetLastOrderRequest(
                    "intercity", fromCityId, toCityId, DateUtils.formatHttpDate(page.getSelectedDate()), 20, orders.size
                )
                fetchOrders(request)
            }
        }
        thread.start()
    }

    override fun onDecisionMade(isAccepted: Boolean) {
        // Nothing is sent while the page is invalid, and nothing is sent while coroutineScope is
        // null.
        if (!page.isValid()) return

        coroutineScope?.launchRequest(
            onStart = {
                showStatusProgress()
            },
            onSuccess = {
                onOnlineStatusChanged(isAccepted, it)
            },
            onFinally = {
                hideStatusProgress()
            }
        ) {
            networkCallExecutor.execute {
                // The progress indicator is hidden in onFinally, so it also goes away when the
                // update fails.
                userRepository.updateNotifySettings(UserNotifyParams(intercityNotify = isAccepted), true)
            }
        }
    }

    override fun onBackPressed() {
        if (page.getFromCity() != null) {
            view?.showToCity(page.getFromCity()?.name)
            view?.hideLoading()
        }
    }

    override fun onHelpClick() {
        // Does nothing when no date is selected, including the timer restart.
        page.getSelectedDate()?.run {
            view?.showToDate(createDateFormatter().format(this))
            view?.showDetails()
            restartOrdersTimer()
        }
    }

    override fun onSupportClick() {
        if (page.getToCity() != null) {
            view?.showFromCity(page.getToCity()?.name)
            view?.highlightEmptyIcon()
        }
    }

    override fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        // The month is passed straight to Calendar.MONTH, so callers must give a zero-based month.
        // The hour and minute stay those of the current moment.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        page.setSelectedDate(calendar.time)
    }

    override fun onCallClick() {
        // The form is cleared and polling stopped first, so showSearchFields starts a new Timer
        // with the emptied filter.
        page.resetForm()

        cancelPolling()

        showSearchFields()
    }

    override fun onCancelClick() {
        // Refreshes the from-city field, then the to-city field, then the date field, which also
        // restarts polling when a date is set.
        onSupportClick()
        onBackPressed()
        onHelpClick()
    }

    override fun onAcceptClick() {
        view?.showInputError("driverIntercityOrderTo")
    }

    override fun onCompleteClick() {
        refreshOrders()
    }

    override fun onRejectClick() {
        view?.showDatePicker()
    }

    override fun onStartRide() {
        // Shows the day before and the day after the selected date, or after today when none is
        // selected.
        view?.showDate(DateUtils.formatDayMonth(getAdjacentDate(forReset = true)))
        view?.showFromDate(DateUtils.formatDayMonth(getAdjacentDate(forReset = false)))
    }

    override fun onOpenDetails() {
        page.setSelectedDate(getAdjacentDate(forReset = false))
    }

    override fun onCloseDetails() {
        page.setSelectedDate(getAdjacentDate(forReset = true))
    }

    override fun onOrderSelected(ordersData: OrdersData?) {
        coroutineScope?.launchRequest(
            onStart = {
                showRequestProgress()
            },
            onSuccess = { response: List<String> ->
                handleOrderCallResponse(response)
            },
            onFinally = {
                hideRequestProgress()
            }
        ) {
            // The server receives the order and client ids as strings together with the arrival
            // time, and it answers with JSON items that handleOrderCallResponse parses.
            val params = mapOf(
                "v" to "2",
                "order_id" to "${ordersData?.id}",
                "client_id" to "${ordersData?.clientData?.userId}",
                "geo_arrival_time" to ordersData?.toPointADuration.intOrZero().toString(),
                "type" to "intercity",
            )
            networkCallExecutor.execute {
                intercityRepository.getDriverRequest(params, true).items
            }
        }
    }

    override fun onPaymentRequested(content: String?, url: String?) {
        // The dialog gets its URL and message as the Bundle arguments "uriString" and "msg".
        val dialog = DriverAppInterCityDirectDialog().also {
            it.arguments = Bundle().apply {
                putString("uriString", url)
                putString("msg", content)
            }
        }
        view?.showDirectDialog(dialog)
    }

    override fun onAttach(
        component: IntercityComponent?, savedInstanceState: Bundle?, view: OrdersContract.OrdersView
    ) {
        this.view = view
        // The view event is tracked only on a fresh start, not when the screen is recreated from
        // saved state.
        if (savedInstanceState == null) {
            analytics.trackEvent(AnalyticsEvent.DRIVER_APPINTERCITY_ORDERS_VIEW)
        }
    }

    override fun onDestroy() {
        view = null
    }

    override fun onDestroyView() {
        // Cancelling the scope stops requests that are in flight; polling continues only until
        // onStop cancels the Timer.
        coroutineScope?.cancel()
        coroutineScope = null
    }

    override fun onResume() {
        schedulePolling(10000)
    }

    override fun onStart() {
        // Read at each start, so a changed setting applies after the screen comes back.
        notificationSoundEnabled = appConfiguration.isNewOrderSoundEnabled()
    }

    override fun onStop() {
        cancelPolling()
    }
}
