package features

import app.feature.toggle.FeatureToggleProperty
import app.featureflags.FeatureFlags
import app.featuretoggle.FeatureToggleRepository

/**
 * Answers whether a feature is switched on. Each question is one toggle: a FeatureFlags entry where
 * one exists, else a toggle of its own key; the server's toggle list (FeatureToggleRepository)
 * decides, so a toggle the server does not send is off.
 */
class FeatureToggler(private val repository: FeatureToggleRepository) {

    private val flags get() = FeatureFlags.INSTANCE

    private fun on(flag: FeatureToggleProperty): Boolean = repository.isFeatureToggleEnabled(flag)

    fun isAutobidEnabled(): Boolean = on(flags.cityDriverAutobid)
    fun isDriverOrdersMapEnabled(): Boolean = on(flags.driverOrdersMap)
    fun isOrdersMapFeatureEnabled(): Boolean = on(flags.driverOrdersMap)
    fun isOrdersMapAvailable(): Boolean = on(flags.driverOrdersMap)
    fun isIntegratedNavigatorEnabled(): Boolean = on(flags.integratedNavigator)
    fun isEmailVerifyEnabled(): Boolean = on(flags.emailVerification)
    fun isEmailCheckEnabled(): Boolean = on(flags.emailVerification)
    fun isBackgroundPermissionFlowEnabled(): Boolean = on(flags.reviewerMode)
    fun isWorkerTrackingEnabled(): Boolean = on(flags.driverLocationWorker)
    fun isNameStepEnabled(): Boolean = on(flags.registrationSkipNameStep)
    fun isMultibidEnabled(): Boolean = on(flags.driverMultibid)
    fun isIntercityAutocorrectEnabled(): Boolean = on(flags.intercityAutocorrect)
    fun isFusedLocationEnabled(): Boolean = on(flags.fusedLocation)
    fun isReactionsEnabled(): Boolean = on(flags.orderReactions)

    /** LocationTracker's question: keep collecting driver locations while the network is down. */
    fun isEnabled(): Boolean = on(flags.driverLocationHistory)

    fun isRatingHidden(): Boolean = on(Toggles.ratingHidden)
    fun isTrackingEnabled(): Boolean = on(Toggles.tracking)
    fun isSmoothingEnabled(): Boolean = on(Toggles.smoothing)
    fun isSetDestinationEnabled(): Boolean = on(Toggles.setDestination)
    fun isOrderFirstEnabled(): Boolean = on(Toggles.orderFirst)
    fun isNavigatorFeatureEnabled(): Boolean = on(Toggles.navigator)
    fun isMultiBidRecallDisabled(): Boolean = on(Toggles.multiBidRecallDisabled)
    fun isHelpEnabled(): Boolean = on(Toggles.help)
    fun isDismissDialogsOnRideEnabled(): Boolean = on(Toggles.dismissDialogsOnRide)
    fun isBufferBidEnabled(): Boolean = on(Toggles.bufferBid)
    fun isBidDetailsEnabled(): Boolean = on(Toggles.bidDetails)
    fun isBannerDisabled(): Boolean = on(Toggles.bannerDisabled)
    fun isSwipeDisabled(): Boolean = on(Toggles.swipeDisabled)
    fun isOutgoingTenderEnabled(): Boolean = on(Toggles.outgoingTender)
    fun isPassengerEnabled(): Boolean = on(Toggles.passenger)
    fun isRedesignEnabled(): Boolean = on(Toggles.redesign)
    fun isPriceRecommendationEnabled(): Boolean = on(Toggles.priceRecommendation)

    val isBiddingEnabled: Boolean get() = on(Toggles.bidding)
    val isNewNavigationEnabled: Boolean get() = on(Toggles.newNavigation)
    val isNavigatorChooserEnabled: Boolean get() = on(Toggles.navigatorChooser)
    val isBackgroundLocationEnabled: Boolean get() = on(Toggles.backgroundLocation)

    @JvmName("backgroundLocationEnabled")
    fun isBackgroundLocationEnabled(): Boolean = isBackgroundLocationEnabled

    /**
     * The distance, in whole units (km or miles), from which a route counts as reached; the same
     * one unit RouteEstimator.isDistanceReached compares against.
     */
    fun threshold(): Int = 1

    /** Which orders the driver's list shows; null leaves the list as it is. */
    fun orderMode(): Int? = null

    private object Toggles {
        val ratingHidden = FeatureToggleProperty("rating_hidden", "Hide the rating")
        val tracking = FeatureToggleProperty("tracking", "Driver location tracking")
        val smoothing = FeatureToggleProperty("location_smoothing", "Smoothing of location updates")
        val setDestination = FeatureToggleProperty("set_destination", "Setting the destination")
        val orderFirst = FeatureToggleProperty("order_first", "Order screen first")
        val navigator = FeatureToggleProperty("navigator", "Navigator")
        val multiBidRecallDisabled = FeatureToggleProperty("multibid_recall_disabled", "No recall of multibids")
        val help = FeatureToggleProperty("help", "Help")
        val dismissDialogsOnRide = FeatureToggleProperty("dismiss_dialogs_on_ride", "Dismiss dialogs when the ride starts")
        val bufferBid = FeatureToggleProperty("buffer_bid", "Buffered bids")
        val bidDetails = FeatureToggleProperty("bid_details", "Bid details")
        val bannerDisabled = FeatureToggleProperty("banner_disabled", "No banners")
        val bidding = FeatureToggleProperty("bidding", "Bidding on free orders")
        val newNavigation = FeatureToggleProperty("new_navigation", "New navigation")
        val navigatorChooser = FeatureToggleProperty("navigator_chooser", "Choice of navigator")
        val backgroundLocation = FeatureToggleProperty("background_location", "Location in the background")
        val swipeDisabled = FeatureToggleProperty("swipe_disabled", "No swiping of orders")
        val outgoingTender = FeatureToggleProperty("outgoing_tender", "Outgoing tender on the order card")
        val passenger = FeatureToggleProperty("passenger", "Registration as a passenger")
        val redesign = FeatureToggleProperty("order_form_redesign", "Redesigned price of the order form")
        val priceRecommendation = FeatureToggleProperty("price_recommendation", "Recommended price wins over the passenger's")
    }

    /** The card of the legal limit of orders, for cars not yet legalised. */
    fun isOrdersLimitEnabled(): Boolean = on(flags.illegalCarLimit)

    /** The order card of the driver's feed: 2 is the ORDER_VALUE_2 redesign (price per km and minute), 1 the classic card. */
    fun getToggles(): Int = if (on(flags.orderValue2)) 2 else 1
}
