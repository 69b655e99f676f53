/*
 * Reacts to a client cancelling an order. It finds which of the driver's two stored tenders, main
 * or second, has the incoming order id, merges the incoming data into it and hands it back to the
 * tender manager. It then alerts the driver with a push notification when no activity is open, and
 * otherwise with a sound alone. The main tender is checked first, and a match there ends the
 * search.
 */
package app.driver.freeorder

import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import app.component.AppComponentHolder
import feedback.vibration.SoundAlias
import app.notification.NotificationChannel2
import app.notification.PushNotificationData

class ClientCancelHandler : TenderEventHandler() {

    init {
        AppComponentHolder.appComponent.injectClientCancelHandler(this)
    }

    override fun onTenderUpdate(tender: WelleViaData, clientCancellationReason: String?) {

        // Both ids must be non-null to match, so an incoming tender with a null order id never
        // matches a stored tender whose id is also null.
        masterTender.mainTender?.let { mainTender ->
            if (mainTender.getOrderId() != null && mainTender.getOrderId() == tender.getOrderId()) {
                handleMainTenderCancel(tender, mainTender)
                // Returning here keeps one update from being applied to both tenders, even if they
                // share an order id.
                return
            }
        }

        masterTender.secondTender?.let { secondTender ->
            if (secondTender.getOrderId() != null && secondTender.getOrderId() == tender.getOrderId()) {
                handleSecondTenderCancel(tender, secondTender)
            }
        }
    }

    private fun handleSecondTenderCancel(
        newTender: WelleViaData,
        secondTender: WelleViaData
    ) {
        // Writes the stored order's destination coordinates into the incoming tender, so the
        // incoming data carries them when copyFromTender merges it. Nothing is copied when the
        // stored order has no destination.
        copyToLocation(newTender, secondTender.ordersData)
        secondTender.copyFromTender(newTender)
        cityManager.setSecondTender(secondTender)

        showCancelledByClient(newTender)
    }

    private fun handleMainTenderCancel(
        newTender: WelleViaData,
        mainTender: WelleViaData
    ) {
        copyToLocation(newTender, mainTender.ordersData)
        mainTender.copyFromTender(newTender)
        // applyMainTender is skipped when the merged main tender has no stage.
        mainTender.stage?.let { cityManager.applyMainTender(it, mainTender) }

        showCancelledByClient(newTender)

    }

    private fun showCancelledByDriver(newTender: WelleViaData) {
        if (app.currentActivity == null) {
            pushNotificationManager.show(
                PushNotificationData.Builder(
                    13,
                    getClientName(newTender.ordersData),
                    app.getString(R.string.msg_client_cancelled),
                    NotificationChannel2.ORDER_STATE_CHANNEL
                )
                    .setBigText(getClientAvatar(newTender.ordersData))
                    .setContentIntent(
                        DriverActivity.createPendingIntent(
                            app
                        )
                    )
                    .setSoundAlias(SoundAlias.ORDER_CANCELLED_BY_DRIVER)
                    .build()
            )
        } else {
            audioPlayer.playWithoutVibration(SoundAlias.ORDER_CANCELLED_BY_CLIENT)
        }
    }

    private fun showCancelledByClient(newTender: WelleViaData) {
        // With no current activity, the driver gets notification id 13 with the client's name,
        // avatar and the cancellation sound. With an activity open, only the sound plays, without
        // vibration.
        if (app.currentActivity == null) {
            pushNotificationManager.show(
                PushNotificationData.Builder(
                    13,
                    getClientName(newTender.ordersData),
                    app.getString(R.string.msg_client_cancelled),
                    NotificationChannel2.ORDER_STATE_CHANNEL
                )
                    .setBigText(getClientAvatar(newTender.ordersData))
                    .setContentIntent(
                        DriverActivity.createPendingIntent(
                            app
                        )
                    )
                    .setSoundAlias(SoundAlias.ORDER_CANCELLED_BY_CLIENT)
                    .build()
            )
        } else {
            audioPlayer.playWithoutVibration(SoundAlias.ORDER_CANCELLED_BY_CLIENT)
        }
    }
}
