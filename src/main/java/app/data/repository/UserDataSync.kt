/*
 * Gathers device, user and location details into request parameters, sends sync, profile and form
 * requests through the RequestExecutor, and passes the JSON replies to
 * SessionSyncManager.processSyncResponse. setCoordinates first settles on a location, then calls
 * close, which sends the message request with parameters from buildParams. sendPhotoProfile and
 * button upload bitmaps as JPEG bytes next to form fields. The remaining members read or forward
 * cached state.
 */
package app.data.repository

import android.graphics.Bitmap
import android.location.Location
import app.auth.SettingsProvider
import app.camera.image.ImageFileUtils
import app.config3.ProfilePrefs
import app.coroutines.RequestExecutor
import app.driverorder.convert.UserNotifier
import app.geo.LocationController
import app.prefs.AppPreferences
import app.prefs.PreferenceCleaner
import app.request.responseUrlOf
import app.util.DeviceInfo
import app.util.PhoneInfo
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.city.CityData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.rx3.asFlow
import org.json.JSONObject

class UserDataSync(
    private val user: UserProfileStore,
    private val repository: SessionSyncManager,
    private val dataStoreFacade: PreferenceCleaner,
    private val networkCallExecutor: RequestExecutor,
    private val app: MainApplication,
    private val appConfiguration: AppConfiguration,
    private val appLocationManager: LocationController,
    private val preferences: AppPreferences,
    private val mobileServices: SettingsProvider,
    private val appDeviceInfo: DeviceInfo,
    private val userRepository: UserNotifier,
) {

    suspend fun updateCredentials(accessToken: String, locale: String) {
        networkCallExecutor.execute {
            repository.unregisterDevice(accessToken, locale)
        }
    }

    /**
     * Sends the locale as a filter only when it is non-empty, so a null locale becomes "" and is
     * dropped, leaving no filter options. The start time is taken before the request and passed
     * with the parsed reply to processSyncResponse.
     */
    private suspend fun close(locale: String?, type: Int, callback: Boolean, location: Location?) {
        networkCallExecutor.execute {
            val startTime = System.currentTimeMillis()
            val params = mapOf("locale" to locale.orEmpty())
            val response = userRepository.fetchMessage(
                filterOptions = params.filterValues { it.isNotEmpty() },
                headers = buildParams(location),
                checkConnectionOnError = callback,
                actionCode = type,
            )
            val json = JSONObject(response)
            AppConfiguration.setDebug(true)
            repository.processSyncResponse(json, startTime)
        }
    }

    suspend fun sendPhotoProfile(
        photoBody: Map<String, String>,
        bitmap: Bitmap?,
    ): Boolean {
        // Captured before the upload so the sync step gets the time the request began, not the
        // time the reply arrived.
        val startTime = System.currentTimeMillis()
        val apiResponse = networkCallExecutor.execute {
            repository.updateProfile(
                avatar = bitmap?.let(ImageFileUtils::toJpegBytes),
                fields = photoBody,
                checkConnection = true,
            )
        }
        // A null response or a null body returns false, and nothing is processed or stored.
        val responseBody = apiResponse?.body() ?: return false

        // use closes the body after it is read. The chosen city key is written after
        // processSyncResponse, so it gets the place id read once the reply has been processed.
        responseBody.use { body ->
            repository.processSyncResponse(JSONObject(body.string()), startTime)
            dataStoreFacade.putValue(ProfilePrefs.INSTANCE.chosenCityKey, repository.getCurrentPlaceId())
            return true
        }
    }

    /**
     * Posts the fields to the given url with each bitmap encoded as JPEG under its own key.
     * mapValues keeps the insertion order of the LinkedHashMap. Returns the response url and the
     * raw JSON text.
     */
    suspend fun button(
        screen: String,
        body: Map<String, String>,
        image: LinkedHashMap<String, Bitmap>,
    ): Pair<String, String?> {
        val apiResponse = networkCallExecutor.execute {
            repository.sendRequest(
                url = screen,
                base = body,
                data = image.mapValues { (_, bitmap) ->
                    ImageFileUtils.toJpegBytes(bitmap)
                },
            )
        }
        val response = apiResponse?.body()

        // response may be null here. In that case json is null, the profile is not saved and the
        // pair's second value is null.
        response.use {
            val url = responseUrlOf(apiResponse)
            val json = response?.string()

            if (json != null) {
                saveProfile(JSONObject(json))
            }
            return Pair(url, json)
        }
    }

    /**
     * With no last known location, the request goes out without coordinates. Otherwise a current
     * fix is asked for, and the last location is used if that source is empty or fails. take(1)
     * makes close run only once.
     */
    suspend fun setCoordinates(locale: String? = null, type: Int, callback: Boolean) {
        val location = appLocationManager.getLastLocation()
        if (location == null) {
            close(locale, type, callback, location = null)
        } else {
            appLocationManager.getCurrentLocation().toObservable().defaultIfEmpty(location)
                .asFlow()
                .take(1)
                .catch {
                    // Fall back to the last known location on failure
                    emitAll(flowOf(location))
                }
                .collect {
                    close(locale, type, callback, it)
                }
        }
    }

    fun getCityData(): CityData = repository.getCachedCity()!!

    fun isActive(): Boolean = repository.isPreferenceEnabled()

    /**
     * Passes no request time, unlike the timed paths in close and sendPhotoProfile.
     */
    fun saveProfile(jsonObject: JSONObject) {
        repository.processSyncResponse(jsonObject, requestTime = null)
    }

    fun isEnabled(): Boolean = repository.hasActiveSession()

    /**
     * Values that end up empty are removed. For example, with a null location both longitude and
     * latitude become "" and neither key is sent, and a missing phone drops the phone key.
     */
    private fun buildParams(location: Location?): Map<String, String> {
        val data = mapOf(
            "v" to "5",
            "phone" to (user.phone ?: ""),
            "token" to user.getAuthToken(),
            "appversion" to appDeviceInfo.getAppVersionName(),
            "osversion" to DeviceInfo.osVersion,
            "devicemodel" to DeviceInfo.deviceModel,
            "device_id" to (appConfiguration.getUniqueDeviceIdentifier() ?: ""),
            "play_services_state" to mobileServices.getConfig().priorityCheckResult.state.name,
            "country" to (user.getCountryIso2OrDefault() ?: ""),
            "show_geo_permission_count" to appConfiguration.getGeoPermShowedTimes().toString(),
            "galvenorUUID" to (preferences.galvenorDeviceUuid ?: ""),
            "imei" to PhoneInfo.getDeviceId(app).orEmpty(),
            "longitude" to location?.longitude?.toString().orEmpty(),
            "latitude" to location?.latitude?.toString().orEmpty(),
        )
        return data.filterValues { it.isNotEmpty() }
    }

    fun getEmail(): String = user.getEmail().orEmpty()
}
