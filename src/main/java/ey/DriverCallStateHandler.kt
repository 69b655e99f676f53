package ey

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import cache.ActualOrdersTenderCache
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.services.callhandler.incomingcall.IncomingDriverCallDetailsView
import dy.DefaultCallStateHandler
import org.greenrobot.eventbus.EventBus
import events.RemoveFromWindowEvent
import logging.Logger

/**
 * Used while an offer from a driver is stored (the offer the passenger called about, kept by
 * ActualOrdersTenderCache.saveOutgoingOffer): a ringing call is matched against that driver's phone,
 * and a call from the driver shows the driver's card (IncomingDriverCallDetailsView) over the screen
 * until the phone is idle again.
 */
class DriverCallStateHandler : DefaultCallStateHandler() {

    /** True while the ringing call comes from the stored offer's driver. */
    var isDriverCalling: Boolean = false
        private set

    private val main = Handler(Looper.getMainLooper())

    override fun onRinging(incomingNumber: String?) {
        super.onRinging(incomingNumber)
        val offer = application?.let { ActualOrdersTenderCache.getInstance(it)?.offerData }
        isDriverCalling = isSameNumber(incomingNumber, offer?.phone)
        val driver = offer?.driverData
        if (isDriverCalling && driver != null) {
            Logger.tree.info("The driver of the stored offer is calling")
            main.post { showDriverCard(driver) }
        }
    }

    override fun onIdle() {
        isDriverCalling = false
        main.post { EventBus.getDefault().post(RemoveFromWindowEvent()) }
        super.onIdle()
    }

    override fun onError() {
        isDriverCalling = false
        main.post { EventBus.getDefault().post(RemoveFromWindowEvent()) }
        super.onError()
    }

    /** The card goes over other apps (the phone's call screen), which needs the overlay permission. */
    private fun showDriverCard(driver: DriverData) {
        val app = application ?: return
        if (!Settings.canDrawOverlays(app)) return
        val card = IncomingDriverCallDetailsView(app, driver, null, null, true)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT,
        ).apply { gravity = Gravity.TOP }
        (app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(card, params)
    }

    /** Compares the digits only, so "+7 900 000-00-00" and "79000000000" match. */
    private fun isSameNumber(first: String?, second: String?): Boolean {
        val a = first?.filter { it.isDigit() }.orEmpty()
        val b = second?.filter { it.isDigit() }.orEmpty()
        return a.isNotEmpty() && a == b
    }
}
