/*
 * City ride sector whose optional config, parsed from JSON, drives client screen options. Public
 * accessors read the config and fall back to false, 0 or null when the config or its field is
 * missing. Ride screen texts are looked up by order type name in the config's list.
 * inflateAppSector copies the config only from another sector of the same class.
 */
package com.obsazo.taxi.rides.core.data.data.appsectors.client

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.obsazo.taxi.rides.core.data.data.TutorialData
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData

class ClientAppCitySectorData : AppSectorData() {

    @JsonFieldName("config")
    var config: ConfigData? = null
        private set

    override fun inflateAppSector(sector: AppSectorData?) {
        super.inflateAppSector(sector)
        config = (sector as? ClientAppCitySectorData)?.config
    }

    /**
     * Returns null when no ride screen entry matches orderTypeName or when the matching entry has
     * no text.
     */
    fun getDriverArrivedAcceptButtonText(orderTypeName: String?): String? {
        return getRideScreenConfigs(orderTypeName)?.driverArrivedAcceptButtonText
    }

    fun getClientComingStagePrompt(orderTypeName: String?): String? {
        return getRideScreenConfigs(orderTypeName)?.clientComingStagePrompt
    }

    fun arePopularDestinationsTagsEnabled(): Boolean {
        return config?.popularDestinationsTags ?: ConfigData.POPULAR_DESTINATIONS_TAGS_DEFAULT
    }

    /**
     * Like the other flag accessors here, uses false when the config or the flag is missing.
     */
    val isRushPossible: Boolean
        get() = config?.rushHour ?: ConfigData.RUSH_POSSIBLE_DEFAULT

    val isBlackListEnabled: Boolean
        get() = config?.blackList ?: false

    val isPopularPointA: Boolean
        get() = config?.popularPointA ?: false

    val leftShowGeoPermissionCount: Int
        get() = config?.leftShowGeoPermissionCount ?: 0

    fun drawArcEnabled(): Boolean {
        return config?.drawArc ?: ConfigData.DRAW_ARC_DEFAULT
    }

    /**
     * Returns the first entry whose orderTypeName equals the argument ignoring case, so "Economy"
     * matches "economy". A null or empty name, a missing config or list, or no match gives null.
     */
    private fun getRideScreenConfigs(orderTypeName: String?): RideScreenConfigs? {
        if (orderTypeName.isNullOrEmpty() || config?.rideScreenConfigsList == null) {
            return null
        }
        val rideScreenConfigsList = config?.rideScreenConfigsList ?: emptyList()
        for (configs in rideScreenConfigsList) {
            if (orderTypeName.equals(configs.orderTypeName, ignoreCase = true)) {
                return configs
            }
        }
        return null
    }

    class ConfigData {

        @JsonFieldName("shareurl")
        private var shareurl: String? = null

        @JsonFieldName("sharetext")
        var shareText: String? = null
            private set

        @JsonFieldName("triggerdialogtext")
        var triggerDialogText: String? = null
            private set

        @JsonFieldName("tutorial")
        var tutorial: TutorialData? = null
            private set

        @JsonFieldName("waiting_price")
        var waitingPrice: Int = 0
            private set

        /**
         * Stored in hundredths: waitingPrice 250 gives 2.5.
         */
        val waitingPriceDecimal: Double
            get() = waitingPrice.toDouble() / DENOMINATOR

        @JsonFieldName("blacklist")
        var blackList: Boolean? = null
            private set

        @JsonFieldName("rush_hour")
        var rushHour: Boolean? = null
            private set

        @JsonFieldName("pricing")
        private var pricing: String? = null

        @JsonFieldName("a_point_from_favorites")
        var popularPointA: Boolean? = null
            private set

        @JsonFieldName("left_show_geo_permission_count")
        var leftShowGeoPermissionCount: Int = 0
            private set

        @JsonFieldName("address_required")
        var isAddressRequired: Boolean = false
            private set

        @JsonFieldName("show_full_address_in_form")
        private var showFullAddress: Boolean? = null

        /**
         * True only when the JSON value is explicitly true; absent or false both give false, so
         * the result is never null despite the nullable type.
         */
        val isShowFullAddress: Boolean?
            get() = showFullAddress != null && showFullAddress == true

        @JsonFieldName("popularTags")
        var popularDestinationsTags: Boolean? = null
            private set

        @JsonFieldName("show_arc_of_way")
        var drawArc: Boolean? = null
            private set

        @JsonFieldName("minPriceRecommendation")
        var isMinPriceRecommendation = false
            private set

        @JsonFieldName("minPrice")
        var minPrice: Int = 0
            private set

        @JsonFieldName("highrate")
        var isSttEnabled: Boolean = false
            private set

        @JsonFieldName("free_waiting")
        var freeWaiting: Int = 0
            private set

        /**
         * Exact, case-sensitive match with "manual"; a missing pricing gives false.
         */
        val isPricingManual: Boolean
            get() = PRICING_MANUAL == pricing

        /**
         * Same exact match, against "hide_name".
         */
        val isBidDriverViewTypeHideName: Boolean
            get() = BID_DRIVER_VIEW_TYPE_HIDE_NAME == bidDriverViewType

        @JsonFieldName("bid_driver_view_type")
        private var bidDriverViewType: String? = null

        @JsonFieldName("ride_screen_configs")
        var rideScreenConfigsList: ArrayList<RideScreenConfigs>? = null
            private set

        /**
         * A null or empty template gives null. Otherwise "{model}" becomes "a" and "{user_id}"
         * becomes the id, so ".../{model}/{user_id}" with id 42 gives ".../a/42".
         */
        fun getShareUrl(userId: Long): String? {
            return if (shareurl.isNullOrEmpty()) {
                null
            } else shareurl?.replace("{model}", "a", false)
                ?.replace("{user_id}", userId.toString(), false)
        }

        companion object {

            private const val BID_DRIVER_VIEW_TYPE_HIDE_NAME = "hide_name"
            private const val PRICING_MANUAL = "manual"

            /**
             * Fallbacks used by the outer class when the config or the matching flag is absent.
             */
            const val POPULAR_DESTINATIONS_TAGS_DEFAULT = false
            const val DRAW_ARC_DEFAULT = false
            const val RUSH_POSSIBLE_DEFAULT = false
        }
    }

    /**
     * One entry per order type, matched through the "order_type_title_en" field.
     */
    class RideScreenConfigs {
        @JsonFieldName("order_type_title_en")
        var orderTypeName: String? = null
            private set

        @JsonFieldName("driver_arrived_accept_button_text")
        var driverArrivedAcceptButtonText: String? = null
            private set

        @JsonFieldName("clientcoming_stage_prompt")
        var clientComingStagePrompt: String? = null
            private set
    }

    companion object {
        const val MODULE_NAME = "appcity"
        /**
         * Divisor that turns waitingPrice into waitingPriceDecimal.
         */
        private const val DENOMINATOR = 100
    }

}
