/*
 * Declares the one-way commands used to drive the ride screen: toggling panels, buttons and
 * dialogs, setting texts, placing markers and routes on the map, running waiting timers and
 * opening chat, support or details screens. Map members take the rides core Location, not
 * android.location.Location. Every member except isAppOnline returns Unit.
 */
package app.driver.city

import app.base.BaseView
import app.map3.Polyline
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.SafetyData
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import com.obsazo.taxi.rides.messenger.chat.ChatModule
import java.math.BigDecimal

interface RideView : BaseView {
    fun hideLoading()
    fun showContent()
    fun enableChat(enable: Boolean)
    fun hideContent()
    fun hideRouteMap()
    fun hideDestination()
    fun showInfoDialog(text: String, dialogTitle: String)
    fun hideEtaText()
    fun setStatusText(text: String)
    /**
     * Sets up chat in one call with the module, an entity id as a String, two call-related flags
     * and the phone number.
     */
    fun initChat(
        module: ChatModule,
        entityId: String,
        isCallButtonEnabled: Boolean,
        isCallOnErrorEnabled: Boolean,
        phoneNumber: String,
    )

    fun hideTitle()
    fun hideTimer()
    fun updateInfoPanel()
    fun setTopText(text: String)
    fun setWaitingProgress(progress: Int)
    fun showEmptyState()
    fun setClientName(name: String)
    fun setCommentText(text: String)
    fun showNoInternet()
    fun openClientProfile(clientId: Long)
    fun setPickupMarker(location: Location)
    fun setManagerBadge()
    fun showCallButton(isVisible: Boolean)
    fun adjustRouteMapPadding()
    fun showChatBanner(
        title: String,
        senderButtonText: String,
        recipientButtonText: String,
    )

    fun showError(message: String)
    fun updateMenuItems()
    /**
     * Gets an anchor View and a star-projected Map, so keys and values reach the implementation as
     * Any? and need casts; showComplaintReasons has the same shape.
     */
    fun showReasons(v: View, reasons: Map<*, *>)
    fun showTime(time: String)
    fun showRetry()
    fun showStatusIcon(iconResId: Int)
    fun updateAddress()
    fun resetAddress()
    fun showDropoffMarker(location: Location)
    fun clearMapLoading()
    fun showDriverPhone()
    /**
     * Star-projected, so elements arrive as Any?; showLabels, showNearbyLocations, showRouteInfo
     * and showRoutePoints also take untyped collections.
     */
    fun showLocationsDialog(addresses: List<*>)
    fun dismissDialogs()
    fun showComplaintReasons(v: View, reasons: Map<*, *>)
    /**
     * Both ids are Long, so swapping orderId and clientId at a call site still compiles.
     */
    fun notifyOrderClient(orderId: Long, clientId: Long)
    fun drawRoute(polyline: Polyline)
    fun openSupport(args: Bundle)
    fun showPaymentCard(isVisible: Boolean)
    fun showSafetyData(data: SafetyData)
    fun showRoutePoints(locations: ArrayList<*>)
    fun showRouteInfo(orderId: Long, route: List<*>)
    fun moveCamera(geoPoint: Location)
    fun setPriceText(text: String)
    fun showHeader(title: String, subtitle: String)
    fun updateHeaderState()
    fun setAddressStatus(text: String)
    fun setupToolbar()
    fun showRideCompletedDialog()
    fun showSpinner()
    fun setHintText(text: String)
    fun setTimerProgress(progress: Int)
    fun updateTopAndBottomMargins()
    fun hideSpinner()
    fun showNavigationDialog()
    fun adjustMapPadding()
    fun showEtaUpdate()
    fun showAddressPage()
    fun setDestinationAddress(to: String)
    fun showTermsDeclined()
    /**
     * startPaidWaitingTimer below takes the same Int progress and Long duration pair, in the same
     * order.
     */
    fun startWaitingTimer(restoreProgress: Int, remainingDurationInMillis: Long)
    fun confirmOfflineApp()
    /**
     * Takes an Int, unlike the other text setters here, which take a String.
     */
    fun showMessage(text: Int)
    fun showTabBar()
    fun loadAvatar(avatarIconUrl: String?)
    fun showMapError()
    fun setOriginAddress(text: CharSequence)
    fun showAbsentButton()
    fun showBottomActions(isVisible: Boolean)
    fun showCallBottomSheet()
    fun openDetails(args: Bundle)
    fun closeScreen()
    fun showCancelButton(isVisible: Boolean)
    fun showDriverCard()
    fun showRideDetails()
    /**
     * Both URLs are nullable, as in loadAvatar and addCustomMarker, so implementations must handle
     * a missing image.
     */
    fun loadImages(avatarUrl: String?, imageUrl: String?)
    fun showInfoPanel(orderId: Long, infoPanelData: InfoPanelData)
    fun shareRide(shareText: String)
    /**
     * The amount comes as a BigDecimal with a separate symbol, while showNewPrice takes both
     * prices as already formatted Strings.
     */
    fun showPrice(price: BigDecimal, currencySymbol: String)
    fun showTip()
    fun showSecondOrderAddress(secondOrderFromAddress: String)
    fun updateEtaDisplay()
    fun showFromAddress(from: String)
    fun showStatusMessage()
    fun addMarker(location: Location, iconResId: Int)
    fun setBottomButtonFullWidth(isFullWidth: Boolean)
    fun showBottomSheet()
    fun addCustomMarker(location: Location, customMarkerUrl: String?)
    fun showClientBottomSheet()
    fun showCounter()
    fun showBottomLayout()
    fun setDescription(description: String)
    fun setDistance(distance: String)
    fun showLabels(labels: List<*>)
    fun showTimerExtend()
    fun setSwitchChecked(isChecked: Boolean)
    fun updateStatusCard()
    fun startPaidWaitingTimer(restoreProgress: Int, remainingDurationInMillis: Long)
    fun setRetryButtonEnabled(isEnabled: Boolean)
    fun showPriceInfo()
    fun showEmergencyButton()
    fun setToolbarTitle(title: String)
    fun showNewPrice(newPrice: String, currentPrice: String)
    fun showSecondOrderDialog(secondOrderFromAddress: String)
    fun setShadow()
    fun showNearbyLocations(locations: List<*>)
    fun showBottomBar()
    fun showAccentText()
    /**
     * The caller builds the DialogFragment and chooses its tag; the view only receives them along
     * with the confirm text.
     */
    fun showFormDialog(
        confirmText: String,
        dialogFragment: DialogFragment,
        dialogFragmentTag: String,
    )

    fun showAdditionalInfo()
    fun showDetail()
    /**
     * The only member that returns a value, so it is the one way this interface lets a caller
     * query the view.
     */
    fun isAppOnline(): Boolean
}
