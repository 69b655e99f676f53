/*
 * Builds and sends the two network calls of a phone change through the shared RequestExecutor. The
 * first is a registration request that sends the new number together with app and device details.
 * The second checks the code against the repository. Both are suspend functions whose results come
 * from networkCallExecutor.execute, so callers must run them in a coroutine. A local preference
 * write is also exposed for the presenter.
 */
package changephone

import android.content.Context
import app.coroutines.RequestExecutor
import app.review.PhoneChangeApi
import app.prefs.AppPreferences
import app.auth.SettingsProvider as MobileServices
import app.util.DeviceInfo
import app.util.PhoneInfo

class ChangePhoneInteractor {
    private val mobileServices: MobileServices
    private val context: Context
    private val networkCallExecutor: RequestExecutor
    private val repository: PhoneChangeApi
    private val appDeviceInfo: DeviceInfo

    constructor(
        context: Context,
        mobileServices: MobileServices,
        appDeviceInfo: DeviceInfo,
        repository: PhoneChangeApi,
        networkCallExecutor: RequestExecutor
    ) {
        this.context = context
        this.mobileServices = mobileServices
        this.appDeviceInfo = appDeviceInfo
        this.repository = repository
        this.networkCallExecutor = networkCallExecutor
    }


    /**
     * Reads the app version, OS version, device model, device id and settings state name at call
     * time. It then sends them with the caller's values as one flat map of strings.
     */
    suspend fun registerPhone(
        phone: String,
        phoneCode: String,
        countryIso: String,
        mode: String,
        regid: String
    ) = networkCallExecutor.execute {
        val appversion = appDeviceInfo.getAppVersionName()
        val osversion = DeviceInfo.osVersion
        val devicemodel = DeviceInfo.deviceModel
        // A missing device id is sent as an empty string, so the key is always present.
        val imei: String = PhoneInfo.getDeviceId(context) ?: ""
        val playServicesState = mobileServices.getConfig().priorityCheckResult.state.name
        val params = mapOf(
            "v" to "8",
            "phone" to phone,
            "phoneCode" to phoneCode,
            "countryIso" to countryIso,
            "mode" to mode,
            "regid" to regid,
            "appversion" to appversion,
            "osversion" to osversion,
            "devicemodel" to devicemodel,
            "play_services_state" to playServicesState,
            "imei" to imei
        )
        repository.sendRequest(params, true)
    }

    suspend fun verifyCode(id: String, token: String, phone: String, code: String) =
        networkCallExecutor.execute {
            repository.changePhone(id, token, phone, code)
        }

    /**
     * Writes the given time through AppPreferences; the presenter passes -1 here after a
     * successful phone change.
     */
    fun saveSmsSentTime(time: Long) {
        AppPreferences.getInstance(context).setFcmTokenToServerSendTime(time)
    }
}
