/*
 * Sends device details through UserApi's logout call, wrapped in RequestExecutor.
 */
package app.data.repository

import app.api.UserApi
import app.coroutines.RequestExecutor

class DeviceInfoRepository(
    private val api: UserApi,
    private val networkCallExecutor: RequestExecutor
) {

    suspend fun updateDeviceInfo(
        phone: String,
        token: String,
        appVersion: String,
        osVersion: String,
        deviceModel: String
    ) {
        // All five arguments are posted as form fields alongside a fixed v of 2, and the call's
        // result is discarded, so updateDeviceInfo returns nothing.
        networkCallExecutor.execute {
            api.logout(
                bodyParams = mapOf(
                    "v" to "2",
                    "phone" to phone,
                    "token" to token,
                    "appversion" to appVersion,
                    "osversion" to osVersion,
                    "devicemodel" to deviceModel
                )
            )
        }
    }
}
