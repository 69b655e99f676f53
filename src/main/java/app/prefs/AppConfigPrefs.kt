/*
 * Keeps app settings in one private SharedPreferences file behind a shared instance from get or
 * getInstance. Every property reads its key with a fixed default on each access and writes back
 * through an editor with apply, so no value is cached in this class. Some keys hold JSON text,
 * which dynamicRouters parses, and the clear methods and migrateNightMode delete or convert stored
 * entries. Building the instance writes the geo flag to false.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import androidx.core.content.edit

import com.obsazo.taxi.rides.core.data.data.ThemeModeType

import org.json.JSONArray

import logging.Logger

import java.util.UUID

class AppConfigPrefs private constructor(context: Context) {
    
    private val prefs: SharedPreferences = 
        context.getSharedPreferences("AppConfigurationPreferences", Context.MODE_PRIVATE)


    companion object {
        /**
         * Returns the cached instance when one is set; otherwise it builds one over the
         * preferences file and caches it.
         */
        @Synchronized
        fun get(context: Context): AppConfigPrefs =
            instance ?: AppConfigPrefs(context).also { instance = it }

        // Delegates to get, so both names return the same cached instance.
        fun getInstance(context: Context): AppConfigPrefs = get(context)

        // Set by the first get call; later calls reuse it and do not use their Context.
        private var instance: AppConfigPrefs? = null
        // Legacy key, read only by migrateNightMode, which converts it and then removes it.
        private const val nightModeKey: String = "nightmode_enabled"
        private const val nightModeDefault: Boolean = false
        // Fallback for themeModeType when nothing is stored or the stored name matches no
        // constant.
        private val defaultThemeMode: ThemeModeType = ThemeModeType.SYSTEM_MODE
    }

    // Properties
    var distanceUnits: String?
        get() = prefs.getString("distanceunits", "")
        set(value) = prefs.edit { putString("distanceunits", value) }

    /**
     * No setter here; reads true until the keepscreen key is written.
     */
    val keepScreenOn: Boolean
        get() = prefs.getBoolean("keepscreen", true)

    var avatarShowingEnabled: Boolean
        get() = prefs.getBoolean("avatar_showing_enabled", true)
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("avatar_showing_enabled", value)
            editor.apply()
        }

    var tileUrl: String?
        get() = prefs.getString("tile_url", "")
        set(value) {
            val editor = prefs.edit()
            editor.putString("tile_url", value)
            editor.apply()
        }

    /**
     * Defaults to empty-array text, so a JSON parser reading it before any save gets no entries
     * instead of failing.
     */
    var socialNetworksRaw: String?
        get() = prefs.getString("social_networks_raw", "[]")
        set(value) {
            prefs.edit { putString("social_networks_raw", value) }
        }

    var mapType: String?
        get() = prefs.getString("mapType", "osm")
        set(value) {
            prefs.edit { putString("mapType", value) }
        }

    /**
     * A null value removes the key, so the getter returns the empty-array default again.
     */
    var customHosts: String?
        get() = prefs.getString("CUSTOM_HOSTS", "[]")
        set(value) {
            val editor = prefs.edit()
            if (value != null) {
                editor.putString("CUSTOM_HOSTS", value)
            } else {
                editor.remove("CUSTOM_HOSTS")
            }
            editor.apply()
        }

    /**
     * Unlike the other string properties, an unset key reads as null.
     */
    var callType: String?
        get() = prefs.getString("call_type", null)
        set(value) {
            prefs.edit { putString("call_type", value) }
        }

    var setLocationPeriod: Int
        get() = prefs.getInt("setlocationperiod", 300)
        set(value) {
            val editor = prefs.edit()
            editor.putInt("setlocationperiod", value)
            editor.apply()
        }

    /**
     * Parses the stored JSON array on every read and returns its entries as strings. If parsing or
     * reading an element throws, the stored value is reset to an empty array and the throwable is
     * logged, and entries added before the failure stay in the result. Example: stored text "[a"
     * fails in the JSONArray constructor, so the result is empty and the next read sees "[]".
     */
    val dynamicRouters: List<String>
        get() {
            val result = mutableListOf<String>()
            try {
                val array = JSONArray(prefs.getString("DYNAMIC_ROUTERS", "[]"))
                for (i in 0 until array.length()) {
                    result.add(array.getString(i))
                }
            } catch (t: Throwable) {
                setDynamicRouters(null)
                Logger.d(t)
            }
            return result
        }

    /**
     * Stores the text unchecked, and null is written as an empty array rather than removing the
     * key. Malformed text is caught and reset only by the next dynamicRouters read.
     */
    fun setDynamicRouters(value: String?) {
        val editor = prefs.edit()
        if (value != null) {
            editor.putString("DYNAMIC_ROUTERS", value)
        } else {
            editor.putString("DYNAMIC_ROUTERS", "[]")
        }
        editor.apply()
    }

    /**
     * Typed as nullable but never reads as null: an unset key gives 0, and assigning null stores
     * 0.
     */
    var firstRunTime: Long?
        get() = prefs.getLong("FIRST_RUN_TIME_KEY", 0L)
        set(value) = prefs.edit { putLong("FIRST_RUN_TIME_KEY", value ?: 0L) }

    var geoPermShowedTimes: Int
        get() = prefs.getInt("COUNT_GEO_PERM_SHOWED_TIMES", 0)
        set(value) = prefs.edit { putInt("COUNT_GEO_PERM_SHOWED_TIMES", value) }

    var locale: String
        get() = prefs.getString("LOCALE_STRING_KEY", "") ?: ""
        set(value) = prefs.edit { putString("LOCALE_STRING_KEY", value) }

    var isMarketingPushEnabled: Boolean
        get() = prefs.getBoolean("marketing_push_enabled", false)
        set(value) = prefs.edit { putBoolean("marketing_push_enabled", value) }

    var isNewOrderSoundEnabled: Boolean
        get() = prefs.getBoolean("new_order_sound_enabled", false)
        set(value) {
            prefs.edit { putBoolean("new_order_sound_enabled", value) }
        }

    var soundType: String?
        get() = prefs.getString("soundtype", "sound")
        set(value) {
            prefs.edit { putString("soundtype", value) }
        }

    var software: String?
        get() = prefs.getString("software_page", "")
        set(value) {
            prefs.edit { putString("software_page", value) }
        }

    var timeFormat: String?
        get() = prefs.getString("timeformat", "")
        set(value) {
            prefs.edit { putString("timeformat", value) }
        }

    fun setLastTimeOfProfileInfoFetch(time: Long) {
        prefs.edit { putLong("last_time_of_profile_info_fetch", time) }
    }

    var lastCheckTimeSoftStableVersion: Long
        get() = prefs.getLong("lastCheckTimeSoftStableVersion", 0L)
        set(value) {
            val editor = prefs.edit()
            editor.putLong("lastCheckTimeSoftStableVersion", value)
            editor.apply()
        }

    var offerApproveRequired: Boolean
        get() = prefs.getBoolean("offer_approve_required", false)
        set(value) = prefs.edit { putBoolean("offer_approve_required", value) }

    /**
     * Its default of true is not seen through this class, because the init block below stores
     * false on construction.
     */
    var geoShowed: Boolean
        get() = prefs.getBoolean("SHOWED_GEO", true)
        set(value) = prefs.edit { putBoolean("SHOWED_GEO", value) }

    /**
     * Initializers run in declaration order, so prefs is already assigned here, and moving this
     * block above prefs would make it run before that assignment. It runs once for each
     * constructed instance, which get limits to its first call.
     */
    init {
        geoShowed = false
    }

    var softUpdateVersion: String?
        get() = prefs.getString("softUpdateVersion", "")
        set(value) {
            val editor = prefs.edit()
            editor.putString("softUpdateVersion", value)
            editor.apply()
        }

    var isShowClientRating: Boolean
        get() = prefs.getBoolean("show_client_rating", false)
        set(value) = prefs.edit { putBoolean("show_client_rating", value) }

    var isFirstApplicationRun: Boolean
        get() = prefs.getBoolean("first_application_run", true)
        set(value) = prefs.edit {
            putBoolean("first_application_run", value)
        }

    var isPassportIdEnabled: Boolean
        get() = prefs.getBoolean("is_passport_id_enabled", false)
        set(value) = prefs.edit { putBoolean("is_passport_id_enabled", value) }

    /**
     * A missing key makes the non-null assertion throw, and an unknown name makes valueOf throw;
     * both are caught and yield SYSTEM_MODE. The setter stores the constant name, which valueOf
     * reads back.
     */
    var themeModeType: ThemeModeType
        get() {
            val modeString = prefs.getString("theme_mode_type", null)
            return try {
                ThemeModeType.valueOf(modeString!!)
            } catch (e: Exception) {
                defaultThemeMode
            }
        }
        set(value) = prefs.edit { putString("theme_mode_type", value.name) }

    /**
     * The stored key differs from the property name; keep the key unchanged so values already
     * stored still match.
     */
    var lorvoVioOrdersSort: String?
        get() = prefs.getString("driver_city_orders_sort", "")
        set(value) {
            val editor = prefs.edit()
            editor.putString("driver_city_orders_sort", value)
            editor.apply()
        }

    var selectedNetworkConfigPos: Int
        get() = prefs.getInt("SELECTED_NETWORK_CONFIG_POS", 0)
        set(value) = prefs.edit { putInt("SELECTED_NETWORK_CONFIG_POS", value) }

    var isEmailRequired: Boolean
        get() = prefs.getBoolean("email_required", false)
        set(value) = prefs.edit { putBoolean("email_required", value) }

    var isGenderEnabled: Boolean
        get() = prefs.getBoolean("gender_enabled", true)
        set(value) = prefs.edit { putBoolean("gender_enabled", value) }

    var reviewTagsAndTitlesHash: String?
        get() = prefs.getString("reviewTagsAndTitlesHash", "")
        set(value) = prefs.edit { putString("reviewTagsAndTitlesHash", value) }

    var isPermissionScreenShowed: Boolean
        get() = prefs.getBoolean("PERMISSION_SCREEN_SHOWED", false)
        set(value) = prefs.edit { putBoolean("PERMISSION_SCREEN_SHOWED", value) }

    var isFirstLaunchLocaleChecked: Boolean
        get() = prefs.getBoolean("FIRST_LAUNCH_LOCALE_CHECKED_KEY", false)
        set(value) = prefs.edit {
            putBoolean("FIRST_LAUNCH_LOCALE_CHECKED_KEY", value)
        }

    // Methods
    fun setBanners(banners: String?) {
        if (!TextUtils.isEmpty(banners)) {
            prefs.edit { putString("banners", banners) }
        } else {
            prefs.edit { remove("banners") }
        }
    }

    /**
     * Checking contains first skips creating and applying an editor when the key is already
     * absent. The other clear methods below follow the same pattern.
     */
    fun clearIgnoreSoftUpdateVersion() {
        if (prefs.contains("ignoreSoftUpdateVersion")) {
            prefs.edit { remove("ignoreSoftUpdateVersion") }
        }
    }

    /**
     * Converts the legacy boolean into the string theme mode. True writes NIGHT_MODE, and false
     * leaves theme_mode_type untouched. In both cases the legacy key is removed in the same apply,
     * so a second call finds nothing to do. Example: nightmode_enabled=true gives
     * theme_mode_type=NIGHT_MODE, which themeModeType passes to valueOf.
     */
    fun migrateNightMode() {
        if (prefs.contains(nightModeKey)) {
            val editor = prefs.edit()
            if (prefs.getBoolean(nightModeKey, nightModeDefault)) {
                editor.putString("theme_mode_type", "NIGHT_MODE")
            }
            editor.remove(nightModeKey)
            editor.apply()
        }
    }

    fun clearNodes() {
        if (prefs.contains("NODES")) {
            prefs.edit { remove("NODES") }
        }
    }

    fun clearReasonsHash() {
        if (prefs.contains("reasonsHash")) {
            prefs.edit { remove("reasonsHash") }
        }
    }

    fun clearResourcesHash() {
        if (prefs.contains("RESOURCES_HASH_KEY")) {
            prefs.edit { remove("RESOURCES_HASH_KEY") }
        }
    }

    fun clearOverlayPermissionState() {
        if (prefs.contains("shortcut_button_enabled")) {
            prefs.edit { remove("shortcut_button_enabled") }
        }
        if (prefs.contains("overlay_permission_showed_key")) {
            prefs.edit { remove("overlay_permission_showed_key") }
        }
    }

    /**
     * Removes both tip keys in one edit whenever either key exists; remove returns the editor, so
     * the calls chain.
     */
    fun clearTips() {
        if (prefs.contains("tips") || prefs.contains("shown_tips")) {
            prefs.edit {
                remove("tips").remove("shown_tips")
            }
        }
    }

    /** The advice tips as the JSON list AdviceTipsManager reads; null while none are stored. */
    fun getAdviceTips(): String? = prefs.getString("tips", null)

    /** The JSON list of tips already shown, kept by AdviceTipsManager.saveToShowedTips. */
    fun getShowedTips(): String? = prefs.getString("shown_tips", null)

    /**
     * Passing null removes the key, after which getShowedTips returns null.
     */
    fun setShowedTips(value: String?) = prefs.edit { putString("shown_tips", value) }

    /**
     * Toggle keys are the given name with a feature_toggle_ prefix, so key "x" is stored as
     * feature_toggle_x. An absent key reads as false, and clearFeatureToggle returns the toggle to
     * that state.
     */
    fun isFeatureToggled(key: String): Boolean {
        return prefs.getBoolean("feature_toggle_$key", false)
    }

    fun enableFeatureToggle(key: String) {
        prefs.edit { putBoolean("feature_toggle_$key", true) }
    }

    fun clearFeatureToggle(key: String) {
        prefs.edit { remove("feature_toggle_$key") }
    }

    // Frozen Event
    fun isFrozenEventSent(event: String): Boolean {
        // One flag per event name under a FROZEN_EVENT_SENT_ prefix. It reads false until
        // setFrozenEventSent marks it, and no method in this class resets it.
        val key = "FROZEN_EVENT_SENT_$event"
        return prefs.getBoolean(key, false)
    }

    fun setFrozenEventSent(event: String) {
        val key = "FROZEN_EVENT_SENT_$event"
        prefs.edit { putBoolean(key, true) }
    }

    // Returns the stored device identifier, generating and storing a new one on first use
    @Synchronized
    fun getUniqueDeviceId(): String {
        // A stored empty string counts as missing. The method is synchronized on this instance, so
        // two first calls through the shared instance cannot both generate an id, and because
        // apply updates memory at once, the second call sees the first one's value.
        val storedId = prefs.getString("PREF_UNIQUE_DEVICE_IDENTIFIER", null)
        if (storedId != null && storedId.isNotEmpty()) {
            return storedId
        }
        val newId = UUID.randomUUID().toString()
        prefs.edit { putString("PREF_UNIQUE_DEVICE_IDENTIFIER", newId) }
        return newId
    }

    var isFullMode: Boolean
        get() = prefs.getBoolean("full_mode", true)
        set(value) = prefs.edit { putBoolean("full_mode", value) }

    var isNotificationsEnabled: Boolean
        get() = prefs.getBoolean("notifications_enabled", true)
        set(value) = prefs.edit { putBoolean("notifications_enabled", value) }
}
