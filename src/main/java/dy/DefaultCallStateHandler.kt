package dy

import com.google.gson.Gson
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.data.TenderData
import cy.CallStateListener
import logging.Logger

/**
 * Follows the call states while no driver offer is stored: it keeps whether a call is going on and
 * logs each change.
 */
open class DefaultCallStateHandler : CallStateListener {
    protected var application: MainApplication? = null
    protected var gson: Gson? = null

    /** True from ringing or off-hook until the phone is idle again. */
    var isInCall: Boolean = false
        protected set

    override fun attach(application: MainApplication?, gson: Gson) {
        this.application = application
        this.gson = gson
    }

    override fun onRinging(incomingNumber: String?) {
        isInCall = true
        Logger.tree.info("Call ringing")
    }

    override fun onOffHook() {
        isInCall = true
        Logger.tree.info("Call off hook")
    }

    override fun onIdle() {
        isInCall = false
        Logger.tree.info("Call idle")
    }

    override fun onError() {
        isInCall = false
    }

    override fun onDriverRequest(tenderData: TenderData) {
        Logger.tree.info("Driver request for order ${tenderData.id}")
    }
}
