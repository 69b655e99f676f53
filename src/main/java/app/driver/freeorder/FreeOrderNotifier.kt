/*
 * Decides whether and how to alert a driver about a newly offered free order when a tender update
 * arrives. onTenderUpdate records a delivery event, then runs a chain of checks (driver profile,
 * order validity and expiry, bidding state, ignore list, order data, no competing order screen),
 * and each check records an analytics failure reason when it stops the flow. Orders that pass are
 * routed by the "view" field of the JSON payload: "window" shows an in-app dialog or a full-screen
 * activity, and anything else posts an ongoing system notification with take, decline and
 * do-not-disturb actions.
 */
package app.driver.freeorder

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import feedback.vibration.SoundAlias
import app.common.canDrawOverlays
import app.common.emptyString
import app.common.intOrZero
import app.common.longOrZero
import app.component.AppComponentHolder
import features.FeatureToggler
import app.geo.LocationController as GeolocationManager
import logging.Logger as Logger2
import app.notification.NotificationChannel2 as NotificationChannel
import app.notification.PushNotificationData
import app.prefs.AppPreferences
import app.review.HideReason
import app.ride.ui.CurrentActivityProvider
import app.ride.ui.OrderAddressFormatter
import app.util2.showDialogReplacing
import app.ride.api.DistanceFormatter
import app.util2.DefaultCurrencyFormatter as PriceGenerator
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.broadcastRecievers.NotificationActionHandlerBroadcastReceiver
import com.obsazo.taxi.rides.core.data.User
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.canhub.cropper.CropImageActivity
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.obsazo.taxi.rides.ui.driver.main.city.orders.IgnoredOrdersManager
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNearOrderActivity
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNewFreeOrderDialog
import com.obsazo.taxi.rides.ui.driver.newfreeorder.notnotifydialog.NotNotifyAboutNewFreeOrderDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import org.json.JSONObject
import java.util.HashMap
import java.util.Random
import javax.inject.Inject

