/*
 * Handles the client-coming event for the main tender only. When the incoming order id matches the
 * stored main tender, the incoming data is merged in and reapplied through the tender manager with
 * its stage. The driver is then alerted by push notification or by sound. Updates for any other
 * order are ignored.
 */
package app.driver.freeorder

import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import app.component.AppComponentHolder
import feedback.vibration.SoundAlias
import app.notification.NotificationChannel2
import app.notification.PushNotificationData

class ClientComingHandler : TenderEventHandler() {

    init {
        AppComponentHolder.appComponent.injectClientComingHandler(this)
    }

    override fun onTenderUpdate(tender: WelleViaData, clientCancellationReason: String?) {
        val mainTender = masterTender.mainTender

        // A null stored order id never matches, even when the incoming id is also null.
        if (mainTender != null && mainTender.getOrderId() != null && mainTender
                .getOrderId() == tender.getOrderId()
        ) {
            copyToLocation(tender, mainTender.ordersData)
            mainTender.copyFromTender(tender)

            mainTender.stage?.let { cityManager.applyMainTender(it, mainTender) }

            showClientComing(tender)
        }
    }

    private fun showClientComing(newTender: WelleViaData) {
        // Without an open activity this posts notification id 12, apart from the 13 used by the
        // cancel handler. With an activity open, only the client-coming sound plays, without
        // vibration.
        if (app.currentActivity == null) {
            pushNotificationManager.show(
                PushNotificationData.Builder(
                    12,
                    getClientName(newTender.ordersData),
                    app.getString(R.string.msg_client_coming),
                    NotificationChannel2.ORDER_STATE_CHANNEL
                )
                    .setBigText(getClientAvatar(newTender.ordersData))
                    .setContentIntent(
                        DriverActivity.createPendingIntent(
                            app
                        )
                    )
                    .setSoundAlias(SoundAlias.CLIENT_COMING)
                    .build()
            )
        } else {
            audioPlayer.playWithoutVibration(SoundAlias.CLIENT_COMING)
        }
    }
}
