/*
 * Shows the arrival times a driver can pick for a free order and hands the chosen time to an
 * accept handler. On creation it subscribes to the timeout progress stream, then builds the
 * recommended ETA and the list of offered times from the sector config, then logs a view event.
 * Progress values move the timer in the view state. Completion of the stream closes the chooser
 * unless acceptHandler says acceptance should be skipped. Submitting a time or pressing the
 * confirm button both end in CloseCommand.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder.arrivaltimechooser

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import arrivaltime.ArrivalTime
import arrivaltime.ArrivalTimeChooserViewState
import arrivaltime.ChosenArrivalTime
import arrivaltime.CloseCommand
import arrivaltime.Timer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import analytics.courier.CourierExecAnalytics
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.math.BigDecimal
import logging.Logger as Logger2
import math.MathUtils
import app.neworder.BaseOrderAction
import io.reactivex.rxjava3.subjects.PublishSubject
import app.ride.api.ResourceProvider
import schedulers.AppSchedulers
import lorvovio.tender.TenderBidArguments

/**
 * The initial state has a full timer, with progress and max both set to the expected time from
 * inputData, a recommended ETA of zero and no options; init fills in the last two.
 */
class ArrivalTimeChooserViewModel(
    private val price: BigDecimal,
    private val fromHash: Int,
    private val sector: DriverAppCitySectorData,
    private val inputData: TenderBidArguments,
    private val resourceManager: ResourceProvider,
    private val analytics: AnalyticsManager,
    private val courierAnalytics: CourierExecAnalytics,
    private val order: OrdersData,
    private val user: UserProfileStore,
    private val acceptHandler: BaseOrderAction,
    private val timeoutProgressSubject: PublishSubject<Int>,
) : BaseViewModel<ArrivalTimeChooserViewState>(
    ArrivalTimeChooserViewState(
        timer = Timer(
            progress = inputData.getExpectedTimeMillis(),
            max = inputData.getExpectedTimeMillis(),
            isUseProgress = inputData.isSmartOrExpired(),
        ),
        recommendedEta = 0,
        carFeedTimes = emptyList(),
    ),
) {

    private val disposables = CompositeDisposable()

    /**
     * The timer subscription comes first because timeoutProgressSubject is a PublishSubject:
     * values emitted before subscribing are not replayed and would be lost.
     */
    init {
        subscribeToTimer()
        loadArrivalTimeOptions()
        courierAnalytics.onTimeView(order, user.getUserId())
    }

    /**
     * Logs the cancel click and the ETA return event, then closes without passing any time to
     * acceptHandler.
     */
    fun onConfirmClicked() {
        courierAnalytics.onTimeCancelClick(order, user.getUserId())
        trackEtaReturnClick()
        sendCommand(CloseCommand)
    }

    /**
     * Combines the chosen minutes with the price and fromHash received at construction.
     */
    fun onSubmitArrivalTime(arrivalMinutes: Int) {
        acceptHandler.onArrivalTimeChosen(
            ChosenArrivalTime(
                price = price,
                arrivalTime = arrivalMinutes,
                fromHash = fromHash,
            ),
        )

        sendCommand(CloseCommand)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun subscribeToTimer() {
        // Progress updates the timer on the main thread and errors are only logged. Completion
        // means the timeout ran out and triggers finishIfNotAccepted.
        disposables.add(
            timeoutProgressSubject
                .observeOn(AppSchedulers.mainThread())
                .subscribe(::updateTimerProgress, { Logger2.e(it) }, { finishIfNotAccepted() })
        )
    }

    private fun trackEtaReturnClick() {
        analytics.logEvent(
            AnalyticsEvent.DRIVER_CITY_ETA_RETURN_CLICK,
            "source" to inputData.getSource()
        )
    }

    private fun updateTimerProgress(progress: Int) {
        updateState { copy(timer = timer.copy(progress = progress)) }
    }

    private fun loadArrivalTimeOptions() {
        val recommendedEta = calculateArrivalMinutes()
        val availableTimes = filterCarFeedTimes(recommendedEta)
        val unitLabel = resourceManager.getString(R.string.driver_distance_unit_minutes)
        val timeOptions = availableTimes.map { minutes ->
            ArrivalTime(
                time = minutes,
                text = "$minutes $unitLabel",
            )
        }

        updateState {
            copy(recommendedEta = recommendedEta, carFeedTimes = timeOptions)
        }
    }

    private fun calculateArrivalMinutes(): Int {
        // Zero means no limit, and filterCarFeedTimes then returns the full configured list.
        // Otherwise the duration to point A is divided by 60.0 and rounded, so 600 gives 10.
        return if (needsFeedTimeLimit()) {
            MathUtils.roundToInt(inputData.getToPointADuration() / 60.0)
        } else {
            0
        }
    }

    /**
     * Keeps configured times strictly above minimumEta, so times [5, 10, 15] with a minimum of 10
     * give [15]. A missing config gives an empty list.
     */
    private fun filterCarFeedTimes(minimumEta: Int): List<Int> {
        if (minimumEta <= 0) return sector.config?.carFeedTimes.orEmpty()

        val allTimes = sector.config?.carFeedTimes.orEmpty()
        val filteredTimes = mutableListOf<Int>()

        filteredTimes += allTimes.filter { it >= minimumEta }.filterNot { it == minimumEta }

        // No option above the minimum: offer the first configured time, or every time except the minimum
        if (filteredTimes.isEmpty()) {
            // Times [5, 10] with a minimum of 20 give [5]. Times [5] with a minimum of 5 give an
            // empty list, because the fallback equals the minimum.
            val fallback = allTimes.firstOrNull()
            if (fallback != null && fallback != minimumEta) {
                filteredTimes += fallback
            } else {
                filteredTimes += allTimes.filterNot { it == minimumEta }
            }
        }

        return filteredTimes
    }

    private fun needsFeedTimeLimit(): Boolean {
        // Both the sector flag and a distance strictly above 500 are required; a distance of
        // exactly 500 means no limit.
        return sector.needLimitCarFeedTimes() && inputData.getDistance() > 500
    }

    private fun finishIfNotAccepted() {
        // The chooser stays open after the timeout only when acceptHandler reports that acceptance
        // should be skipped.
        if (!acceptHandler.shouldSkipAcceptance()) {
            sendCommand(CloseCommand)
        }
    }

    /**
     * Takes only price and fromHash, so the implementation must supply every other constructor
     * argument.
     */
    interface ViewModelFactory {

        fun create(price: BigDecimal, fromHash: Int): ArrivalTimeChooserViewModel
    }

}
