/*
 * Immutable screen state for the driver-search screen, built as a ViewState: route and options
 * lists, bid and raise/decrease button state, price and payment details, bidding and high-rate
 * layout flags, driver avatars and the user's name and avatar. Because it is a data class, copy()
 * is shallow, so a new state shares the same ArrayList instances for addressList and optionsList,
 * and changing those lists in place also changes every earlier state.
 */
package app.resources3

import app.common.emptyString
import app.resources.AlertIcon
import app.tags.Tag as UIOrderOption
import com.obsazo.taxi.rides.core.common.mvvm.ViewState

/**
 * Defaults give the initial screen: bid buttons shown, raise enabled and decrease disabled,
 * neither layout visible, price change allowed, not rush, and every text empty.
 */
data class ClientSearchDriverViewState(
    val addressList: ArrayList<UIAddressViewState> =  arrayListOf(),
    val optionsList: ArrayList<UIOrderOption> = arrayListOf(),
    val isBidButtonsVisible: Boolean = true,
    val isRaiseButtonLoading:Boolean = false,
    val isServerRequestProcessingVisible:Boolean = false,
    val isDecreaseButtonEnabled:Boolean = false,
    val isRaiseButtonEnabled: Boolean = true,
    val decreaseButtonText: String =  String.emptyString(),
    val decreaseButtonContentDescription:String = String.emptyString(),
    val increaseButtonText: String = String.emptyString(),
    val increaseButtonContentDescription:String = String.emptyString(),
    val priceText: String = String.emptyString(),
    val paymentMethodText: String = String.emptyString(),
    val paymentIcon: Int = AlertIcon.defaultPaymentIcon,
    val descriptionText: String = String.emptyString(),
    val isBiddingLayoutVisible: Boolean = false,
    val isHighrateLayoutVisible: Boolean = false,
    val driversText: String = String.emptyString(),
    val driverAvatars: List<UIResData> = emptyList(),
    val orderTitleText:String = String.emptyString(),
    val userAvatar:String = String.emptyString(),
    val userName: String = String.emptyString(),
    val routeAddresses: List<String?> = emptyList(),
    val isRush: Boolean = false,
    val isPriceChangeAvailable: Boolean = true

):ViewState
