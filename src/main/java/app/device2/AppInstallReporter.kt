/*
 * Reports the device to the backend: registerDevice passes idfa, appsFlyerId and an emulator flag
 * to AppApi.setExtraParams inside the request executor.
 */
package app.device2

import app.api.AppApi
import app.coroutines.RequestExecutor
import app.device.EmulatorChecker
import app.network.model.ActionRequestOptions

class AppInstallReporter(
    private val api: AppApi,
    private val networkCallExecutor: RequestExecutor
) {

    suspend fun registerDevice(idfa: String, appsFlyerId: String) {
        networkCallExecutor.execute {
            // All values are strings, and the emulator check is sent as "true" or "false" when the
            // block runs.
            val extraParams = mapOf(
                "v" to "2",
                "idfa" to idfa,
                "appsflyer_id" to appsFlyerId,
                "is_emulator" to EmulatorChecker.isEmulator().toString()
            )
            val actionRequestOptions = ActionRequestOptions(4)
            api.setExtraParams(extraParams, actionRequestOptions)

        }
    }

}
