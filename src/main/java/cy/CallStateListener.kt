package cy

import com.google.gson.Gson
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.data.TenderData

/**
 * Receives the phone's call states and the drivers' order requests that CallHandlerJobService
 * reads from its intents.
 */
interface CallStateListener {
    /** Called once, right after the service has picked this listener. */
    fun attach(application: MainApplication?, gson: Gson)

    fun onRinging(incomingNumber: String?)

    fun onOffHook()

    fun onIdle()

    /** A state handler threw; the call is treated as over. */
    fun onError()

    fun onDriverRequest(tenderData: TenderData)
}
