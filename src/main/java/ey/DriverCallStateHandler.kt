package ey

import cache.DriverOfferCache
import dy.DefaultCallStateHandler
import logging.Logger

/**
 * Used while an offer from a driver is stored: a ringing call is matched against that driver's
 * phone, so the log tells a call from the driver apart from any other.
 */
class DriverCallStateHandler : DefaultCallStateHandler() {

    /** True while the ringing call comes from the stored offer's driver. */
    var isDriverCalling: Boolean = false
        private set

    override fun onRinging(incomingNumber: String?) {
        super.onRinging(incomingNumber)
        val driverPhone = application?.let { DriverOfferCache.getInstance(it).offerData?.phone }
        isDriverCalling = isSameNumber(incomingNumber, driverPhone)
        if (isDriverCalling) Logger.tree.info("The driver of the stored offer is calling")
    }

    override fun onIdle() {
        isDriverCalling = false
        super.onIdle()
    }

    override fun onError() {
        isDriverCalling = false
        super.onError()
    }

    /** Compares the digits only, so "+7 900 000-00-00" and "79000000000" match. */
    private fun isSameNumber(first: String?, second: String?): Boolean {
        val a = first?.filter { it.isDigit() }.orEmpty()
        val b = second?.filter { it.isDigit() }.orEmpty()
        return a.isNotEmpty() && a == b
    }
}
