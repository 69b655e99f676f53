/*
 * Runs the phone login calls. requestAuthorization posts the phone and device details,
 * checkAuthCode posts the entered authcode and gets back a token, and getSimplifiedEntrance
 * fetches entry settings. Each builds a form map, sends it through its own Retrofit interface and
 * turns the response into a domain entity through the mappers. The save methods persist results
 * into AppPreferences and UserProfileStore, and Authorization objects are stored as Gson JSON that
 * getSavedAuthorization reads back. saveSessionKey and saveAuthenticationInfo write the same
 * preference, so whichever runs last decides what getSavedAuthorization sees.
 */
package app.communication.di

import app.auth.AccountProvider
import app.common.emptyString
import app.network.model.CheckConnectionOnError
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.country.Country
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.Authorization
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.CheckAuthCode
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.SimplifiedEntrance
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class AuthRepository internal constructor(
    private val user: UserProfileStore,
    private val gson: Gson,
    private val preferences: AppPreferences,
    private val pushTokenProvider: AccountProvider,
    private val authorizationApi: AuthorizationApi,
    private val unauthorizedApi: CheckAuthCodeApi,
    private val authorizedApi: SimplifiedEntranceApi,
) {

    @Suppress("LongParameterList")
    suspend fun requestAuthorization(
        phone: String, phoneCode: String, countryIso: String, mode: String,
        regid: String, appversion: String, osversion: String, devicemodel: String,
        playServicesState: String, imei: String, googleToken: String, checkConnection: Boolean,
    ): Authorization {
        // The fixed "v" field goes out with every request next to the caller's values. Every
        // argument except googleToken is sent as given, even when it is empty.
        val bodyParams = mutableMapOf(
            "v" to "9",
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
        // A blank token leaves the google_token field out of the form instead of sending an empty
        // value; checkAuthCode follows the same rule.
        if (googleToken.isNotBlank()) {
            bodyParams["google_token"] = googleToken
        }
        // checkConnection is wrapped in a CheckConnectionOnError and attached as the request tag.
        // A response with no items makes the mapper throw ServerError.
        return AuthorizationMapper.toAuthorization(
            response = authorizationApi.authorize(
                bodyParams,
                checkConnectionOnError = CheckConnectionOnError(checkConnection)
            )
        )
    }

    suspend fun checkAuthCode(
        phone: String,
        authcode: String,
        autoParsed: Boolean,
        googleToken: String,
    ): CheckAuthCode {
        // is_auto_parsed goes out as the string "true" or "false".
        val checkCodeBodyParams = mutableMapOf(
            "v" to "2",
            "phone" to phone,
            "authcode" to authcode,
            "is_auto_parsed" to autoParsed.toString()
        )
        if (googleToken.isNotBlank()) {
            checkCodeBodyParams["google_token"] = googleToken
        }

        // Unlike requestAuthorization, this call always sets the connection check flag to true.
        return AuthorizationMapper.toCheckAuthCode(
            response = unauthorizedApi.checkAuthCode(
                bodyParams = checkCodeBodyParams,
                checkConnectionOnError = CheckConnectionOnError(true)
            )
        )
    }

    /**
     * Reads the JSON written by saveAuthenticationInfo. Malformed JSON gives null instead of
     * throwing, and the literal "null" that Gson writes for saveAuthenticationInfo(null) also
     * parses to null.
     */
    fun getSavedAuthorization(): Authorization? {
        return try {
            gson.fromJson(preferences.authorizationRequestPhone, Authorization::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * When the provider has no token, this returns an empty string, so callers never see null.
     */
    val pushToken: String
        get() = pushTokenProvider.getToken2().orEmpty()

    suspend fun getSimplifiedEntrance(
        phone: String,
        token: String,
        timeZone: String
    ): SimplifiedEntrance {
        val data = mapOf(
            "phone" to phone,
            "token" to token,
            "time_zone" to timeZone
        )

        // This call attaches no CheckConnectionOnError tag. A response without items throws
        // ServerError from toSimplifiedEntrance.
        return authorizedApi.simplifiedEntrance(data).toSimplifiedEntrance()
    }

    fun setCountry(country: Country) {
        // Stores only the country's iso2 code, and does so through setTariffName.
        user.setTariffName(country.iso2)
    }

    /**
     * Stores the phone and token, then resets the pending login state. The registration id and
     * session key become empty, and because saveAuthenticationInfo runs after saveSessionKey on
     * the same key, the authorization preference ends up holding the JSON "null".
     */
    fun saveCredentials(phone: String, token: String) {
        user.setInviteCodeOrNull(phone)
        user.setAuthToken(token)
        saveRegistrationId(String.emptyString())
        saveSessionKey(String.emptyString())
        saveAuthenticationInfo(null)
    }

    fun saveSimplifiedEntrance(simplifiedEntrance: SimplifiedEntrance) {
        preferences.setSimplifiedEntranceShowGeoImmediately(
            simplifiedEntrance.isShowGeoImmediately)
        preferences.setSimplifiedEntranceCityViaLocation(
            simplifiedEntrance.isCityViaLocation)
        preferences.setSimplifiedEntranceWithoutGeo(
            simplifiedEntrance.isWorkWithoutGeoPermission)
        // A null city writes nothing, so any city stored earlier stays in place.
        if (simplifiedEntrance.simplifiedCity != null) {
            preferences.setSimplifiedEntranceCity(
                gson.toJson(simplifiedEntrance.simplifiedCity))
        }
    }

    fun saveAuthenticationInfo(authorization: Authorization?) {
        preferences.setAuthorizationRequestPhone(gson.toJson(authorization))
    }

    /**
     * The registration id goes into the phone-with-country-code preference, apart from the session
     * key.
     */
    fun saveRegistrationId(registrationId: String) {
        preferences.setAuthorizationRequestPhoneWithCountryCode(registrationId)
    }

    fun saveSessionKey(sessionKey: String) {
        preferences.setAuthorizationRequestPhone(sessionKey)
    }
}
