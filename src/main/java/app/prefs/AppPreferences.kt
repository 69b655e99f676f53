/*
 * Keeps app settings, one-off dialog flags, counters and cached server data in the default
 * SharedPreferences for a Context. Each property or setter maps to exactly one key. Reads go to
 * prefs on every access, so nothing is cached in the object. Writes use apply(), which updates the
 * in-memory values at once and saves to disk in the background. A single shared instance comes
 * from getInstance. Some values are JSON text: the "vars" object parsed by getJson, and tutorial
 * page lists stored as a JSON array under a key built from mode and module.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.session.SessionInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import logging.Logger as Logger2
import java.util.ArrayList
import java.util.HashSet

/**
 * The constructor is private, so the only way to get an instance is getInstance in the companion
 * object.
 */
class AppPreferences private constructor(context: Context) : SessionInfo {

    /**
     * Every getter and setter below goes through this one SharedPreferences, so all of them share
     * one key space.
     */
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * If "vars" was never stored, the default "{}" parses to an empty JSONObject. If the stored
     * text is not a JSON object (for example "abc" or "[1]"), the exception is logged and null is
     * returned, so callers must handle both an empty object and null.
     */
    override fun getJson(): JSONObject? {
            val result = prefs.getString("vars", "{}")
            var jsonObject: JSONObject? = null
            if (result != null) {
                try {
                    jsonObject = JSONObject(result)
                } catch (ex: JSONException) {
                    Logger2.logger.d(ex)
                }
            }
            return jsonObject
        }

    /**
     * This reads the key written by setAuthorizationRequestPhoneWithCountryCode and returns ""
     * when that setter has never run.
     */
    override val token: String?
        get() = prefs.getString("AUTHORIZATION_REQUEST_PHONE_WITH_COUNTRY_CODE", "")

    val language: String?
        get() = prefs.getString("language", "")

    val swipeCount: Int
        get() = prefs.getInt("swipe_count", 0)

    val authorizationRequestPhone: String?
        get() = prefs.getString("authorization_request_phone", "")

    val serverTimeDelta: Long
        get() = prefs.getLong("server_time_delta", 0)

    val clientState: String?
        get() = prefs.getString("client_state", "")

    val driverState: String?
        get() = prefs.getString("driver_state", "")

    val preferencesVersion: Int
        get() = prefs.getInt("preferences_version", 0)

    /**
     * This key, and simplifiedEntranceCity, reportedOrders and hidedOrders, defaults to "{}"
     * rather than "". Callers that parse the text as JSON therefore get an empty object when
     * nothing is stored.
     */
    val reviewTagsAndTitles: String?
        get() = prefs.getString("review_tags_and_titles", "{}")

    val isSimplifiedEntranceCityViaLocation: Boolean
        get() = prefs.getBoolean("SIMPLIFIED_ENTRANCE_CITY_VIA_LOCATION", false)

    val isSimplifiedEntranceWithoutGeo: Boolean
        get() = prefs.getBoolean("SIMPLIFIED_ENTRANCE_WITHOUT_GEO", false)

    /**
     * Unlike the other simplified-entrance flags, this one defaults to true, so the geo request
     * counts as enabled until something stores false.
     */
    val isSimplifiedEntranceShowGeoImmediately: Boolean
        get() = prefs.getBoolean("SIMPLIFIED_ENTRANCE_SHOW_GEO_IMMEDIATELY", true)

    /**
     * A null default lets callers tell "never stored" apart from an empty string;
     * galvenorDeviceUuid works the same way.
     */
    val oneLinkQuery: String?
        get() = prefs.getString("KEY_ONE_LINK_QUERY", null)

    val simplifiedEntranceCity: String?
        get() = prefs.getString("SIMPLIFIED_ENTRANCE_CITY", "{}")

    val reportedOrders: String?
        get() = prefs.getString("reported_orders", "{}")

    val galvenorDeviceUuid: String?
        get() = prefs.getString("GALVENOR_DEVICE_UUID", null)

    val shareDialogShowedCount: Int
        get() = prefs.getInt("share_dialog_showed_count", 0)

    val hidedOrders: String?
        get() = prefs.getString("hided_orders", "{}")

    val isReviewDialogShowed: Boolean
        get() = prefs.getBoolean("review_dialog_showed", false)

