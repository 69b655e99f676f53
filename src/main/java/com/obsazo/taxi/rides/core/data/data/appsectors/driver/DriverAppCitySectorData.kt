/*
 * Models the driver city sector: a config block of mostly optional flags, texts and limits, plus
 * three payment fields, each keyed for JSON through the aliased SerializedName annotation. Values
 * arrive two ways: inflateAppSector copies every field from another instance of this class after
 * the base implementation runs, while inflateVars reads only the payment fields from a raw
 * JSONObject under the "appcity" key. The top-level getters read through config and substitute a
 * fixed default when config or the field is null, so none of them returns null except
 * maxCustomPrice. ConfigData and Cabinet are inner classes, so each instance is tied to an
 * enclosing sector object.
 */
package com.obsazo.taxi.rides.core.data.data.appsectors.driver

import app.util.DateUtils

import com.google.gson.annotations.SerializedName as JsonFieldName

import com.obsazo.taxi.rides.core.data.data.AutoStartNextStageConfigData
import com.obsazo.taxi.rides.core.data.data.TutorialData
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData

import java.util.ArrayList

import org.json.JSONObject

import logging.Logger as Logger2

class DriverAppCitySectorData : AppSectorData() {

    @JsonFieldName("config")
    var config: ConfigData? = null
        private set

    @JsonFieldName("paymentenabled")
    var paymentEnabled: Boolean = false

    @JsonFieldName("paymenttext")
    var paymentText: String? = null

    @JsonFieldName("paymenturl")
    var paymentUrl: String? = null

    /**
     * Replaces rather than merges: the safe cast turns a null or other-typed argument into null,
     * so paymentEnabled falls back to false and the other three fields become null.
     */
    override fun inflateAppSector(sectorData: AppSectorData?) {
        super.inflateAppSector(sectorData)
        val dataAppCitySectorData : DriverAppCitySectorData? = sectorData as? DriverAppCitySectorData
        this.paymentEnabled = dataAppCitySectorData?.paymentEnabled?:false
        this.paymentText = dataAppCitySectorData?.paymentText
        this.paymentUrl = dataAppCitySectorData?.paymentUrl
        this.config = dataAppCitySectorData?.config
    }

    override fun inflateVars(jsonObjectVars: JSONObject?) {
        // Assignments run in the order paymentEnabled, paymentUrl, paymentText; if any JSON call
        // throws, the exception is logged and swallowed, so fields assigned before it keep their
        // new values and later ones keep their old ones.
        try {
            if (jsonObjectVars != null && jsonObjectVars.has("appcity")) {
                val appCityObject = jsonObjectVars.getJSONObject("appcity")
                // True only when the key exists and DateUtils.parseBoolean accepts its string; a
                // missing key gives false without parsing.
                paymentEnabled = appCityObject.has("paymentenabled") &&
                        DateUtils.parseBoolean(appCityObject.getString("paymentenabled"))
                // A missing key yields an empty string, not null, while a present key goes through
                // DateUtils.nullIfNullString.
                paymentUrl = if (appCityObject.has("paymenturl"))
                    DateUtils.nullIfNullString(appCityObject.getString("paymenturl"))
                else
                    ""

                // Same rule as paymentUrl: an absent key gives an empty string, a present one
                // passes through DateUtils.nullIfNullString.
                paymentText = if (appCityObject.has("paymenttext"))
                    DateUtils.nullIfNullString(appCityObject.getString("paymenttext"))
                else
                    ""
            } else {
                // Without an "appcity" entry all three payment fields reset, the texts to empty
                // strings rather than null.
                paymentEnabled = false
                paymentUrl = ""
                paymentText = ""
            }
        } catch (ex: Exception) {
            Logger2.e(ex, "Ошибка при inflate-е vars")
        }
    }

