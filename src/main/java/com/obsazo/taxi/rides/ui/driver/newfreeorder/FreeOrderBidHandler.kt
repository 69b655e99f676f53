/*
 * Sends a driver's buffered bid on a free order to the server and turns the reply into a dialog
 * command. sendBufferBidRequest reads the bid held in masterTender, builds string request fields
 * from it, the sector config and the last location, then runs the request through
 * networkCallExecutor. parseCallerResult maps the reply's tender JSON to a balance dialog, or
 * clears and completes the buffered bid. observeBufferBidStatus exposes the tender's Rx status
 * stream as a Flow. A user preference flag gates free orders.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder

import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.data.balance.BalanceData
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.google.gson.Gson
import app.coroutines.RequestExecutor
import app.driverorder.convert.DriverOrderRepository
import app.driverorder.convert.RideDriverRepository
import kotlinx.coroutines.flow.Flow
import app.geo.LocationController
import kotlin.math.ceil
import app.driver.model.DriverRequest
import org.json.JSONObject
import app.prefs.UserPreferences
import kotlinx.coroutines.rx3.asFlow
import schedulers.AppSchedulers as UiSchedulers
import extensions.orZero
import io.reactivex.rxjava3.schedulers.Schedulers

class FreeOrderBidHandler(
    private val networkCallExecutor: RequestExecutor,
    private val driverOrderRepository: DriverOrderRepository,
    private val sectorData: DriverAppCitySectorData,
    private val appLocationManager: LocationController,
    private val userPreferences: UserPreferences,
    private val driverRepository: RideDriverRepository,
    private val masterTender: LorvoVioTender,
    private val gson: Gson
) {

    /**
     * Rounds up to whole minutes: 61 seconds gives 2, 120 gives 2, 0 gives 0.
     */
    private fun secondsToMinutes(seconds: Int) = ceil(seconds / 60.0).toInt()

    private fun parseCallerResult(request: DriverRequest): DriverNearOrderDialogCommand {
        val tender = JSONObject(request.tender)
        // A tender whose caller is "showBalanceDialog" is parsed whole into BalanceData. Any other
        // reply clears tempBufferBid and completes the buffered bid before the dialog is hidden.
        return if (tender.optString("caller") == "showBalanceDialog") {
            DriverNearOrderDialogCommand.BalanceDialogCommand(gson.fromJson(tender.toString(), BalanceData::class.java)!!)
        } else {
            masterTender.tempBufferBid = null
            masterTender.completeBufferBid()
            DriverNearOrderDialogCommand.HideDialogCommand
        }
    }

    fun finishBufferBid() {
        masterTender.completeBufferBid()
    }

    /**
     * Reads the flag that releaseFreeOrderLock sets.
     */
    fun canTakeFreeOrder(): Boolean = userPreferences.isDriverFirstTimeSnOnDevice()

    // Emits once for every buffered bid that gets declined.
    fun observeBufferBidStatus(): Flow<Unit> = masterTender.getBufferBidStatusObservable()
        .subscribeOn(Schedulers.io())
        .filter { status -> status.status == "decline" }
        .observeOn(UiSchedulers.main())
        .map { Unit }
        .asFlow()

    /**
     * With no buffered bid in masterTender, no request is made and DismissDialogCommand is
     * returned with a null bid. Otherwise the reply's command is paired with the bid that was
     * sent.
     */
    suspend fun sendBufferBidRequest(isSilent: Boolean): Pair<DriverNearOrderDialogCommand, BidData?> {
        var command: DriverNearOrderDialogCommand = DriverNearOrderDialogCommand.DismissDialogCommand
        var capturedBid: BidData? = null
        masterTender.bufferBid?.let { bid ->
            val data = mapOf(
                "v" to "7",
                "order_id" to bid.order?.id.toString(),
                "client_id" to bid.order?.clientData?.userId.toString(),
                "geo_arrival_time" to (bid.order?.toPointADuration.orZero()).toString(),
                "distance" to (bid.order?.toPointADistance?.toString() ?: ""),
                "longitude" to (appLocationManager.getLastLocation()?.longitude?.toString() ?: ""),
                "latitude" to (appLocationManager.getLastLocation()?.latitude?.toString() ?: ""),
                "type" to (bid.order?.dataType ?: "")
            ).toMutableMap()
            // A positive bid period wins. Otherwise, if the sector config picks arrival time
            // automatically, the duration to point A is used in minutes, rounded up; for example,
            // 300 becomes 5. In any other case the period is 0 and is left out.
            val period = when {
                bid.period > 0 -> bid.period
                sectorData.config?.isArrivalTimePickedAutomatically == true -> {
                    val orderDuration = bid.order?.toPointADuration
                    if (orderDuration != null)
                        secondsToMinutes(orderDuration)
                    else
                        0
                }
                else -> 0
            }
            if (period > 0) {
                data["period"] = period.toString()
            }
            if (bid.isPricePositive()) {
                data["price"] = bid.price.toString()
            }
            // Silent sends add sn=1.
            if (isSilent) {
                data["sn"] = "1"
            }
            // Drops blank values, such as a missing distance, coordinates or type, so those keys
            // are not sent at all.
            val filteredData = data.filterValues { value -> value.isNotBlank() }
            val request = networkCallExecutor.execute {
                driverOrderRepository.requestDriverOrder(filteredData, true, 4, true)
            }
            command = parseCallerResult(request)
            capturedBid = bid
        }
        return Pair(command, capturedBid)
    }

    fun releaseFreeOrderLock() {
        userPreferences.markDriverFirstTimeSnOnDevice()
    }

    /**
     * Cancels the ride with the given id through the executor and suspends until that call
     * returns.
     */
    suspend fun suspendForDelay(bid: Long) {
        networkCallExecutor.execute {
            driverRepository.cancelRide(bid)
        }
    }

    companion object
}
