/*
 * Turns incoming bid push payloads for the client's current order into stored bids and, when no
 * activity is in the foreground, a countdown notification with accept and decline actions.
 * handleBidMessage parses the JSON and passes the bid to handleBidUpdate, which checks the order
 * id and expiry, updates the ClientWelleVia bid list and calls showBidNotification for waiting
 * bids. The notification's progress runs until it is stopped, and removeExpiredBid then drops the
 * bid from storage only if its deadline has really passed.
 */
package app.tender.states

import extensions.orZero
import app.notification.NotificationChannel2
import app.notification.NotificationDisplayer
import app.notification.PushNotificationData
import app.util.GsonProvider
import app.util2.DefaultCurrencyFormatter
import app.component.AppComponentHolder
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.broadcastRecievers.NotificationActionHandlerBroadcastReceiver
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.google.gson.Gson
import feedback.vibration.SoundAlias
import feedback.vibration.SoundVibrator
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import org.json.JSONObject
import java.math.BigDecimal
import java.util.Random
import javax.inject.Inject

class BidNotifier {

    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var pushNotificationManager: NotificationDisplayer

    @Inject
    lateinit var audioPlayer: SoundVibrator

    @Inject
    lateinit var welleVia: ClientWelleVia

    @Inject
    lateinit var priceGenerator: DefaultCurrencyFormatter

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var user: UserProfileStore

    @Inject
    lateinit var clientCityManager: ClientCityManager

    init {
        // Fields are filled during construction, so every injected dependency is ready before any
        // method runs.
        AppComponentHolder.appComponent.injectClientCityBidHandler(this)
    }

