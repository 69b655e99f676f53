/*
 * Runs sign-in requests through RequestExecutor and stores their results through AuthRepository.
 * authorize sends credentials with device data, then stores the phone values it gets back and, for
 * types other than "request", the whole Authorization. checkAuthCode verifies a code and stores
 * the phone with the returned token. The other methods read or write saved values, and
 * loadSimplifiedEntrance fetches data for the current user and stores it.
 */
package auth

import android.content.Context
import app.auth.SettingsProvider
import app.common.emptyString
import app.communication.di.AuthRepository
import app.coroutines.RequestExecutor
import app.util.DeviceInfo
import app.util.PhoneInfo
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.country.Country
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.Authorization
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.CheckAuthCode
import java.util.TimeZone

class AuthInteractor(private val repository: AuthRepository,
                     private val debugNetworkConfigRepositoryProvider: javax.inject.Provider<*>,
                     private val appDeviceInfo: DeviceInfo,
                     private val mobileServices: SettingsProvider,
                     private val context: Context,
                     private val user: UserProfileStore,
                     private val networkCallExecutor: RequestExecutor) {


    /**
     * Every nullable argument is sent as an empty string when null, and so is a null device ID.
     */
    suspend fun authorize(phone: String?,
                          login: String?,
                          password: String?,
                          type: String?,
                          inviteCode: String?): Authorization {

        return networkCallExecutor.execute {
            repository.requestAuthorization(phone.orEmpty(),
                    login.orEmpty(),
                   password.orEmpty(),type.orEmpty() ,
                    repository.pushToken,
                    appDeviceInfo.getAppVersionName(),
                    DeviceInfo.osVersion,
                    DeviceInfo.deviceModel,
                    mobileServices.getConfig().priorityCheckResult.state.name,
                    PhoneInfo.getDeviceId(context) ?: "",
                    inviteCode ?: "",
                    true
            ).apply {
                // Inside apply the receiver is the returned Authorization, so fullPhone and
                // this.phone come from the response, not from the phone argument.
                repository.saveRegistrationId(fullPhone)
                repository.saveSessionKey(this.phone)
                // type is the raw argument, so a null type does not equal "request" and the
                // authorization is still saved.
                if (type != "request") repository.saveAuthenticationInfo(this)
            }
        }
    }

    suspend fun checkAuthCode(phone: String?,
                              authCode: String?,
                              isAutoParsed: Boolean,
                              source: String?): CheckAuthCode {
        return networkCallExecutor.execute {
            repository.checkAuthCode(phone.orEmpty(),
                    authCode.orEmpty(),
                    isAutoParsed,
                    source.orEmpty()).apply {
                // phone here is the parameter, because a local name takes priority over the
                // receiver's members; token comes from the response.
                repository.saveCredentials(phone.orEmpty(), token)
            }
        }
    }

    fun getAuthorization() = repository.getSavedAuthorization()

    fun getPlatformId() = String.emptyString()

    /**
     * The save runs only after the fetch returns, so a failing fetch stores nothing. A user with
     * no phone sends an empty string.
     */
    suspend fun loadSimplifiedEntrance() {
        val phone = user.phone ?: ""
        val token = user.getAuthToken()
        val timeZone = TimeZone.getDefault().id ?: ""
        with(repository) {
            saveSimplifiedEntrance(getSimplifiedEntrance(phone, token, timeZone))
        }
    }

    fun saveCountry(country: Country) {
        repository.setCountry(country)
    }

    fun saveAuthorization(authorization: Authorization?) {
        repository.saveAuthenticationInfo(authorization)
    }

    fun saveFullPhone(value: String) {
        repository.saveRegistrationId(value)
    }

    fun savePhone(value: String) {
        repository.saveSessionKey(value)
    }
}
