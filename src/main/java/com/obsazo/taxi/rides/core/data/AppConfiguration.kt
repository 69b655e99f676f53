/*
 * Holds the app's server-driven settings in fields and mirrors most of them into AppConfigPrefs so
 * they survive restarts. The init block loads fields from those prefs, runs the prefs migration,
 * replays the stored vars JSON and rebuilds the social networks list from its cached JSON.
 * applyConfig takes fresh server data. It walks the "config" object key by key through the private
 * setters, which write the field and prefs together, and then passes "vars" to updateVars for near
 * cities and banners. Full mode and notifications are held as pending values that reach prefs only
 * when save or commit is called.
 */
package com.obsazo.taxi.rides.core.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.di2.ComponentHolder
import app.featuretoggle.FeatureTogglesRepository
import app.prefs.AppConfigPrefs
import app.session.PreferencesDelegate
import app.session.PreferencesVersionCheckHelperDelegate
import app.session.SncDelegate
import app.theme.isNightMode
import app.theme.toUiNightMode
import app.util.RequirementLevel
import app.util.DateUtils.nullIfNullString
import app.util.DateUtils.parseBoolean
import app.util.DateUtils.parseRoundedInt
import com.obsazo.taxi.rides.core.data.data.BannerData
import com.obsazo.taxi.rides.core.data.data.SocialNetwork
import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import logging.Logger as Logger2