    /**
     * Setters are private and no member assigns them, so values stay as deserialized or at their
     * initial defaults; several flags are nullable and read through getters that pick the default.
     */
    inner class ConfigData {
        @JsonFieldName("autostart_im_here")
        var autoDriverArrivedData: AutoStartNextStageConfigData? = null

        @JsonFieldName("autostart_ride")
        var autoStartRideData: AutoStartNextStageConfigData? = null

        @JsonFieldName("automaticarrivaltime")
        private var automaticArrivalTime: Boolean? = null

        val isArrivalTimePickedAutomatically: Boolean
            get() = automaticArrivalTime ?: false

        @JsonFieldName("driverontheway")
        private var driverOnTheWay: Boolean? = null

        val isDriverOnTheWayEnabled: Boolean
            get() = driverOnTheWay ?: false

        @JsonFieldName("triggerurl")
        private var triggerurl: String? = null

        @JsonFieldName("sharetext")
        var shareText: String? = null
            private set

        @JsonFieldName("shareurl")
        private var shareurl: String? = null

        @JsonFieldName("triggerdialogtext")
        var triggerDialogText: String? = null
            private set

        @JsonFieldName("priorityhinturl")
        var priorityHintUrl: String? = null
            private set

        @JsonFieldName("shownotify")
        var shownotify: Boolean = false
            private set

        @JsonFieldName("blacklist")
        var blackList: Boolean? = null
            private set

        @JsonFieldName("updateperiod")
        var orderListUpdatePeriod: Int = 0
            private set

        @JsonFieldName("busy_button_text")
        var busyButtonText: String? = null
            private set

        @JsonFieldName("free_button_text")
        var freeButtonText: String? = null
            private set

        @JsonFieldName("priority_text_enabled")
        var priorityTextEnabled: Boolean = false
            private set

        @JsonFieldName("order_conveyor")
        var isOrderConveyor: Boolean = false
            private set

        @JsonFieldName("cabinet")
        var cabinet: Cabinet? = null
            private set

        @JsonFieldName("rate_passenger_enabled")
        var ratePassengerEnabled: Boolean = false
            private set

        @JsonFieldName("tutorial")
        var tutorial: TutorialData? = null
            private set

        @JsonFieldName("order_value_round")
        var orderValueRound: Int? = null
            private set

        @JsonFieldName("custom_price_max_ratio")
        var customPriceMaxRatio: Float? = null
            private set

        @JsonFieldName("driver_autobid_enabled")
        var isDriverAutobidEnabled: Boolean? = null
            private set

        @JsonFieldName("arrival_time_pre_choose")
        var isArrivalTimePreChoose: Boolean = false
            private set

        @JsonFieldName("custom_price_higher_than_client")
        var isCustomPriceHigherThanClients: Boolean? = null
            private set

        @JsonFieldName("custom_price")
        var isCustomPriceAvailable: Boolean = false
            private set

        @JsonFieldName("max_custom_price")
        var maxCustomPrice: Long? = null
            private set

        @JsonFieldName("waiting_price")
        var waitingPrice: Long? = null
            private set

        /**
         * Scales waitingPrice down by DENOMINATOR, e.g. 1550 gives 15.5, and a null price gives
         * 0.0.
         */
        val waitingPriceDecimal: Double
            get() = (waitingPrice ?: 0L) / DENOMINATOR.toDouble()

        @JsonFieldName("free_waiting")
        var freeWaiting: Int = 0
            private set

        @JsonFieldName("bid_enabled")
        var isBidEnabled: Boolean = false
                private set

        @JsonFieldName("carFeedTimes")
        var carFeedTimes: ArrayList<Int>? = null
            private set

        @JsonFieldName("carFeedTimesLimit")
        var carFeedTimesLimit: Boolean = false
            private set

        @JsonFieldName("show_native_driver_onboarding")
        private var showAppCityOnboardings: Boolean? = null

        @JsonFieldName("appearOnTopRequired")
        var isAppearOnTopRequired: Boolean = false
            private set

        /**
         * Unlike the other nullable flags here, a missing show_native_driver_onboarding value
         * means true.
         */
        fun canShowAppCityOnboardings(): Boolean = showAppCityOnboardings ?: true

        @JsonFieldName("canfreeze")
        var isCanFreeze: Boolean = false
            private set

        @JsonFieldName("show_waypoint")
        var isShowWaypoint: Boolean = false
            private set

        @JsonFieldName("photocheck_enabled")
        var isPhotoCheckEnabled: Boolean = false
            private set

        /**
         * Fills the template's {model} placeholder with the literal "a" and {user_id} with the
         * given id; for template "t/{model}/{user_id}" and userId 42 the result is "t/a/42", and a
         * null template returns null.
         */
        fun getTriggerUrl(userId: Long): String? = triggerurl
            ?.replace("{model}", "a")
            ?.replace("{user_id}", userId.toString())

        /**
         * Same substitution as getTriggerUrl, applied to shareurl.
         */
        fun getShareUrl(userId: Long): String? = shareurl
            ?.replace("{model}", "a")
            ?.replace("{user_id}", userId.toString())
    }

    /**
     * isCabinetEnabled treats a missing cabinet block, like a null config, as disabled.
     */
    inner class Cabinet {
        @JsonFieldName("enabled")
            var isEnabled: Boolean = false
                private set

        @JsonFieldName("url")
            var url: String? = null
                private set
    }



    /**
     * The Boolean shortcuts below answer false when config or the field is null, except
     * isCustomPriceHigherThanClients, which answers true; orderValueRound falls back to 0 and
     * customPriceMaxRatio to 0f.
     */
    val isBlackListEnabled
        get() = config?.blackList ?: false

    val orderValueRound
        get() = config?.orderValueRound ?: 0

    val customPriceMaxRatio
        get() = config?.customPriceMaxRatio ?: 0f

    val isDriverAutobidEnabled
        get() = config?.isDriverAutobidEnabled ?: false

    val isCustomPriceAvailable
        get() = config?.isCustomPriceAvailable ?: false

    val isCustomPriceHigherThanClients
        get() = config?.isCustomPriceHigherThanClients ?: true

    /**
     * The one shortcut without a default; it stays null when config or max_custom_price is
     * missing.
     */
    val maxCustomPrice
        get() = config?.maxCustomPrice

    fun needLimitCarFeedTimes() = config?.carFeedTimesLimit ?: false

    fun showNotify() = config?.shownotify ?: false

    val isCanFreeze
        get() = config?.isCanFreeze ?: false

    val isCabinetEnabled
        get() = config?.cabinet?.isEnabled ?: false

    val isShowWayPoint
        get() = config?.isShowWaypoint ?: false

    val isPriorityTextEnabled
        get() = config?.priorityTextEnabled ?: false

    val isRateEnabled
        get() = config?.ratePassengerEnabled ?: false

    companion object {
        /**
         * inflateVars looks up the same "appcity" key, written as a literal.
         */
        const val MODULE_NAME = "appcity"
        /**
         * Fixed-point scale for waitingPrice: stored values are hundredths of the unit
         * waitingPriceDecimal returns.
         */
        const val DENOMINATOR = 100
    }
}