    private fun buildNotification(bidData: BidData): PushNotificationData {
        val fullScreenInt = Intent(app, ClientActivity::class.java)
        fullScreenInt.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Using the notification id as request code keeps a distinct content PendingIntent per bid
        // notification.
        val fullScreenPendingIntent =
            PendingIntent.getActivity(
                app, bidData.notificationId, fullScreenInt,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val random = Random()

        val acceptPendingIntent = PendingIntent.getBroadcast(
            app,
            random.nextInt(1000),
            Intent(
                app,
                NotificationActionHandlerBroadcastReceiver::class.java
            ).apply {
                // Android matches PendingIntents by action, data and component but not extras, so
                // this per-action, per-notification Uri keeps FLAG_UPDATE_CURRENT from overwriting
                // one bid's accept intent with another bid's extras.
                data = Uri.fromParts("bidaction", "bidAccept:${bidData.notificationId}", null)
                putExtra(
                    "action",
                    "bidAccept"
                )
                // The bid is serialized whole with the injected Gson, so the broadcast carries
                // every field of BidData.
                putExtra(
                    "bid",
                    gson.toJson(bidData)
                )
            },
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val declinePendingIntent = PendingIntent.getBroadcast(
            app,
            random.nextInt(1000),
            Intent(
                app,
                NotificationActionHandlerBroadcastReceiver::class.java
            ).apply {
                // Same scheme as accept but with its own prefix, so accept and decline for one bid
                // stay separate PendingIntents.
                data = Uri.fromParts("bidaction", "bidDecline:${bidData.notificationId}", null)
                putExtra(
                    "action",
                    "bidDecline"
                )
                putExtra(
                    "bid",
                    gson.toJson(bidData)
                )
            },
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val removePendingIntent = PendingIntent.getBroadcast(
            app,
            random.nextInt(1000),
            Intent(
                app,
                NotificationActionHandlerBroadcastReceiver::class.java
            ).apply {
                // Only the notification id travels with this action, not the bid.
                data = Uri.fromParts("bidaction", "removeNotification:${bidData.notificationId}", null)
                putExtra(
                    "action",
                    "removeNotification"
                )
                putExtra(
                    "notificationId",
                    bidData.notificationId
                )
            },
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The title falls back to the no_name string when the bid has no driver data or name. The
        // {price} placeholder in bid_text gets the formatted price, and a null price is shown as
        // zero in the bid's currency.
        val builder =
            PushNotificationData.Builder(
                id = bidData.notificationId,
                title = bidData.getDriverData()?.userName ?: app.getString(R.string.no_name),
                text = app.getString(R.string.bid_text).replace(
                    "{price}",
                    priceGenerator.formatPriceWithSymbol(
                        bidData.price ?: BigDecimal.ZERO,
                        bidData.currencyCode
                    )
                ),
                channel = NotificationChannel2.ORDER_STATE_CHANNEL
            )
                .setBigText(bidData.getDriverData()?.avatarMedium)
                .setContentIntent(fullScreenPendingIntent)
                .setSoundAlias(SoundAlias.ORDER_BID)
                .setOngoing(true)

        // Accept and decline buttons are added only when the user's city has no p2p provider.
        // Otherwise the notification offers just its content and full-screen intents.
        val notification = builder.setFullScreenIntent(removePendingIntent).also {
            if (!hasP2pProvider()) {
                it.addAction(
                    PushNotificationData.Action(
                        R.drawable.ic_phone_small,
                        app.getString(R.string.accept_bid),
                        acceptPendingIntent
                    )
                ).addAction(
                    PushNotificationData.Action(
                        R.drawable.ic_letter,
                        app.getString(R.string.decline_bid),
                        declinePendingIntent
                    )
                )
            }
        }
        return notification.build()
    }

    private fun hasP2pProvider(): Boolean {
        // A null city, a null provider or a blank provider string all count as having no provider.
        return !user.getCity()?.p2pProvider.isNullOrBlank()
    }

    private fun showBidNotification(bidData: BidData) {
        // When an activity is in the foreground, no notification is posted and only the bid sound
        // with vibration plays.
        if (app.currentActivity == null) {
            val notification = buildNotification(bidData)

            // progressMax is the number of milliseconds left until expiry: a bid expiring 45 s
            // from now gives 45000, and a missing expireTime gives 0. Progress stops when the
            // lambda's argument drops below zero, when any activity opens, or when the city
            // manager's current bid id equals this bid. removeExpiredBid, run on completion,
            // deletes the bid only if its deadline has passed, so stopping because the app opened
            // keeps it.
            pushNotificationManager.showProgress(
                pushData = notification,
                progressMax = bidData.expireTime?.time?.minus(System.currentTimeMillis())
                    ?.toInt().orZero(),
                expiredTime = bidData.expireTime?.time.orZero(),
                setOnlyAlertOnce = true,
                takeUntil = {
                    it < 0 || app.currentActivity != null
                            || clientCityManager.bidIdSubject.value == bidData.id
                },
                onComplete = {
                    removeExpiredBid(bidData = bidData)
                }
            )

        } else {
            audioPlayer.playWithVibration(SoundAlias.ORDER_BID, 500)
        }
    }

    private fun removeExpiredBid(bidData: BidData) {
        // A null expireTime yields 0, so bids without a deadline are never removed here. Only a
        // negative remainder, such as -1200 ms, triggers removal.
        val expiresIn = bidData.expireTime?.time?.minus(System.currentTimeMillis()) ?: 0
        if (expiresIn < 0) {
            welleVia.edit().removeBid(bidData.id).apply()
        }
    }

    private fun handleBidUpdate(bidData: BidData) {
        // A null expireTime becomes 0, which the current time is never below, so such bids count
        // as expired and are ignored.
        val isBidValid =
            System.currentTimeMillis() < bidData.expireTime?.time.orZero()
        // Bids for any order other than the stored one are dropped.
        if (welleVia.getOrderId() == bidData.orderId && isBidValid) {
            when (bidData.status) {
                "wait" -> {
                    // Removing by id before adding keeps one entry per bid, so a repeated wait
                    // message replaces the bid rather than duplicating it.
                    welleVia.edit().removeBid(bidData.id).addBid(bidData).apply()
                    showBidNotification(bidData)
                }
                "decline" -> {
                    // Declined bids are updated in place and raise no notification.
                    welleVia.edit().updateBid(bidData).apply()
                }
            }
            // Listeners are notified for any status, including ones that changed nothing.
            welleVia.onBidsChange()
        }
    }

    fun handleBidMessage(dataJsonObj: JSONObject) {
        // Bid messages are handled only while the stored stage is forwarding and are ignored in
        // every other stage.
        if (welleVia.getStage() == "forwarding") {
            (dataJsonObj.optJSONObject("bid")
                ?: dataJsonObj.optJSONObject("tender"))?.let {
                // The payload may carry the bid under bid or, failing that, under tender; with
                // neither, nothing happens. Parsing uses the delta Gson from GsonProvider rather
                // than the injected one.
                val bidData = GsonProvider.getDeltaGson()
                    .fromJson(it.toString(), BidData::class.java)
                // Payloads without an embedded order get the locally stored order data.
                if (bidData.order == null) {
                    bidData.order = welleVia.getOrdersData()
                }
                handleBidUpdate(bidData)
            }
        }
    }

}
