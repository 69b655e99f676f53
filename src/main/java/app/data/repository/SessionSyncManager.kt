/*
 * Applies the server's sync payload to the app's local stores and sends profile-update,
 * file-upload and device-unregister requests. processSyncResponse is the central path. It records
 * server time, then passes the same JSONObject to the user, configuration, app-structure,
 * order-type and not-allow stores in a fixed order, and on older Android versions it also copies
 * the work_without_geo flag into preferences. updateProfile builds query parameters from the
 * stored user and last known location, and chooses a multipart or plain request depending on
 * whether an avatar is given. The small getters read cached state from preferences and the user
 * store.
 */
package app.data.repository

import android.os.Build
import app.api.AppApi
import app.api.UserApi
import app.geo.LocationController
import logging.Logger as Logger2
import app.multipart.MultipartMapper
import app.network.model.ActionRequestOptions
import app.network.model.CheckConnectionOnError
import app.network.response.ApiResponse
import app.prefs.AppPreferences
import app.util.DateUtils
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.NotAllowStorage
import com.obsazo.taxi.rides.core.data.OrderTypeRepository
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.appsectors.CitySectorData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class SessionSyncManager(
    private val app: MainApplication,
    private val appConfiguration: AppConfiguration,
    private val appStructure: AppStructureManager,
    private val user: UserProfileStore,
    private val appLocationManager: LocationController,
    private val orderTypeRepository: OrderTypeRepository,
    private val gson: Gson,
    private val preferences: AppPreferences,
    private val notAllowRepository: NotAllowStorage,
    private val commonApi: AppApi,
    private val requestBodyBuilder: MultipartMapper,
    private val userApi: UserApi,
) {

    /**
     * True for API levels up to and including Q; processSyncResponse uses it to decide whether the
     * work_without_geo flag is applied.
     */
    private fun isLegacyAndroid() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q

    /**
     * Clears the session when the client sectors contain no CitySectorData. Because it reads
     * appStructure, it must run after appStructure.applyJson has stored the new sectors.
     */
    private fun resetIfNoCitySector() {
        val citySector = appStructure.getSectors("client").firstOrNull { it is CitySectorData }
        if (citySector == null) {
            user.clearSessionIfLoggedIn()
        }
    }

    /**
     * The flag is enabled only when work_without_geo parses to 1. A missing config object or key
     * leaves the stored preference unchanged, while a JSONException resets it to false.
     */
    private fun applyWorkWithoutGeo(json: JSONObject) {
        try {
            if (json.has("config")) {
                val configObj = json.getJSONObject("config")
                if (configObj.has("work_without_geo")) {
                    val enabled = DateUtils.parseRoundedInt(configObj.getString("work_without_geo")) == 1
                    preferences.setSimplifiedEntranceWithoutGeo(enabled)
                }
            }
        } catch (e: JSONException) {
            Logger2.d(e)
            preferences.setSimplifiedEntranceWithoutGeo(false)
        }
    }

    suspend fun updateProfile(
        fields: Map<String, String>,
        avatar: ByteArray?,
        checkConnection: Boolean,
    ): ApiResponse? {
        // phone falls back to an empty string when unknown, and coordinates are added only when a
        // last location exists.
        val params = mutableMapOf<String, String>(
            "phone" to (user.phone ?: ""),
            "token" to user.getAuthToken(),
            "v" to "4"
        )
        appLocationManager.getLastLocation()?.let { loc ->
            params["longitude"] = loc.longitude.toString()
            params["latitude"] = loc.latitude.toString()
        }
        // With an avatar, the fields and image bytes go out as one multipart request. If that call
        // returns null, control falls through to the plain editProfile below, which sends the
        // fields without the avatar.
        if (avatar != null) {
            val parts = requestBodyBuilder.buildParts(
                params = LinkedHashMap<String, String?>().apply { putAll(fields) },
                bytesMap = linkedMapOf<String, ByteArray?>("avatar" to avatar),
                isImage = true
            )
            val avatarResponse = userApi.editProfileParts(
                queryParams = params,
                requestBodyMap = parts,
                checkConnectionOnError = CheckConnectionOnError(checkConnection)
            )
            if (avatarResponse != null) {
                return avatarResponse
            }
        }
        return userApi.editProfile(
            queryParams = params,
            requestBodyMap = fields,
            checkConnectionOnError = CheckConnectionOnError(checkConnection)
        )
    }

    fun getCachedCity(): CityData? {
        return gson.fromJson(preferences.simplifiedEntranceCity, CityData::class.java)
    }

    fun getCurrentPlaceId(): String = user.getCity()?.id.toString()

    fun isPreferenceEnabled(): Boolean {
        return preferences.isSimplifiedEntranceWithoutGeo
    }

    @Throws(JSONException::class)
    fun processSyncResponse(jsonObject: JSONObject, requestTime: Long?) {
        val responseTime = System.currentTimeMillis()
        // Server time is saved only when the payload has time and the caller supplied requestTime.
        // If nullIfNullString gives null for the time value, the current clock is used instead.
        // requestTime and responseTime mark the two ends of the round trip.
        if (jsonObject.has("time") && requestTime != null) {
            val timeStr = DateUtils.nullIfNullString(jsonObject.getString("time"))
            val serverTime = if (timeStr != null) Date.parse(timeStr) else System.currentTimeMillis()
            MainApplication.saveServerTime(app, requestTime, responseTime, serverTime)
        }
        // The fetch timestamp is recorded even when the payload has no time field.
        appConfiguration.setLastTimeOfProfileInfoFetch(responseTime)
        user.updateFromJson(jsonObject)
        appConfiguration.applyConfig(jsonObject)
        // The structure is applied before resetIfNoCitySector so that the sector check sees the
        // sectors from this response.
        appStructure.applyJson(jsonObject)
        resetIfNoCitySector()
        orderTypeRepository.updateOrderTypes(jsonObject)
        notAllowRepository.applyServerFlags(jsonObject)
        // vars is stored through the AppPreferences singleton rather than the injected preferences
        // instance. If vars is present but is not an object, getJSONObject throws JSONException to
        // the caller.
        if (jsonObject.has("vars")) {
            val vars = jsonObject.getJSONObject("vars")
            AppPreferences.getInstance(app).setVars(vars)
        }
        if (isLegacyAndroid()) {
            applyWorkWithoutGeo(jsonObject)
        }
    }

    /**
     * Every data entry is sent as an image part together with the base fields, and the result of
     * uploadFiles is returned unchanged.
     */
    suspend fun sendRequest(
        url: String,
        base: Map<String, String>,
        data: Map<String, ByteArray?>,
    ): ApiResponse? {
        val parts = requestBodyBuilder.buildParts(
            params = LinkedHashMap<String, String?>().apply { putAll(base) },
            bytesMap = LinkedHashMap(data),
            isImage = true
        )
        return commonApi.uploadFiles(url, parts)
    }

    /**
     * token may be null and is placed in the body as is; the response of appStart is not used.
     */
    suspend fun unregisterDevice(phone: String, token: String?) {
        val body = mapOf("phone" to phone, "token" to token)
        commonApi.appStart(body, ActionRequestOptions(3))
    }

    fun hasActiveSession(): Boolean {
        return preferences.isSimplifiedEntranceCityViaLocation
    }

    companion object
}
