/*
 * Alerts the driver about changes a passenger makes to the order price, chosen by the
 * modification's state. Every notification here uses id 891, and the Cancel state passes the same
 * id to cancelProgress. With an activity open, a new modification only plays a sound, and accepted
 * or declined ones show nothing. With none open, the driver gets a push notification; for a new
 * modification it carries accept and reject buttons that send broadcasts to
 * NotificationActionHandlerBroadcastReceiver.
 */
package app.driver.freeorder

import android.app.PendingIntent
import android.content.Intent
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.broadcastRecievers.NotificationActionHandlerBroadcastReceiver
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationState
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import app.component.AppComponentHolder
import feedback.vibration.SoundAlias
import feedback.vibration.SoundVibrator
import java.math.BigDecimal
import java.util.Random
import javax.inject.Inject
import app.notification.NotificationChannel2
import app.notification.NotificationDisplayer
import app.notification.PushNotificationData
import app.util2.DefaultCurrencyFormatter

class OrderModificationNotifier {

    init {
        AppComponentHolder.appComponent.injectOrderCancelHandler(this)
    }

    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var tender: LorvoVioTender

    @Inject
    lateinit var pushNotificationManager: NotificationDisplayer

    @Inject
    lateinit var priceGenerator: DefaultCurrencyFormatter

    @Inject
    lateinit var audioPlayer: SoundVibrator

    /**
     * Fills the "{price}" placeholder of the format string with the price formatted in the main
     * order's currency. A missing order price is formatted as zero, and a missing main order
     * passes a null currency code.
     */
    private fun buildPriceText(
        order: OrderModificationData.Order?,
        mainOrder: OrdersData?
    ): String {
        return app.getString(R.string.format_modification_price)
            .replace("{price}",
                priceGenerator.formatPriceWithSymbol(
                    order?.price ?: BigDecimal.ZERO, mainOrder?.currencyCode
                )
            )
    }

    /**
     * Falls back to the generic passenger string when the order, its client data or the user name
     * is null.
     */
    private fun getClientName(mainOrder: OrdersData?): String =
        mainOrder?.clientData?.userName ?: app.getString(R.string.passenger)

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes every call resolve to the same PendingIntent
     * for DriverActivity. FLAG_IMMUTABLE states mutability, which apps targeting Android 12 and
     * later must do.
     */
    private fun buildContentIntent(): PendingIntent {
        val intent = Intent(app, DriverActivity::class.java)
        return PendingIntent.getActivity(
            app, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun handleOrderModification(modification: OrderModificationData) {
        when (modification.state) {
            is OrderModificationState.New -> {
                if (app.hasNoActivity()) {
                    // Android treats intents that differ only in extras as equal. Accept and
                    // reject therefore need distinct request codes, or FLAG_UPDATE_CURRENT would
                    // let one overwrite the other's action extra.
                    val rand = Random()
                    val acceptRequestCode = rand.nextInt(1000)
                    val pendingIntentAccept =
                        PendingIntent.getBroadcast(
                            app,
                            acceptRequestCode,
                            Intent(app, NotificationActionHandlerBroadcastReceiver::class.java)
                                .apply {
                                    putExtra(
                                        "action",
                                        "orderModificationAccept"
                                    )
                                },
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    // The reject code is the accept code plus one, wrapped below 1000. An accept
                    // code of 999 gives 0, so the two codes always differ.
                    val pendingIntentReject =
                        PendingIntent.getBroadcast(
                            app,
                            (acceptRequestCode + 1) % 1000,
                            Intent(app, NotificationActionHandlerBroadcastReceiver::class.java)
                                .apply {
                                    putExtra(
                                        "action",
                                        "orderModificationReject"
                                    )
                                },
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )

                    // The content intent doubles as the full-screen intent, and both open
                    // DriverActivity.
                    pushNotificationManager.show(
                        PushNotificationData.Builder(
                            891,
                            getClientName(tender.mainOrder),
                            buildPriceText(modification.order, tender.mainOrder),
                            NotificationChannel2.ORDER_STATE_CHANNEL
                        )
                            .setBigText(tender.mainTender?.ordersData?.avatar)
                            .setContentIntent(buildContentIntent())
                            .setSoundAlias(SoundAlias.NOTIFICATION_SOUND)
                            .setFullScreenIntent(buildContentIntent())
                            .addAction(
                                PushNotificationData.Action(
                                    0, app.getString(
                                        R.string.format_modification_accept_given
                                    ).replace(
                                        "{price}",
                                        priceGenerator.formatPriceWithSymbol(
                                            modification.order?.price ?: BigDecimal.ZERO,
                                            tender.mainOrder?.currencyCode
                                        )
                                    ), pendingIntentAccept
                                )
                            )
                            .addAction(
                                PushNotificationData.Action(
                                    0, app.getString(
                                        R.string.do_not_accept_already_given
                                    ), pendingIntentReject
                                )
                            )
                            .build()
                    )
                } else {
                    // In the foreground the driver hears the sound only and gets no accept or
                    // reject buttons.
                    audioPlayer.playSoundAlias(SoundAlias.NOTIFICATION_SOUND)
                }
            }

            is OrderModificationState.Cancel -> {
                // Cancel removes notification 891 whether or not an activity is open.
                pushNotificationManager.cancelProgress(891)
            }

            is OrderModificationState.Accept -> {
                // The accept notification sets no sound alias and shows only the fixed passenger
                // strings.
                if (app.hasNoActivity()) {
                    pushNotificationManager.show(
                        PushNotificationData.Builder(
                            891,
                            app.getString(R.string.passenger),
                            app.getString(R.string.passenger_accepted_order_modification),
                            NotificationChannel2.ORDER_STATE_CHANNEL
                        )
                            .setContentIntent(buildContentIntent())
                            .build()
                    )
                }
            }

            is OrderModificationState.Decline -> {
                if (app.hasNoActivity()) {
                    // The decline notification's body is the text sent with the modification.
                    pushNotificationManager.show(
                        PushNotificationData.Builder(
                            891,
                            app.getString(R.string.passenger),
                            modification.text,
                            NotificationChannel2.ORDER_STATE_CHANNEL
                        )
                            .setContentIntent(buildContentIntent())
                            .build()
                    )
                }
            }

            else -> Unit
        }
    }
}
