/*
 * Provides the common base of tender event handlers: a factory that maps an event name to a
 * handler, injected services that subclasses read, and helpers that merge destination coordinates
 * and pick the client's name and avatar. The injected fields stay uninitialized until a subclass's
 * init block injects them, so they are usable only once construction has finished.
 */
package app.driver.freeorder

import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import feedback.vibration.SoundVibrator
import javax.inject.Inject
import app.notification.NotificationDisplayer
import org.json.JSONException

sealed class TenderEventHandler {

    companion object {

        /**
         * Создает соответствующий обработчик события на основе его типа.
         *
         * @param event Тип события (напр., "forwarding", "clientcoming")
         * @return Экземпляр соответствующего обработчика
         */
        fun createHandler(event: String?): TenderEventHandler {
            // Matching ignores case, so "ClientComing" also yields ClientComingHandler. A null or
            // unknown event gets a handler that does nothing.
            return when {
                "forwarding".equals(event, ignoreCase = true) -> FreeOrderNotifier()
                "clientcoming".equals(event, ignoreCase = true) -> ClientComingHandler()
                "clientcancel".equals(event, ignoreCase = true) -> ClientCancelHandler()
                else -> NoOpTenderHandler()
            }
        }
    }

    @Inject
    lateinit var audioPlayer: SoundVibrator

    @Inject
    lateinit var masterTender: LorvoVioTender

    @Inject
    lateinit var cityManager: DriverTenderManager

    @Inject
    lateinit var pushNotificationManager: NotificationDisplayer

    @Inject
    lateinit var app: MainApplication

    /**
     * Основной метод для обработки события. Должен быть переопределен дочерними классами.
     *
     * @param tender Данные о тендере/заказе
     */
    @Throws(JSONException::class)
    abstract fun onTenderUpdate(tender: WelleViaData, clientCancellationReason: String?)

    /**
     * Copies destination latitude and longitude from updated into existing's order data. This
     * happens only when existing has order data and updated reports a destination; otherwise
     * existing is left untouched.
     */
    protected fun copyToLocation(existing: WelleViaData?, updated: OrdersData?) {
        if (existing?.ordersData != null && updated != null && updated.isToLocationExist()) {
            existing.ordersData?.toLatitude = updated.toLatitude
            existing.ordersData?.toLongitude = updated.toLongitude
        }
    }

    protected fun getClientName(ordersData: OrdersData?): String =
        ordersData?.clientData?.userName ?: app.getString(R.string.passenger)

    /**
     * Returns null when the order or its client data is missing.
     */
    protected fun getClientAvatar(ordersData: OrdersData?): String? =
        ordersData?.clientData?.avatarMedium

    /**
     * Gives createHandler a non-null result for unknown events; its update method ignores every
     * call.
     */
    private class NoOpTenderHandler : TenderEventHandler() {
        override fun onTenderUpdate(tender: WelleViaData, clientCancellationReason: String?) {
        }
    }
}
