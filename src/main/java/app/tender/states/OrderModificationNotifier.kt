/*
 * Reacts to a change of the client's order in two ways. While the app has no activity, it posts a
 * notification for accepted or declined changes. Whenever the change belongs to the stored order,
 * it saves the new order data and the modification into ClientWelleVia. Both notifications open
 * ClientActivity through one shared PendingIntent.
 */
package app.tender.states

import app.component.AppComponentHolder
import app.notification.NotificationChannel2
import app.notification.NotificationDisplayer
import app.notification.PushNotificationData
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationState
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import android.app.PendingIntent
import android.content.Intent
import javax.inject.Inject

class OrderModificationNotifier {

    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var pushNotificationManager: NotificationDisplayer

    @Inject
    lateinit var tender: ClientWelleVia

    init {
        AppComponentHolder.appComponent.injectClientCityOrderHandler(this)
    }

    private fun createOrderPendingIntent(): PendingIntent {
        // Request code 0 and a plain Intent give the same PendingIntent identity on every call, so
        // FLAG_UPDATE_CURRENT reuses and refreshes one intent rather than creating new ones.
        return PendingIntent.getActivity(
            app,
            0,
            Intent(app, ClientActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun onOrderModified(
        order: OrdersData,
        modification: OrderModificationData
    ) {
        // Notifications are posted only when hasNoActivity reports true, while the storage update
        // below runs either way.
        if (app.hasNoActivity()) {
            when (modification.state) {
                is OrderModificationState.Accept -> {
                    // Accept and decline share id 278. An accepted change shows the stored
                    // driver's name and avatar, with the name falling back to no_name.
                    pushNotificationManager.show(
                        PushNotificationData.Builder(
                            id = 278,
                            title = tender.getDriverData()?.userName ?: app.getString(R.string.no_name),
                            text = modification.text,
                            channel = NotificationChannel2.ORDER_STATE_CHANNEL
                        ).setBigText(tender.getDriverAvatarMedium())
                            .setContentIntent(
                                createOrderPendingIntent()
                            )
                            .build()
                    )
                }
                is OrderModificationState.Decline -> {
                    // A declined change always uses the no_name title and shows no avatar.
                    pushNotificationManager.show(
                        PushNotificationData.Builder(
                            id = 278,
                            title = app.getString(R.string.no_name),
                            text = modification.text,
                            channel = NotificationChannel2.ORDER_STATE_CHANNEL
                        ).setContentIntent(
                                createOrderPendingIntent()
                            )
                            .build()
                    )
                }
                else -> Unit
            }
        }
        // Only modifications for the stored order are saved. If both the modification's order and
        // the stored id are null, the check also passes.
        if (modification.order?.id == tender.getOrderId()) {
            // The modification is set directly and then again through the editor, together with
            // the new order data.
            tender.setOrderModification(modification)
            tender.edit().setOrdersData(order).setOrderModification(modification).apply()
        }
    }

}