    /**
     * The key spelling here must match the one in setClientReviewLaterDialogShowEnabled character
     * for character. If only one of them changes, the getter falls back to its default of true.
     */
    val isClientReviewLaterDialogShowEnabled: Boolean
        get() = prefs.getBoolean("client_review_later_dialow_show_enabled", true)

    val fcmTokenToServerSendTime: Long
        get() = prefs.getLong("fcm_token_to_server_send_time", 0)

    val isFirstLaunchLocaleChecked: Boolean
        get() = prefs.getBoolean("first_launch_locale_checked_key", false)

    val onTheWayUsageCount: Int
        get() = prefs.getInt("KEY_ON_THE_WAY_USAGE_COUNT", 0)

    val trainingScrollButtonPrices: Int
        get() = prefs.getInt("TRAINING_SCROLL_BUTTON_PRICES", 0)

    val isIntercityDoneDialogShowed: Boolean
        get() = prefs.getBoolean("intercity_done_dialog_showed", false)

    /**
     * The default is null, so "never set" can be told apart from "". Storing null through the
     * setter removes the key, and the getter then returns null again.
     */
    var lastInfoPanelId: String?
        get() = prefs.getString("LAST_INFO_PANEL_ID", null)
        set(infoPanelId) {
            prefs.edit().putString("LAST_INFO_PANEL_ID", infoPanelId).apply()
        }

    val inAppReviewDialogShowedCount: Int
        get() = prefs.getInt("IN_APP_REVIEW_DIALOG_SHOWED_COUNT_KEY", 0)

    /**
     * Unlike lastInfoPanelId, a missing value reads as "" here, not null.
     */
    var deeplinkScreen: String?
        get() = prefs.getString("KEY_DEEPLINK_SCREEN", "")
        set(deeplink) {
            prefs.edit().putString("KEY_DEEPLINK_SCREEN", deeplink).apply()
        }

    var deeplinkMode: Int
        get() = prefs.getInt("deeplink_mode", 0)
        set(deeplinkMode) {
            prefs.edit().putInt("deeplink_mode", deeplinkMode).apply()
        }

    /**
     * This writes KEY_CLIENT_ORDER_ID with apply(), and this class has no getter for that key.
     */
    fun setClientOrderId(orderId: Long) {
        val editor = prefs.edit()
        editor.putLong("KEY_CLIENT_ORDER_ID", orderId)
        editor.apply()
    }

    var driverCopyTooltipShownCount: Int
        get() = prefs.getInt("KEY_DRIVER_COPY_TOOLTIP_SHOWN_COUNT", 0)
        set(count) {
            prefs.edit().putInt("KEY_DRIVER_COPY_TOOLTIP_SHOWN_COUNT", count).apply()
        }

    fun setClientReviewLaterDialogShowEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("client_review_later_dialow_show_enabled", enabled).apply()
    }

    fun setSimplifiedEntranceCity(simplifiedEntranceCity: String?) {
        prefs.edit().putString("SIMPLIFIED_ENTRANCE_CITY", simplifiedEntranceCity).apply()
    }

    fun setSimplifiedEntranceWithoutGeo(simplifiedEntranceWithoutGeo: Boolean) {
        prefs.edit().putBoolean("SIMPLIFIED_ENTRANCE_WITHOUT_GEO", simplifiedEntranceWithoutGeo)
            .apply()
    }

    fun setSimplifiedEntranceCityViaLocation(simplifiedEntranceCityViaLocation: Boolean) {
        prefs.edit().putBoolean("SIMPLIFIED_ENTRANCE_CITY_VIA_LOCATION", simplifiedEntranceCityViaLocation).apply()
    }

    /**
     * показывать ли запрос геоданных сразу
     */
    fun setSimplifiedEntranceShowGeoImmediately(simplifiedEntranceWithoutGeo: Boolean) {
        prefs.edit().putBoolean(
            "SIMPLIFIED_ENTRANCE_SHOW_GEO_IMMEDIATELY",
            simplifiedEntranceWithoutGeo
        ).apply()
    }

    fun setOneLinkQuery(oneLinkQuery: String?) {
        prefs.edit().putString("KEY_ONE_LINK_QUERY", oneLinkQuery).apply()
    }

    fun setReviewTagsAndTitles(reviewTagsAndTitles: String?) {
        prefs.edit().putString("review_tags_and_titles", reviewTagsAndTitles).apply()
    }

    fun setHidedOrders(hided: String?) {
        val editor = prefs.edit()
        editor.putString("hided_orders", hided)
        editor.apply()
    }

    fun setSwipeCount(swipe_count: Int) {
        val editor = prefs.edit()
        editor.putInt("swipe_count", swipe_count)
        editor.apply()
    }

    fun setServerTimeDelta(delta: Long) {
        prefs.edit().putLong("server_time_delta", delta).apply()
    }

    fun setReportedOrders(value: String?) {
        val editor = prefs.edit()
        editor.putString("reported_orders", value)
        editor.apply()
    }

    fun setPreferencesVersion(preferences_version: Int) {
        val editor = prefs.edit()
        editor.putInt("preferences_version", preferences_version)
        editor.apply()
    }

    fun setGalvenorDeviceUuid(galvenorDeviceUuid: String?) {
        prefs.edit().putString("GALVENOR_DEVICE_UUID", galvenorDeviceUuid).apply()
    }

    /**
     * A null argument is stored as "{}", so getJson afterwards returns an empty object rather than
     * null.
     */
    fun setVars(vars: JSONObject?) {
        prefs.edit().putString("vars", vars?.toString() ?: "{}").apply()
    }

    fun setAuthorizationRequestPhoneWithCountryCode(authorizationRequestPhoneWithCountryCode: String?) {
        prefs.edit().putString(
            "AUTHORIZATION_REQUEST_PHONE_WITH_COUNTRY_CODE",
            authorizationRequestPhoneWithCountryCode
        ).apply()
    }

    fun setAuthorizationRequestPhone(authorizationRequestPhone: String?) {
        val editor = prefs.edit()
        editor.putString("authorization_request_phone", authorizationRequestPhone)
        editor.apply()
    }

    fun setReviewDialogShowed(reviewDialogShowed: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("review_dialog_showed", reviewDialogShowed)
        editor.apply()
    }

    /**
     * This reads the current count through the getter and writes that value plus one. For example,
     * a stored 2 becomes 3, and the first call on a fresh install writes 1.
     */
    fun incrementInAppReviewDialogShowedCount() {
        val newCount = inAppReviewDialogShowedCount + 1
        prefs.edit().putInt("IN_APP_REVIEW_DIALOG_SHOWED_COUNT_KEY", newCount).apply()
    }

    fun setShareDialogShowedCount(share_dialog_showed_count: Int) {
        val editor = prefs.edit()
        editor.putInt("share_dialog_showed_count", share_dialog_showed_count)
        editor.apply()
    }

    fun setFcmTokenToServerSendTime(time: Long) {
        val editor = prefs.edit()
        editor.putLong("fcm_token_to_server_send_time", time)
        editor.apply()
    }

    fun setServerTime(time: Long) {
        val editor = prefs.edit()
        editor.putLong("server_time", time)
        editor.apply()
    }

    fun setIdfa(idfa: String?) {
        val editor = prefs.edit()
        editor.putString("idfa", idfa)
        editor.apply()
    }

    fun setOnTheWayUsageCount(onTheWayUsageCount: Int) {
        prefs.edit().putInt("KEY_ON_THE_WAY_USAGE_COUNT", onTheWayUsageCount).apply()
    }

    fun setTrainingScrollButtonPrices(showed: Int) {
        prefs.edit().putInt("TRAINING_SCROLL_BUTTON_PRICES", showed).apply()
    }

    fun setIntercityDoneDialogShowed(showed: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("intercity_done_dialog_showed", showed)
        editor.apply()
    }

    fun setClientState(value: String?) {
        val editor = prefs.edit()
        editor.putString("client_state", value)
        editor.apply()
    }

    fun setDriverState(value: String?) {
        val editor = prefs.edit()
        editor.putString("driver_state", value)
        editor.apply()
    }

    /**
     * The list must not be null, or !! throws NullPointerException before anything is saved. The
     * new pages are merged into the stored set, so duplicates collapse. For example, stored
     * ["a","b"] plus ["b","c"] saves {a, b, c}.
     */
    fun addShowedTutorialPages(mode: String, module: String, showedTutorialPages: ArrayList<String>?) {
        val pages = getShowedTutorialPages(mode, module)
        pages.addAll(showedTutorialPages!!)
        saveShowedTutorialPages(mode, module, pages)
    }

    /**
     * The key joins mode and module with underscores, so mode "client" and module "city" read
     * "client_city_showedtutorialpages". Stored text that cannot be parsed is logged and yields an
     * empty set. Each call returns a new mutable set, so changing it does not touch storage until
     * it is saved.
     */
    fun getShowedTutorialPages(mode: String, module: String): HashSet<String> {
        val result = prefs.getString("${mode}_${module}_showedtutorialpages", "[]")
        val ret = HashSet<String>()
        try {
            val array = JSONArray(result)
            for (i in 0 until array.length()) {
                ret.add(array.getString(i))
            }
        } catch (ex: JSONException) {
            Logger2.logger.d(ex)
        }

        return ret
    }

    /**
     * The id is stored under a key that itself contains the id. getCustomTutorialId with the same
     * three arguments therefore returns that id once it is set, and "" before.
     */
    fun setCustomTutorialId(mode: String, module: String, id: String) {
        val editor = prefs.edit()
        editor.putString(getTutorialKey(mode, module, id), id)
        editor.apply()
    }

    fun getCustomTutorialId(mode: String, module: String, id: String): String? {
        return prefs.getString(getTutorialKey(mode, module, id), "")
    }

    /**
     * The parts are joined without separators: mode "driver", module "city" and id "7" give
     * "lorvovio7_custom_tutorial_id".
     */
    private fun getTutorialKey(mode: String, module: String, id: String): String {
        // For example, mode "a", module "b" and id "c" produce "abc_custom_tutorial_id".
        return "$mode$module${id}_custom_tutorial_id"
    }

    /**
     * This reads the private count below and writes it back plus one. A fresh install goes from 0
     * to 1.
     */
    fun incrementClientCityDoneCount() {
        val count = clientCityDoneCount + 1
        val editor = prefs.edit()
        editor.putInt("client_city_done_count", count)
        editor.apply()
    }

    private val clientCityDoneCount: Int
        get() = prefs.getInt("client_city_done_count", 0)

    /**
     * The contains check skips opening an editor when the flag was never stored.
     */
    fun clearBankCardNoticeShowed() {
        if (prefs.contains("bank_card_notice_showed")) {
            prefs.edit().remove("bank_card_notice_showed").apply()
        }
    }

    /**
     * Each coordinate is checked and removed on its own, so a lone X or a lone Y is still cleared.
     */
    fun clearOverlayButtonPosition() {
        if (prefs.contains("OVERLAY_BUTTON_POSITION_X")) {
            prefs.edit().remove("OVERLAY_BUTTON_POSITION_X").apply()
        }

        if (prefs.contains("OVERLAY_BUTTON_POSITION_Y")) {
            prefs.edit().remove("OVERLAY_BUTTON_POSITION_Y").apply()
        }
    }

    fun clearIdfa() {
        if (prefs.contains("idfa")) {
            prefs.edit().remove("idfa").apply()
        }
    }

    /**
     * The set is written as JSON array text, which getShowedTutorialPages parses back. Element
     * order follows the set's iteration order and is not preserved.
     */
    private fun saveShowedTutorialPages(mode: String, module: String, showedTutorialPages: Set<String>) {
        val commaSepValueBuilder = JSONArray()

        for (page in showedTutorialPages) {
            commaSepValueBuilder.put(page)
        }

        val editor = prefs.edit()
        editor.putString("${mode}_${module}_showedtutorialpages", commaSepValueBuilder.toString())
        editor.apply()
    }

    companion object {
        /**
         * This holds the first instance created. Later getInstance calls reuse it and ignore the
         * Context they pass.
         */
        private var instance: AppPreferences? = null

        /**
         * Only the first call builds the object from its context. Every later call returns that
         * same object.
         */
        fun getInstance(context: Context): AppPreferences {
            var instance: AppPreferences? = this.instance

            if (instance == null) {
                instance = AppPreferences(context)
                this.instance = instance
            }

            return instance
        }
    }

    /**
     * Returns 0 until setRetryCount has stored a value.
     */
    fun getRetryCount(): Int = prefs.getInt("retry_count", 0)

    fun setRetryCount(count: Int) {
        val editor = prefs.edit()
        editor.putInt("retry_count", count)
        editor.apply()
    }
}