class AppConfiguration(
    private val context: Context,
    preferencesVersionCheckHelperDelegate: PreferencesVersionCheckHelperDelegate,
    preferencesDelegate: PreferencesDelegate,
    private val sncDelegate: SncDelegate,
    private val gson: Gson,
    private val featureTogglesRepository: FeatureTogglesRepository
) {

    /**
     * Most setters below write through to this store, and several getters read it directly rather
     * than a field.
     */
    private val prefs = AppConfigPrefs.getInstance(context)

    @field:JsonFieldName("calltype")
    private var callType: String? = null
    @field:JsonFieldName("distance_units")
    private var distanceUnits: String?
    @field:JsonFieldName("email_fill_on_card_add")
    var emailFillOnCardAdd: RequirementLevel? = null
        private set
    @field:JsonFieldName("email_required")
    private var emailRequired: Boolean = false
    @field:JsonFieldName("gender_enabled")
    private var genderEnabled: Boolean = false
    private var keepScreenOnCache: Boolean? = null
    private var lastCheckTimeSoftStableVersion: Long
    @field:JsonFieldName("map_type")
    private var mapType: String? = null
    @field:JsonFieldName("swrveMarketingPushToggleShow")
    private var marketingPushEnabled: Boolean = false

    @field:JsonFieldName("nearCities")
    var nearCities: ArrayList<CityData>? = null
    @field:JsonFieldName("offer_approve")
    private var offerApproveRequired: Boolean = false
    @field:JsonFieldName("is_passport_id_enabled")
    private var passportIdEnabled: Boolean = false
    @field:JsonFieldName("passport_id_placeholder")
    var passportIdPlaceholder: String? = null
        private set
    @field:JsonFieldName("setlocationperiod")
    private var setLocationPeriod: Int
    /**
     * Null means not loaded yet; isShowClientRating fills it from prefs on the first read.
     */
    @field:JsonFieldName("show_client_rating")
    private var showClientRating: Boolean? = null
    /**
     * Not null after init: setSocialNetworks substitutes an empty list, and parseSocialNetworks
     * always assigns a list.
     */
    var socialNetworks: List<SocialNetwork>? = null
        private set
    @field:JsonFieldName("soft_update_version")
    private var softUpdateVersion: String? = null
    @field:JsonFieldName("softwarepage")
    private var softwarePage: String? = null
    @field:JsonFieldName("sort")
    private var sortBy: String? = null
    @field:JsonFieldName("soundtype")
    private var soundType: String? = null
    @field:JsonFieldName("time_format")
    private var timeFormat: String?
    @field:JsonFieldName("tile_url")
    private var tileUrl: String? = null
    /**
     * Kept only in memory, so it is false in each new instance until a config containing the key
     * is applied.
     */
    @field:JsonFieldName("toggleNavigatorDialog")
    private var toggleNavigatorDialog = false
    @field:JsonFieldName("banners")
    var banners: ArrayList<BannerData>? = null
        @JvmName("bannersList") get
        private set

    /**
     * Builds the social networks list from a config array, replaces the field with it and caches
     * it as JSON in prefs, which the next init reads back through setSocialNetworks.
     */
    private fun parseSocialNetworks(socialNetworksJsonArray: JSONArray) {
        val socialNetworkList = mutableListOf<SocialNetwork>()

        for (i in 0 until socialNetworksJsonArray.length()) {
            // Each element has its own try, so a malformed entry is logged and skipped and the
            // rest are still read.
            try {
                val socialNetworkJson = socialNetworksJsonArray.getJSONObject(i)
                val name = if (socialNetworkJson.has("name")) {
                    socialNetworkJson.getString("name")
                } else {
                    null
                }

                val iconUrl = if (socialNetworkJson.has("icon_url")) {
                    socialNetworkJson.getString("icon_url")
                } else {
                    null
                }

                val url = if (socialNetworkJson.has("url")) socialNetworkJson.getString("url") else null

                val deeplink = if (socialNetworkJson.has("deeplink")) {
                    socialNetworkJson.getString("deeplink")
                } else {
                    null
                }

                // An entry needs at least one way to open it: a url or a deeplink.
                val hasLink = !url.isNullOrEmpty() || !deeplink.isNullOrEmpty()

                // For example, {name "A", icon_url "i", deeplink "d"} is kept with url null, while
                // {name "A", icon_url "i"} is dropped because it has no link.
                if (name.isNullOrEmpty().not() && iconUrl.isNullOrEmpty().not() && hasLink) {
                    socialNetworkList.add(
                        SocialNetwork(
                            name = name.orEmpty(),
                            iconUrl = iconUrl.orEmpty(),
                            url = url,
                            deeplink = deeplink
                        )
                    )
                }
            } catch (e: JSONException) {
                Logger2.d(e)
            }
        }

        // The list is replaced even when it is empty, so a config without usable entries clears
        // both memory and the cached JSON.
        this.socialNetworks = socialNetworkList
        prefs.socialNetworksRaw = gson.toJson(socialNetworkList)
    }

    /**
     * Null input leaves near cities and banners untouched. A present object that lacks either key
     * clears that list by passing null. Both steps share one try, so an error reading nearCities
     * also skips the banner update.
     */
    private fun updateVars(varsJsonObject: JSONObject?) {
        if (varsJsonObject == null) return
        try {
            if (varsJsonObject.has("nearCities")) {
                updateNearCities(varsJsonObject.getJSONArray("nearCities"))
            } else {
                updateNearCities(null)
            }

            if (varsJsonObject.has("banners")) {
                // Banners sit one level down, in the items array of the banners object.
                updateBanners(varsJsonObject.getJSONObject("banners").getJSONArray("items"))
            } else {
                updateBanners(null)
            }
        } catch (e: JSONException) {
            Logger2.d(e)
        }
    }

    /**
     * Order of steps: fields are loaded from prefs first, then the prefs migration runs, then the
     * stored vars JSON is replayed (this also rewrites the cached banners), then feature toggles
     * are reset and the social networks list is restored.
     */
    init {
        lastCheckTimeSoftStableVersion = prefs.lastCheckTimeSoftStableVersion
        marketingPushEnabled = prefs.isMarketingPushEnabled
        mapType = prefs.mapType
        setLocationPeriod = prefs.setLocationPeriod
        sortBy = prefs.lorvoVioOrdersSort
        tileUrl = prefs.tileUrl
        softUpdateVersion = prefs.softUpdateVersion
        soundType = prefs.soundType
        // Distance units and time format start from fixed defaults rather than prefs. Their
        // getters still prefer a non-empty prefs value.
        distanceUnits = "metric"
        timeFormat = "24h"
        emailRequired = prefs.isEmailRequired
        offerApproveRequired = prefs.offerApproveRequired
        genderEnabled = prefs.isGenderEnabled
        passportIdEnabled = prefs.isPassportIdEnabled
        softwarePage = prefs.software
        callType = prefs.callType
        preferencesVersionCheckHelperDelegate.migrate()
        updateVars(preferencesDelegate.getJson())
        featureTogglesRepository.reset()
        setSocialNetworks(prefs.socialNetworksRaw)
    }

    companion object {
        private var debug = false

        fun setDebug(debug: Boolean) {
            Companion.debug = debug
        }
    }

    /**
     * This setter and the similar private ones below update the field and prefs in one call, so
     * the two stay in step.
     */
    private fun setEmailRequired(emailRequired: Boolean) {
        this.emailRequired = emailRequired
        prefs.isEmailRequired = emailRequired
    }

    private fun setGenderEnabled(genderEnabled: Boolean) {
        this.genderEnabled = genderEnabled
        prefs.isGenderEnabled = genderEnabled
    }

    private fun setTileUrl(tileUrl: String?) {
        this.tileUrl = tileUrl
        prefs.tileUrl = tileUrl
    }

    private fun setMapType(mapType: String?) {
        this.mapType = mapType
        prefs.mapType = mapType
    }

    private fun setOfferApproveRequired(offerApproveRequired: Boolean) {
        this.offerApproveRequired = offerApproveRequired
        prefs.offerApproveRequired = offerApproveRequired
    }

    private fun setPassportIdEnabled(passportIdEnabled: Boolean) {
        this.passportIdEnabled = passportIdEnabled
        prefs.isPassportIdEnabled = passportIdEnabled
    }

    private fun setShowClientRating(showClientRating: Boolean) {
        this.showClientRating = showClientRating
        prefs.isShowClientRating = showClientRating
    }

    private fun setSocialNetworks(socialNetworksRaw: String?) {
        val type = object : TypeToken<List<SocialNetwork>>() {}.type
        // Gson returns null for null input, so a missing cache becomes an empty list rather than
        // null.
        val socialNetworks = gson.fromJson<List<SocialNetwork>>(socialNetworksRaw, type)
        this.socialNetworks = if (socialNetworks == null) {
            ArrayList()
        } else {
            socialNetworks
        }
    }

    /**
     * Called only from applyConfig, at the start of each config that contains a "config" object.
     */
    private fun onSncStart() {
        sncDelegate.onStart()
    }

    private fun onSncPause() {
        sncDelegate.onPause()
    }

    fun refreshAvatarShowingEnabled() {
        setAvatarShowingEnabled(prefs.avatarShowingEnabled)
    }

    fun refreshKeepScreenOn() {
        keepScreenOnCache = prefs.keepScreenOn
    }

    fun refreshNewOrderSoundEnabled() {
        setNewOrderSoundEnabled(prefs.isNewOrderSoundEnabled)
    }

    fun isNightModeEnabled(): Boolean = context.isNightMode()

    fun isAvatarShowingEnabled() = prefs.avatarShowingEnabled

    fun isMarketingPushEnabled() = marketingPushEnabled

    fun isNewOrderSoundEnabled() = prefs.isNewOrderSoundEnabled

    /**
     * After the first call the cached field is served. Comparing with true turns a null into
     * false.
     */
    fun isShowClientRating(): Boolean {
        if (showClientRating == null) {
            showClientRating = prefs.isShowClientRating
        }
        return showClientRating == true
    }

    fun setAvatarShowingEnabled(avatarShowingEnabled: Boolean) {
        prefs.avatarShowingEnabled = avatarShowingEnabled
    }

    /**
     * Whatever getBannerDataArrayList returns for the given array, including for null, replaces
     * banners and is cached in prefs as JSON.
     */
    fun updateBanners(bannerJSONArray: JSONArray?) {
        banners = BannerData.getBannerDataArrayList(bannerJSONArray)
        prefs.setBanners(gson.toJson(banners))
    }

    fun setCallType(callType: String?) {
        this.callType = callType
        prefs.callType = callType
    }

    /**
     * applyConfig passes false, so server units stay in memory only and a value saved in prefs
     * keeps winning in getDistanceUnits. For example, with prefs "imperial" and config "metric",
     * the getter returns "imperial".
     */
    fun setDistanceUnits(distanceUnits: String?, saveToPreferences: Boolean) {
        this.distanceUnits = distanceUnits
        if (saveToPreferences) {
            prefs.distanceUnits = distanceUnits
        }
    }

    fun getSortBy(): String? = sortBy

    fun setSortBy(sortBy: String) {
        // Prefs are written only when the value changes, so setting the current sort again causes
        // no write.
        if (this.sortBy != sortBy) {
            this.sortBy = sortBy
            prefs.lorvoVioOrdersSort = sortBy
        }
    }

    /**
     * Not written to prefs here; after a restart the list comes back only when init replays the
     * stored vars JSON.
     */
    fun updateNearCities(nearCitiesJSONArray: JSONArray?) {
        nearCities = CityData.getCityDataArrayList(nearCitiesJSONArray)
    }

    fun getFirstNearCity(): CityData? {
        // Returns null for a null or empty list, otherwise the first city.
        return if (!nearCities.isNullOrEmpty()) nearCities?.get(0) else null
    }

    fun getLastCheckTimeSoftStableVersion(): Long = lastCheckTimeSoftStableVersion

    fun setLastCheckTimeSoftStableVersion(lastCheckTimeSoftStableVersion: Long) {
        this.lastCheckTimeSoftStableVersion = lastCheckTimeSoftStableVersion
        prefs.lastCheckTimeSoftStableVersion = lastCheckTimeSoftStableVersion
    }

    fun setLastTimeOfProfileInfoFetch(timestampMs: Long) {
        prefs.setLastTimeOfProfileInfoFetch(timestampMs)
    }

    fun getLocaleString(): String? = prefs.locale

    fun setLocaleString(localeString: String?) {
        // A null locale is stored as an empty string.
        prefs.locale = localeString.orEmpty()
    }

    fun setMarketingPushEnabled(marketingPushEnabled: Boolean) {
        this.marketingPushEnabled = marketingPushEnabled
        prefs.isMarketingPushEnabled = marketingPushEnabled
    }

    fun getBanners(): ArrayList<BannerData>? = banners

    fun setNewOrderSoundEnabled(soundEnabled: Boolean) {
        prefs.isNewOrderSoundEnabled = soundEnabled
    }

    // A value saved in the preferences takes precedence over the one from the config
    fun getDistanceUnits(): String? = if (prefs.distanceUnits.isNullOrEmpty()) {
        distanceUnits
    } else {
        prefs.distanceUnits
    }

    fun isToggleNavigatorDialog(): Boolean {
        return toggleNavigatorDialog
    }

    fun isEmailRequired(): Boolean = emailRequired

    fun isGeoShowed(): Boolean {
        return prefs.geoShowed
    }

    fun isOfferApproveRequired(): Boolean = offerApproveRequired

    fun isPassportIdEnabled(): Boolean = passportIdEnabled

    fun isPermissionScreenShowed(): Boolean {
        return prefs.isPermissionScreenShowed
    }

    fun markGeoShowed() {
        // One-way flag: nothing in this class clears it.
        prefs.geoShowed = true
    }

    fun markPermissionScreenShowed() {
        prefs.isPermissionScreenShowed = true
    }

    fun getUniqueDeviceIdentifier(): String? {
        return prefs.getUniqueDeviceId()
    }

    /**
     * All work shares one try on Exception, so a failure at any key keeps the settings applied
     * before it and skips every later one, vars included. Most keys are guarded by has and stay as
     * they were when absent. show_client_rating, is_passport_id_enabled, calltype and
     * social_networks are instead reset to false, null or empty when absent.
     */
    fun applyConfig(jsonObject: JSONObject) {
        try {
            if (jsonObject.has("config")) {
                val config = jsonObject.getJSONObject("config")
                if (config.has("soft_update_version")) {
                    this.setSoftUpdateVersion(
                        nullIfNullString(
                            config.getString("soft_update_version")
                        )
                    )
                }
                // The start call always runs. Pause follows only when the stored review tags hash
                // differs from the new one. The new hash is not saved here;
                // setReviewTagsAndTitlesHash does that.
                this.onSncStart()
                if (config.has("reviewtagshash")) {
                    val newHash = nullIfNullString(config.getString("reviewtagshash"))
                    if (getReviewTagsAndTitlesHash() != newHash) this.onSncPause()
                }
                if (config.has("soundtype")) {
                    this.setSoundType(nullIfNullString(config.getString("soundtype")))
                }
                // optString yields an empty string for a missing key, so map type and tile url are
                // written on every config, unlike the keys guarded by has.
                this.setMapType(nullIfNullString(config.optString("map_type")))
                if (config.has("setlocationperiod")) {
                    this.setSetLocationPeriod(
                        parseRoundedInt(
                            config.getString("setlocationperiod")
                        )
                    )
                }
                this.setTileUrl(nullIfNullString(config.optString("tile_url")))
                if (config.has("distance_units")) {
                    // Passing false keeps the server value out of prefs, so a saved user choice
                    // still takes precedence.
                    this.setDistanceUnits(
                        nullIfNullString(
                            config.getString("distance_units")
                        ), false
                    )
                }
                if (config.has("time_format")) {
                    this.setTimeFormat(
                        nullIfNullString(
                            config.getString("time_format")
                        ), false
                    )
                }
                if (config.has("show_client_rating")) {
                    this.setShowClientRating(
                        parseBoolean(
                            config.getString("show_client_rating")
                        )
                    )
                } else {
                    this.setShowClientRating(false)
                }
                if (config.has("email_required")) {
                    this.setEmailRequired(parseBoolean(config.getString("email_required")))
                }
                if (config.has("offer_approve")) {
                    this.setOfferApproveRequired(parseBoolean(config.getString("offer_approve")))
                }
                if (config.has("gender_enabled")) {
                    this.setGenderEnabled(parseBoolean(config.getString("gender_enabled")))
                }
                if (config.has("is_passport_id_enabled")) {
                    this.setPassportIdEnabled(parseBoolean(config.getString("is_passport_id_enabled")))
                } else {
                    this.setPassportIdEnabled(false)
                }
                if (config.has("passport_id_placeholder")) {
                    // Kept only in memory and changed only when the key is present.
                    this.passportIdPlaceholder = nullIfNullString(config.getString("passport_id_placeholder"))
                }
                if (config.has("softwarepage")) {
                    this.setSoftwarePage(nullIfNullString(config.getString("softwarepage")))
                }
                if (config.has("calltype")) {
                    this.setCallType(nullIfNullString(config.getString("calltype")))
                } else {
                    this.setCallType(null)
                }

                // The value is read as a string and parsed as a JSON array. A value that is not an
                // array throws, and the outer catch then skips social networks and every step
                // after them.
                if (config.has("toggles")) {
                    val togglesJson = config.getString("toggles")
                    featureTogglesRepository.updateToggles(
                        Json.parseToJsonElement(togglesJson).jsonArray
                    )
                }

                if (config.has("social_networks")) {
                    val socialNetworks = config.getJSONArray("social_networks")
                    parseSocialNetworks(socialNetworks)
                } else {
                    // An absent key passes an empty array, which clears the list and its cached
                    // copy.
                    parseSocialNetworks(JSONArray())
                }

                if (config.has("toggleNavigatorDialog")) {
                    // getBoolean is used here instead of parseBoolean, and the result is not saved
                    // to prefs.
                    this.toggleNavigatorDialog = config.getBoolean("toggleNavigatorDialog")
                }

                if (config.has("swrveMarketingPushToggleShow")) {
                    this.setMarketingPushEnabled(
                        parseBoolean(
                            config.getString("swrveMarketingPushToggleShow")
                        )
                    )
                }

                // optInt gives 0 for a missing key, so fromValue always receives a number.
                emailFillOnCardAdd = RequirementLevel.fromValue(config.optInt("email_fill_on_card_add"))
            }
            if (jsonObject.has("vars")) {
                this.updateVars(jsonObject.getJSONObject("vars"))
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }

    fun getReviewTagsAndTitlesHash(): String? = prefs.reviewTagsAndTitlesHash

    fun setReviewTagsAndTitlesHash(reviewTagsAndTitlesHash: String?) {
        prefs.reviewTagsAndTitlesHash = reviewTagsAndTitlesHash
    }

    fun getKeepScreenOn(): Boolean? = prefs.keepScreenOn

    fun getSetLocationPeriod(): Int = setLocationPeriod

    fun setSetLocationPeriod(setLocationPeriod: Int) {
        this.setLocationPeriod = setLocationPeriod
        prefs.setLocationPeriod = setLocationPeriod
    }

    fun getSoftwarePage(): String? = softwarePage

    fun setSoftwarePage(softwarePage: String?) {
        this.softwarePage = softwarePage
        prefs.software = softwarePage
    }

    fun getSoftUpdateVersion(): String? = softUpdateVersion

    fun setSoftUpdateVersion(softUpdateVersion: String?) {
        this.softUpdateVersion = softUpdateVersion
        prefs.softUpdateVersion = softUpdateVersion
    }

    fun getSoundType(): String? = soundType

    fun setSoundType(soundType: String?) {
        prefs.soundType = soundType
        this.soundType = soundType
    }

    fun getTileUrl(): String? = tileUrl

    fun getGeoPermShowedTimes(): Int {
        return prefs.geoPermShowedTimes
    }

    fun setGeoPermShowedTimes(showedTimes: Int) {
        prefs.geoPermShowedTimes = showedTimes
    }
    
    /**
     * Saves the choice and applies it to the whole app at once through AppCompatDelegate.
     */
    fun setThemeModeType(type: ThemeModeType) {
        prefs.themeModeType = type
        AppCompatDelegate.setDefaultNightMode(type.toUiNightMode())
    }

    fun getThemeModeType(): ThemeModeType {
        return prefs.themeModeType
    }

    fun setTimeFormat(timeFormat: String?, saveToPreferences: Boolean) {
        this.timeFormat = timeFormat
        if (saveToPreferences) {
            prefs.timeFormat = timeFormat
        }
    }

    /**
     * Uses the same precedence as getDistanceUnits: a non-empty prefs value wins. For example,
     * prefs "12h" beats the field's "24h" default.
     */
    fun getTimeFormat(): String? = if (prefs.timeFormat.isNullOrEmpty()) {
        timeFormat
    } else {
        prefs.timeFormat
    }

    /** The city the configuration holds for the device's place: the first of its near cities. */
    val savedCity: CityData? get() = getFirstNearCity()

    /**
     * Null means not set since construction, and the getters then fall back to prefs.
     */
    private var fullMode: Boolean? = null
    private var notificationsEnabled: Boolean? = null

    /** The driver's city orders shown in full rather than compact. A set value lasts once saved. */
    fun isFullMode(): Boolean = fullMode ?: prefs.isFullMode

    /**
     * Held only in memory until save or commit writes it.
     */
    fun setFullMode(fullMode: Boolean) {
        this.fullMode = fullMode
    }

    fun isNotificationsEnabled(): Boolean = notificationsEnabled ?: prefs.isNotificationsEnabled

    fun setNotificationsEnabled(enabled: Boolean) {
        notificationsEnabled = enabled
    }

    /** Writes the values set since the last save to the prefs. */
    fun save() {
        // Each value is written only if it was set. Afterwards it stays in memory and keeps taking
        // precedence over prefs.
        fullMode?.let { prefs.isFullMode = it }
        notificationsEnabled?.let { prefs.isNotificationsEnabled = it }
    }

    fun commit() = save()

    /** Whether the order chat is offered: the chat_enabled of the user's city; absent counts as not offered. */
    val isChatAvailable: Boolean?
        get() = (context.applicationContext as ComponentHolder).appComponent.getUser().getCity()?.isChatEnabled
}
