/*
 * Reacts to a driver-arrived event for the client's current order. When the event's order id
 * matches the stored one, it stores the tender with the city manager and alerts the user. It then
 * schedules a delayed focus check and cancels the progress notification with id 655. If an
 * activity is showing, the alert is only a sound. Otherwise it is an ongoing notification with a
 * call action and a coming action, whose texts come from the tender's driver and order data.
 */
package app.tender.states

import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Intent
import android.os.Handler
import androidx.core.app.TaskStackBuilder
import app.common.appendIfNotBlank
import app.common.toColorName as getColorNameFromContext
import app.common.longOrZero
import app.common.orDefaultIfEmpty
import app.component.AppComponentHolder
import app.notification.NotificationChannel2
import app.notification.PushNotificationData
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import feedback.vibration.SoundAlias
import io.reactivex.rxjava3.core.Completable
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DriverArrivedHandler : TenderHandler() {

    /**
     * Resolved on first access rather than at construction, so appStructure is read only after
     * init has injected it. It is null when the "client"/"appcity" sector is missing or has
     * another type.
     */
    private val cityAppSector: ClientAppCitySectorData?
            by lazy {
                appStructure.getSector("client", "appcity")
                        as? ClientAppCitySectorData
            }

    lateinit var appStructure: AppStructureManager
        @Inject set

    init {
        AppComponentHolder.appComponent.injectClientCityDriverArrivedHandler(this)
    }

    private val handler = Handler(app.mainLooper)

    /**
     * The sector's label for the order type is used; orDefaultIfEmpty is called on a nullable
     * value, so a null sector also ends in the code_go_for_order string.
     */
    private fun buildAcceptButtonText(orderTypeName: String?): String =
            (
                    cityAppSector?.getDriverArrivedAcceptButtonText(orderTypeName)).orDefaultIfEmpty(
                    app.getString(R.string.code_go_for_order),
            )

    private fun buildDriverInfoText(tender: WelleViaData): String {
        // The car description is built from colour name, car name, model and carGosNomer, each
        // appended with its own separator ("", " ", ", ", ", ") and skipped when blank. With no
        // driver data it stays empty.
        val driverInfo = StringBuilder()
        tender.driverData
                ?.let {
                    driverInfo
                            .appendIfNotBlank(it.carColor?.getColorNameFromContext(app), "")
                            .appendIfNotBlank(it.carName, " ")
                            .appendIfNotBlank(it.carModel, ", ")
                            .appendIfNotBlank(it.carGosNomer, ", ")
                }

        // For card payments the code_commission_card template is filled: {call_uip_time_minutes}
        // becomes callUipTimeMinutes, or 0 when absent, and {paid_cancellation} becomes
        // paidCancellation, or empty. Any other payment returns just the car description.
        return if (tender.ordersData?.isPaymentMethodCard == true) {
            app.getString(R.string.code_commission_card)
                    .replace(
                            "{call_uip_time_minutes}",
                            tender.ordersData?.callUipTimeMinutes.longOrZero().toString(),
                            false,
                    )
                    .replace("{paid_cancellation}", tender.ordersData?.paidCancellation ?: "", false)
                    .let {
                        // {auto} is substituted only when the car description has non-blank text,
                        // so without driver data the literal placeholder stays in the returned
                        // string.
                        if (driverInfo.isNotBlank()) {
                            it.replace("{auto}", driverInfo.toString(), false)
                        } else {
                            it
                        }
                    }
        } else {
            driverInfo.toString()
        }
    }

    private fun notifyDriverArrived(tender: WelleViaData) {
        // A null current activity leads to a posted notification; when an activity exists, only
        // the arrival sound plays, without vibration, and no notification is built.
        if (app.currentActivity == null) {
            showArrivedNotification(tender)
        } else {
            audioPlayer.playWithoutVibration(SoundAlias.DRIVER_ARRIVED)
        }
    }

    private fun showArrivedNotification(tender: WelleViaData) {
        val activityIntent = Intent(app, ClientActivity::class.java)

        // Tapping the notification opens ClientActivity with its parent stack. Request code 0 with
        // FLAG_UPDATE_CURRENT updates an existing matching PendingIntent's extras instead of
        // creating a new one.
        val clickIntent =
                TaskStackBuilder.create(app).run {
                    addNextIntentWithParentStack(activityIntent)
                    getPendingIntent(0, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
                }

        val random = Random()

        // The call action carries the driver's phone as the "phone" extra. Its request code is
        // drawn from 0 to 999. PendingIntents that differ only in extras are matched by request
        // code, so the code decides whether this one is separate or overwritten.
        val notCallIntent =
                TaskStackBuilder.create(app).run {
                    val notCallActivity = Intent(app, ClientActivity::class.java)
                    notCallActivity.putExtra("phone", tender.driverData?.phone)

                    addParentStack(ClientActivity::class.java)
                    addNextIntent(notCallActivity)

                    getPendingIntent(
                            random.nextInt(1000),
                            FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT,
                    )
                }

        // The coming action opens ClientActivity with confirmComing=true and action
        // "clientComing", again with a random request code from 0 to 999.
        val clientComingIntent =
                TaskStackBuilder.create(app).run {
                    val comingActivity =
                            Intent(app, ClientActivity::class.java).apply {
                                putExtra("confirmComing", true)
                                putExtra("action", "clientComing")
                            }

                    addParentStack(ClientActivity::class.java)
                    addNextIntent(comingActivity)

                    getPendingIntent(
                            random.nextInt(1000),
                            FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT,
                    )
                }

        // The title template depends on card payment. {username} becomes the driver's user name,
        // or empty when absent.
        val bigText =
                app.getString(
                                if (tender.ordersData?.isPaymentMethodCard == true) {
                                    R.string.code_notify_comes_card
                                } else {
                                    R.string.code_notify_comes
                                }
                        )
                        .replace("{username}", tender.driverData?.userName ?: "", false)

        val notifyText = buildDriverInfoText(tender)
        // Notification id 6514 is also the id RideStartedHandler uses for its ongoing
        // notification. setOngoing(true) keeps this one from being swiped away by the user.
        val notifyBuilder =
                PushNotificationData.Builder(
                                6514,
                                bigText,
                                notifyText,
                                NotificationChannel2.ORDER_STATE_CHANNEL,
                        )
                        .setBigText(tender.driverData?.avatarMedium)
                        .setContentIntent(clickIntent)
                        .setSoundAlias(SoundAlias.DRIVER_ARRIVED)
                        .addAction(
                                PushNotificationData.Action(
                                        R.drawable.ic_call_ring,
                                        app.getString(R.string.code_call),
                                        notCallIntent,
                                )
                        )
                        .addAction(
                                PushNotificationData.Action(
                                        R.drawable.ic_client_coming,
                                        buildAcceptButtonText(tender.ordersData?.orderTypeName),
                                        clientComingIntent,
                                )
                        )
                        .setOngoing(true)

        pushNotificationManager.show(notifyBuilder.build())
    }

    /**
     * Fires once, 600000 ms (ten minutes) after the event, on RxJava's default computation
     * scheduler for delay, not on the main thread.
     */
    private fun scheduleUnfocusedCheck(orderId: Long) {
        Completable.complete()
                .delay(600000, TimeUnit.MILLISECONDS)
                .subscribe { notifyIfUnfocused(orderId) }
    }

    /**
     * If at that moment there is no activity, or the current one lacks window focus, the order id
     * is saved as the client order id in AppPreferences. With focus, nothing is saved. A missing
     * id arrives here as 0 through longOrZero.
     */
    private fun notifyIfUnfocused(orderId: Long) {
        val currentActivity = app.currentActivity
        if (currentActivity == null || !currentActivity.hasWindowFocus()) {
            AppPreferences.getInstance(app).setClientOrderId(orderId)
        }
    }

    /**
     * Acts only when a stored order id exists and equals the event's. It returns false in every
     * case, while OrderDoneHandler returns true.
     */
    override fun handle(tender: WelleViaData, actionData: ActionData): Boolean {
        if (welleVia.getOrderId() != null && welleVia.getOrderId() == tender.getOrderId()) {
            cityManager.setTender(tender)
            notifyDriverArrived(tender)
            scheduleUnfocusedCheck(tender.getOrderId().longOrZero())

            pushNotificationManager.cancelProgress(655)
        }
        return false
    }

    companion object
}