class FreeOrderNotifier : TenderEventHandler() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var priceGenerator: PriceGenerator

    @Inject
    lateinit var distanceConverter: DistanceFormatter

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var currentActivityProvider: CurrentActivityProvider

    @Inject
    lateinit var user: User

    @Inject
    lateinit var locationManager: GeolocationManager

    @Inject
    lateinit var featureToggler: FeatureToggler

    /**
     * Fills every lateinit field above; it must run before any handler method, since each of them
     * reads at least one injected field.
     */
    init {
        AppComponentHolder.appComponent.injectPersonalOrdersHandler(this)
    }

    /**
     * Returns true when the foreground activity already shows a free-order dialog under either
     * tag, or is DriverNearOrderActivity, and then records ANOTHER_SCREEN_OR_SN. A foreground
     * activity that is not an AppCompatActivity (or none at all) counts as no other screen.
     */
    private fun isAnotherScreenShowing(tenderData: WelleViaData): Boolean {
        var isAnotherScreenShowing = false
        val activity = currentActivityProvider.getCurrentActivity()
        if (activity !is AppCompatActivity) {
            return isAnotherScreenShowing
        }
        val dialog1 = activity.supportFragmentManager.findFragmentByTag(DriverNewFreeOrderDialog.tag()) as? DialogFragment
        val dialog2 = activity.supportFragmentManager.findFragmentByTag(DriverNewFreeOrderDialog.dialogKey()) as? DialogFragment
        if (isDialogShowing(dialog1) ||
            isDialogShowing(dialog2) ||
            activity is DriverNearOrderActivity
        ) isAnotherScreenShowing = true
        if (isAnotherScreenShowing) {
            trackFailedOpen(tenderData, HideReason.ANOTHER_SCREEN_OR_SN)
        }
        return isAnotherScreenShowing
    }

    /**
     * Returns true when the manager can be obtained and the order is not on its ignore list, which
     * is the case that lets onTenderUpdate continue. It records ORDER_IGNORE when the manager is
     * null or the order is on the list.
     */
    private fun isOrderIgnored(tenderData: WelleViaData): Boolean {
        val ignoredOrdersManager =
            IgnoredOrdersManager.obtain(AppPreferences.getInstance(app), gson)
        val isIgnored = ignoredOrdersManager != null && !ignoredOrdersManager.isOrderIgnored(
            tenderData.ordersData
        )
        if (!isIgnored) {
            trackFailedOpen(tenderData, HideReason.ORDER_IGNORE)
        }
        return isIgnored
    }

    /**
     * Each failing case throws so that all of them share the catch below, which logs the exception
     * and stores its message as a Crashlytics key. For example, an expiredTime five seconds in the
     * past gives a negative difference, records ORDER_EXPIRED and returns true. A null tender
     * throws before any analytics event is recorded.
     */
    private fun isOrderInvalid(tenderData: WelleViaData?): Boolean {
        return try {
            if (tenderData == null) throw NullPointerException("Tender was null")
            val ordersData = tenderData.ordersData
                ?: run {
                    trackFailedOpen(tenderData, HideReason.ORDER_WRONG)
                    throw NullPointerException("Order was null")
                }
            val expiredTime = ordersData.expiredTime
                ?: run {
                    trackFailedOpen(tenderData, HideReason.NO_LIFETIME)
                    throw NullPointerException("Order expiredTime was null")
                }
            if (expiredTime.time - System.currentTimeMillis() < 0) {
                trackFailedOpen(tenderData, HideReason.ORDER_EXPIRED)
                throw IllegalStateException("Order was expired")
            }
            false

        } catch (ex: Exception) {
            Logger2.instance.logException(ex)
            reportOrderStatus(ex.message)
            true
        }
    }

    /**
     * Returns true, letting the order through, when no bid id is set and the tender has not
     * started, or when the bidding feature is on whatever the tender state. BIDDING_STARTED is
     * recorded only in the case that returns false.
     */
    private fun isBiddingBlocked(tenderData: WelleViaData): Boolean {
        val isAppAllow = masterTender.bidId == null && !masterTender.isTenderStarted()
        if (!isAppAllow && !featureToggler.isBiddingEnabled) {
            trackFailedOpen(tenderData, HideReason.BIDDING_STARTED)
        }
        return isAppAllow || featureToggler.isBiddingEnabled
    }

    /**
     * A payload without a "view" key falls back to "push", which leads to a system notification. A
     * payload that is not valid JSON makes JSONObject throw, and the exception reaches the catch
     * in onTenderUpdate.
     */
    private fun dispatchByView(tenderData: WelleViaData, snData: String){
        val json = JSONObject(snData)
        val view = if (json.has("view")) json.getString("view") else "push"
        dispatchNotification(tenderData, snData, view)
    }

    private fun dispatchNotification(
        tenderData: WelleViaData,
        snData: String,
        view: String
    ) {
        val order = tenderData.ordersData
        if (order != null) {
            // For "window", an awake screen with an AppCompatActivity in front gets the in-app
            // screen. Otherwise the full-screen activity is used when overlays are allowed, and
            // only then does it fall back to a notification whose timer callbacks never open the
            // dialog.
            if ("window" == view) {
                val activity = currentActivityProvider.getCurrentActivity()
                if (isScreenInteractive() && activity is AppCompatActivity) {
                    showOrderScreen(activity, order, snData)
                } else {
                    if (isOverlayPermissionGranted()) {
                        showInAppOrderActivity(order, snData)
                    } else {
                        trackFailedOpen(tenderData, HideReason.NOT_ACTIVE_APP_OR_NOT_OVERLAY_PERMISSION)
                        showSystemNotification(order, snData, false)
                    }
                }
            } else {
                showSystemNotification(order, snData, true)
            }
        }
    }

    private fun showInAppOrderActivity(order: OrdersData, orderData: String) {
        startNearOrderActivity(order, orderData)
        audioPlayer.play(SoundAlias.PERSONAL_ORDER)
    }

    private fun showInAppOrderDialog(activity: AppCompatActivity, order: OrdersData, orderData: String) {
        showOrderDialog(order, orderData, activity)
        audioPlayer.play(SoundAlias.PERSONAL_ORDER)
    }

    /**
     * Request codes are derived from one random value so the PendingIntents of one notification
     * stay apart. For example, rnd 500 gives notifId 1500, take 1501 and launch 1502. The decline
     * broadcast and the do-not-disturb activity stack both use 1500, but one is a broadcast and
     * the other an activity PendingIntent.
     */
    private fun showSystemNotification(order: OrdersData, orderData: String, showDialog: Boolean) {
        val rnd = Random().nextInt(100_000)
        val notifId = rnd + 1_000
        val notificationTitle = app.getString(R.string.notification_free_order_title)
        val message = buildNotificationText(order)
        var builder = PushNotificationData.Builder(
            notifId, notificationTitle, message, NotificationChannel.GLOBAL_CHANNEL
        ).setSoundAlias(SoundAlias.PERSONAL_ORDER)
            .setOngoing(true)
        val snTitle = extractTitle(orderData)

        // Tapping the notification opens DriverActivity with action "showFreeOrder" and the order
        // as JSON. The take button sends the same extras, but with action "acceptFreeOrder".
        val launchIntent = Intent(app, DriverActivity::class.java)
        launchIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        launchIntent.putExtra("action", "showFreeOrder")
        launchIntent.putExtra("order", gson.toJson(order))
        launchIntent.putExtra("snNotifId", notifId)
        launchIntent.putExtra("snTitle", snTitle)
        launchIntent.putExtra("mainState", "appcity")
        val launchPendingIntent = PendingIntent.getActivity(
            app,
            rnd + 1_002,
            launchIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(launchPendingIntent)

        val takeOrderIntent = Intent(app, DriverActivity::class.java)
        takeOrderIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        takeOrderIntent.putExtra("action", "acceptFreeOrder")
        takeOrderIntent.putExtra("order", gson.toJson(order))
        takeOrderIntent.putExtra("snNotifId", notifId)
        takeOrderIntent.putExtra("snTitle", snTitle)
        takeOrderIntent.putExtra("mainState", "appcity")
        val takeOrderPendingIntent = PendingIntent.getActivity(
            app,
            rnd + 1_001,
            takeOrderIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val btnTakeTitle = app.getString(R.string.order_take_order)
        builder.addAction(PushNotificationData.Action(0, btnTakeTitle, takeOrderPendingIntent))

        // Declining goes to a broadcast receiver instead of an activity, so no screen opens, and
        // it carries no snTitle or mainState.
        val declineOrderIntent =
            Intent(app, NotificationActionHandlerBroadcastReceiver::class.java)
        declineOrderIntent.putExtra("action", "declineFreeOrder")
        declineOrderIntent.putExtra("order", gson.toJson(order))
        declineOrderIntent.putExtra("snNotifId", notifId)
        val declineOrderPendingIntent = PendingIntent.getBroadcast(
            app,
            notifId,
            declineOrderIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val btnDeclineTitle = app.getString(R.string.order_decline_order)
        builder.addAction(PushNotificationData.Action(0, btnDeclineTitle, declineOrderPendingIntent))
        // The full-screen intent opens the same screen as tapping the notification.
        builder.setFullScreenIntent(launchPendingIntent)

        val declineOrderWithNotReceivingMessageIntent = Intent(
            app,
            NotNotifyAboutNewFreeOrderDialog::class.java
        )
        declineOrderWithNotReceivingMessageIntent.putExtra("snNotifId", notifId)
        // The parent stack places DriverActivity under the do-not-disturb dialog, so that backing
        // out of the dialog returns to the driver screen.
        val stackBuilder = TaskStackBuilder.create(app)
        stackBuilder.addParentStack(DriverActivity::class.java)
        stackBuilder.addNextIntent(declineOrderWithNotReceivingMessageIntent)
        // The request code notifId gives each notification its own PendingIntent, so each keeps
        // its own snNotifId.
        val declineOrderWithNotReceivingMessagePendingIntent = stackBuilder.getPendingIntent(
            notifId,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val btnNotNotifyTitle = app.getString(R.string.notification_action_free_order_do_not_disturb)
        builder.addAction(PushNotificationData.Action(
            0,
            btnNotNotifyTitle,
            declineOrderWithNotReceivingMessagePendingIntent
        ))

        val notifTime = order.expiredTime?.time
        val expectedTime = order.expectedTime
        // A positive expectedTime is treated as seconds and scaled, so 15 becomes 15000. Otherwise
        // the time left until expiredTime is used, and it is null when no expiry is set.
        val timeout = if (expectedTime > 0) expectedTime * 1000 else if (notifTime == null) null else (notifTime - System.currentTimeMillis()).toInt()
        pushNotificationManager.showProgress(
            builder.build(),
            timeout.intOrZero(),
            notifTime.longOrZero(),
            false,
            {
                // The first callback returns true when its argument is negative, or, for
                // notifications allowed to open a dialog, as soon as DriverActivity is in front.
                // The second callback then shows the order dialog under that same condition.
                it < 0 || (showDialog && isDriverActivityShown())
            },
            {
                if (showDialog && isDriverActivityShown()) {
                    showOrderDialogIfActive(order, orderData)
                }
            }
        )

    }

    /**
     * CropImageActivity gets the standalone order activity instead of a dialog. Every other
     * activity is cast to AppCompatActivity, which holds because the only caller passes one.
     */
    private fun showOrderScreen(activity: Activity, order: OrdersData, orderData: String) {
        if (activity is CropImageActivity) {
            showInAppOrderActivity(order, orderData)
        } else {
            showInAppOrderDialog(activity as AppCompatActivity, order, orderData)
        }
    }

    /**
     * The payload title, the order JSON and the smartNotif flag are the same extras that
     * showOrderDialog puts into the dialog arguments.
     */
    private fun startNearOrderActivity(order: OrdersData, orderData: String) {
        val orderJson = gson.toJson(order)
        val intent = Intent(app, DriverNearOrderActivity::class.java)
        // NEW_TASK is needed to start the activity from the application context; activities
        // already in the task are kept.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("title", extractTitle(orderData))
        intent.putExtra("order", orderJson)
        intent.putExtra("smartNotif", true)
        app.startActivity(intent)
    }

    /**
     * Re-reads the foreground activity when the callback fires, because the screen may have
     * changed since the notification was posted.
     */
    private fun showOrderDialogIfActive(order: OrdersData, orderData: String) {
        val activity = currentActivityProvider.getCurrentActivity()
        if (activity is AppCompatActivity) {
            showOrderDialog(order, orderData, activity)
        }
    }

    /**
     * With bidding on, a buffered bid whose status is "decline" is completed before the new dialog
     * opens. AbstractionAppCompatActivity uses its own showDialog. Any other activity gets the
     * dialog only once its lifecycle has reached at least CREATED, and otherwise nothing is shown.
     */
    private fun showOrderDialog(order: OrdersData, orderData: String, activity: AppCompatActivity) {
        if (featureToggler.isBiddingEnabled) {
            val bufferBid = masterTender.bufferBid
            if (bufferBid != null) {
                if (bufferBid.status == "decline") {
                    masterTender.completeBufferBid();
                }
            }
        }
        val dialog = DriverNewFreeOrderDialog()
        val args = Bundle()
        args.putString("title", extractTitle(orderData))
        args.putString("order", gson.toJson(order))
        args.putBoolean("smartNotif", true)
        dialog.arguments = args
        if (activity is AbstractionAppCompatActivity) activity.showDialog(
            dialog,
            DriverNewFreeOrderDialog.tag(),
            true
        ) else if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            activity.showDialogReplacing(
                dialog,
                DriverNewFreeOrderDialog.tag(),
                true
            )
        }
    }

    private fun reportOrderStatus(status: String?) {
        val keys = HashMap<String, String?>()
        keys["snOrderStatus"] = status
        FirebaseCrashlytics.getInstance().setCustomKey("snOrderStatus", status!!)
    }

    /**
     * A mainOrderId of 0 means no chain, so chain_order_id is sent as the text "null". The wave
     * number is read from the payload when present. A payload without wave_number, or a null one,
     * also sends "null".
     */
    private fun trackOrderDelivered(order: OrdersData, orderData: String?) {
        val mainOrderId = masterTender.mainOrderId
        val chainOrderId = if (mainOrderId == 0L) null else mainOrderId
        val waveNumber = if (orderData != null) {
            val json = JSONObject(orderData)
            if (json.has("wave_number")) json.getInt("wave_number") else null
        } else {
            null
        }
        analyticsManager.trackEvent(
            AnalyticsEvent.DRIVER_SN_DELIVERED,
            "city_id" to user.getCity()?.id,
            "order_type_id" to order.orderTypeId?.toIntOrNull(),
            "order_id" to order.id.toString(),
            "user_id" to user.getUserId().toString(),
            "wave_number" to waveNumber.toString(),
            "chain_order_id" to chainOrderId.toString(),
            "price" to order.price.toString(),
            "latitude" to locationManager.getLastLocation()?.latitude,
            "longitude" to locationManager.getLastLocation()?.longitude,
            "expected_time" to order.expectedTime,
            "expired_time" to order.expiredTime.toString()
        )
    }

    /**
     * Missing tender or order ids are sent as empty strings. The chain id is sent as is, so 0
     * stays "0" here, unlike in trackOrderDelivered.
     */
    private fun trackFailedOpen(tenderData: WelleViaData?, hiddenReason: HideReason) {
        return analyticsManager.trackEvent(
            AnalyticsEvent.DRIVER_SN_FAILED_OPEN,
            "order_type_id" to (tenderData?.ordersData?.orderTypeId ?: ""),
            "order_id" to (tenderData?.orderId?.toString() ?: ""),
            "chain_order_id" to masterTender.mainOrderId.toString(),
            "latitude" to locationManager.getLastLocation()?.latitude,
            "longitude" to locationManager.getLastLocation()?.longitude,
            "price" to tenderData?.ordersData?.price,
            "reason" to hiddenReason.value
        )
    }

    private fun isOverlayPermissionGranted(): Boolean {
        return app.canDrawOverlays()
    }

    /**
     * Fills the sn_message template. Each route is followed by " - ", so routes A and B give "A -
     * B - ". Extras and payment labels are appended after ", " only when they are non-empty, and
     * the distance only when it is positive, followed by a final period. Any exception, such as a
     * null price failing checkNotNull, makes the text "Error".
     */
    private fun buildNotificationText(order: OrdersData): String {
        return try {
            val routesBuilder = java.lang.StringBuilder()
            for (routes in order.actualRoutesAddresses) {
                routesBuilder.append(routes).append(" - ")
            }
            val formattedPrice =
                priceGenerator.formatPriceWithSymbol(checkNotNull(order.price), order.currencyCode)
            val snMessage = app.getString(R.string.sn_message)
                .replace("{from}", order.addressFrom ?: "", false)
                .replace("{to}", order.addressTo ?: "", false)
                .replace("{price}", formattedPrice, false)
                .replace("{routes}", routesBuilder.toString(), false)

            val message = StringBuilder(snMessage)
            val formattedExtras =
                OrderAddressFormatter.describeOrderExtras(app, order)
            if (!TextUtils.isEmpty(formattedExtras)) {
                message.append(", ").append(formattedExtras)
            }
            val formattedPayments = order.getLabelsText(true)
            if (!TextUtils.isEmpty(formattedPayments)) {
                message.append(", ")
                    .append(
                        app.getString(R.string.sn_pay)
                            .replace("{payment_method}", formattedPayments, false)
                    )
            }
            val distanceMeters = order.distance
            if (distanceMeters > 0) {
                val distance = distanceConverter.formatDistance(distanceMeters)
                message.append(
                    ", " + app.getString(R.string.sn_distance).replace(
                        "{distance}",
                        distance,
                        false
                    )
                )
                    .append(".")
            }
            message.toString()
        } catch (ex: Exception) {
            return "Error"
        }
    }

    /**
     * Returns the payload's "title", or an empty string when the key is absent or the payload does
     * not parse. Parse errors are logged and not thrown.
     */
    private fun extractTitle(orderData: String): String {
        var title = String.emptyString()
        try {
            val json = JSONObject(orderData)
            if (json.has("title")) title = json.getString("title")
        } catch (ex: Exception) {
            Logger2.instance.logException(ex)
        }
        return title
    }

    /**
     * Reads app.currentActivity, not currentActivityProvider, which the other checks in this class
     * use.
     */
    private fun isDriverActivityShown(): Boolean {
        return app.currentActivity is DriverActivity
    }

    private fun isScreenInteractive(): Boolean {
        val pm = app.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isInteractive
    }

    /**
     * A fragment counts as showing only when it exists, holds a dialog that is visible, and is not
     * being removed.
     */
    private fun isDialogShowing(dialog: DialogFragment?): Boolean {
        return dialog != null && dialog.dialog != null && dialog.dialog!!
            .isShowing && !dialog.isRemoving
    }

    private fun hasOrderData(tenderData: WelleViaData): Boolean {
        val hasData = tenderData.ordersData != null
        if (!hasData) {
            trackFailedOpen(tenderData, HideReason.ORDER_WRONG)
        }
        return hasData
    }

    companion object {}

    /**
     * The delivery event is recorded before any filtering, so it is sent even for orders that are
     * later hidden. The checks joined by && short-circuit, so only the first one that fails
     * records its reason. Reordering them changes which reason is reported and which later checks
     * run.
     */
    override fun onTenderUpdate(tenderData: WelleViaData, orderData: String?) {
        val order = tenderData.ordersData
        if (order != null) {
            trackOrderDelivered(order, orderData)
        }
        if (user.getProfileModeName() != "driver") {
            trackFailedOpen(tenderData, HideReason.NOT_DRIVER)
            return
        }
        if (isOrderInvalid(tenderData)) {
            return
        }
        try {
            if (isBiddingBlocked(tenderData) && isOrderIgnored(tenderData) && hasOrderData(tenderData) && !isAnotherScreenShowing(tenderData)) {
                dispatchByView(tenderData, orderData.orEmpty())
            }
        } catch (ex: Exception) {
            Logger2.instance.logException(ex)
        }
    }
}
