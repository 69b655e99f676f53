/*
 * Handles tender status on the client side. handle treats an incoming tender as the driver's
 * acceptance, and sendTenderStatus posts a bid decision to the server and applies the reply. The
 * reply can remove the bid, make it the only pending bid, or open an info panel on ClientActivity.
 * Stored bids and order data live in welleVia and the current tender in cityManager, both
 * inherited from TenderHandler.
 */
package app.tender.states

import app.common.equalsIgnoringOuterSpaces
import app.component.AppComponentHolder
import app.coroutines.RequestExecutor
import app.driverorder.convert.RidesRepository
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import com.obsazo.taxi.rides.feature.infopanel.entity.components.picture.Data
import com.obsazo.taxi.rides.feature.infopanel.ui.InfoPanel
import com.obsazo.taxi.rides.services.DriverArrivalTimeNotificationUpdaterService
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.google.gson.Gson
import feedback.vibration.SoundAlias
import infopanel.serialization.PictureDataSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.json.JSONObject
import javax.inject.Inject

class TenderStatusHandler : TenderHandler() {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var networkCallExecutor: RequestExecutor

    @Inject
    lateinit var commonRepository: RidesRepository

    init {
        AppComponentHolder.appComponent.injectClientCityDriverAcceptedHandler(this)
    }

    override fun handle(tender: WelleViaData, actionData: ActionData): Boolean {
        when {
            // The branch runs when any order id is stored, or, when none is, when the tender's
            // from, to and price match the stored order.
            welleVia.getOrderId() != null || isSameOrder(tender) -> {
                notifyDriverAccepted()
                acceptTender(tender)
            }
        }
        // False is returned in every case.
        return false
    }

    private fun replaceBids(bidData: BidData) {
        // Clearing before adding leaves exactly this bid in storage.
        welleVia.edit()
            .clearBids()
            .addBid(bidData)
            .apply()
        welleVia.onBidsChange()
    }

    private fun handleTenderStatus(json: JSONObject, bidData: BidData) {
        // A missing tender object skips this block, but getString throws if the tender object
        // lacks status. Statuses other than decline and pending change nothing.
        when(json.optJSONObject("tender")?.getString("status")) {
            "decline" -> {
                removeBid2(bidData)
            }
            "pending" -> {
                bidData.status = "pending"
                replaceBids(bidData)
            }
        }
        // A top-level status of bottomSheet opens the info panel built from the data field.
        if (json.has("status")) {
            when (json.getString("status")) {
                "bottomSheet" -> showInfoPanel(json)
            }
        }
    }

    private fun isSameOrder(tender: WelleViaData): Boolean {
        // From, to and price must all match, ignoring outer spaces. Any null on the stored side
        // makes the result false.
        return welleVia.getOrdersData()?.from?.equalsIgnoringOuterSpaces(tender.ordersData?.from) == true
                && (welleVia.getOrdersData()?.getTo()?.equalsIgnoringOuterSpaces(tender.ordersData?.getTo()) == true
                && welleVia.getOrdersData()?.priceToString()?.equalsIgnoringOuterSpaces(tender.ordersData?.priceToString()) == true)
    }

    private fun acceptTender(tender: WelleViaData) {
        // Bids are cleared before the tender is set, and then the arrival-time service is started.
        welleVia.edit().clearBids().apply()
        cityManager.setTender(tender)
        DriverArrivalTimeNotificationUpdaterService.start(app)
    }

    private fun notifyDriverAccepted() {
        // No sound plays if the stage is already driveraccept. Bid-only orders use the
        // accepted-by-client sound.
        if (welleVia.getStage() != "driveraccept") {
            audioPlayer.playWithoutVibration(
                if (welleVia.getOrdersData()?.bidOnly == true) SoundAlias.DRIVER_ACCEPTED_BY_CLIENT
                else SoundAlias.ORDER_ACCEPTED_BY_DRIVER
            )
        }
    }

    private fun removeBid2(bidData: BidData) {
        welleVia.edit().removeBid(bidData.id).apply()
        welleVia.onBidsChange()
    }

    suspend fun sendTenderStatus(
        bidData: BidData,
        status: String,
        bidOnly: Boolean
    ) {
        // Blank values are dropped, so a bid with a null id sends no tender_id. v is always 7, and
        // status is sent as given.
        val requestData = mapOf(
            "v" to "7",
            "tender_id" to (bidData.id?.toString() ?: ""),
            "order_id" to (bidData.orderId?.toString() ?: ""),
            "status" to status
        ).filterValues { it.isNotBlank() }
        // Request failures are rethrown by getOrThrow. On success the reply text is parsed as
        // JSON, and any exception there escapes directly because onSuccess runs outside
        // runCatching.
        runCatching {
            networkCallExecutor.execute {
                commonRepository.fetchTextWithFlag(requestData, bidOnly)
            }
        }.onSuccess {
            handleTenderStatus(JSONObject(it), bidData)
        }.getOrThrow()
    }

    private fun showInfoPanel(json: JSONObject) {
        // A missing data object throws. The panel is shown only when the current activity is a
        // ClientActivity; otherwise the decoded data is discarded.
        val data = json.getJSONObject("data").toString()
        Json { configureJson() }
            .decodeFromString(InfoPanelData.serializer(), data)
            .let {
                (app.currentActivity as? ClientActivity)?.supportFragmentManager?.let { manager ->
                    InfoPanel.newInstance(it)
                        .show(manager, InfoPanel::class.simpleName)
                }
            }
    }

    private fun JsonBuilder.configureJson() {
        serializersModule = SerializersModule {
            polymorphic(Data::class) {
                PictureDataSerializer
            }
        }
        // Unknown keys in the panel payload are skipped instead of failing decoding.
        ignoreUnknownKeys = true
    }


}
