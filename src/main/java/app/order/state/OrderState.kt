package app.order.state

import android.net.Uri
import app.address.model.Address
import app.address.model.LandingPoint
import app.driver.model.AverageTaxiPrice
import app.factory.FormUIParams
import app.map.state.AddressState
import app.order.DiscountInfo
import app.order.OptionsBase
import app.order.OrderSource
import app.order.OrderType
import app.order.PaymentMethod
import app.pin.DragDirection
import com.obsazo.taxi.rides.city.passenger.order_form.ui.main.RouteState
import com.obsazo.taxi.rides.core.data.data.OrderDoorToDoor
import java.math.BigDecimal
import order.type.OrderTypeInfo

/**
 * isDiscountInfoShowed reads DiscountInfo only when an instance is built without it; copy() keeps
 * the existing value.
 */
data class OrderState(
    val departure: Address?,
    val destinationList: List<Address>,
    val isDestinationValid: Boolean,
    val isDepartureValid: Boolean,
    val options: OptionsBase,
    val entrance: String?,
    val popularDestinations: List<Address>,
    val landingPoints: List<LandingPoint>,
    val selectedLandingPoint: LandingPoint?,
    val price: BigDecimal?,
    val isPriceRecommended: Boolean,
    val isPriceRecommendedRedesign: Boolean,
    val paymentType: PaymentMethod,
    val commentText: String,
    val recipientPhoneText: String,
    val orderDoorToDoor: OrderDoorToDoor?,
    val averageTaxiPrice: AverageTaxiPrice?,
    val averageTaxiPriceText: String?,
    val isAverageTaxiPriceError: Boolean,
    val orderTypeList: List<OrderType>,
    val orderType: OrderType?,
    val selectedClassesIds: List<String>?,
    val isAverageTaxiPriceLoading: Boolean,
    val rushHour: Boolean,
    val isGlobalLoading: Boolean,
    val isPinLoading: Boolean,
    val nearestFavoriteAddress: Address?,
    val paymentList: List<PaymentMethod>,
    val currencySymbol: String,
    val currencyCode: String,
    val isCurrencySymbolInLeftSide: Boolean,
    val isFloatPrice: Boolean,
    val addressRequired: Boolean,
    val isShowFullAddress: Boolean,
    val routeMarkers: List<Address>,
    val isRouteOverviewMode: Boolean,
    val digitsBeforeDelimiter: Int,
    val digitsAfterDelimiter: Int,
    val isFormExpanded: Boolean,
    val landingPointPickerState: AddressState,
    val isFixedLandingPointPreselected: Boolean,
    val countryISO2: String,
    val phoneCode: String?,
    val hasFormInitialized: Boolean,
    val formUIParams: FormUIParams,
    val initDeeplink: Uri?,
    val assistedDeeplink: Uri?,
    val p2pProvider: String,
    val routeState: RouteState,
    val deeplinkPrice: BigDecimal?,
    val pinState: DragDirection,
    val orderTypeInfo: OrderTypeInfo? = null,
    val isAutobidEnabled: Boolean = false,
    val isAutobidChecked: Boolean = false,
    val isDeeplinkParameterPassed: Boolean = false,
    val isOptionsLoading: Boolean,
    val isDiscountInfoShowed: Boolean = DiscountInfo.isShowed(),
    val addOrderSource: OrderSource?
) {

    // The order type's payment label, when present, takes precedence over the payment method's own
    // description.
    fun getPaymentDescription(): String =
        orderTypeInfo?.getSelectedPaymentLabel() ?: paymentType.description.orEmpty()

    /** The city wants the address typed in full (the address input's "required"). */
    val isAddressRequired: Boolean
        get() = addressRequired

    /** The route lacks its pickup or its destination. */
    val isRouteIncomplete: Boolean
        get() = departure == null || destinationList.isEmpty()

    fun hasAverageTaxiPrice(): Boolean {
        // Comparing with true turns a missing averageTaxiPrice into false.
        return averageTaxiPrice?.hasDiscountedPrice() == true
    }

    /**
     * Price is acceptable when an average price with discount exists and the price
     * is either at the limit or in the range. Takes price argument instead of this.price if given.
     */
    fun isPriceAcceptable(price: BigDecimal? = null): Boolean {
        // Both checks fall back to this.price when the argument is null. For example, with a
        // discounted price of 90 and a price of 100, 90 and 99.99 are in range, 100 is at the
        // limit, and all three are acceptable.
        return hasAverageTaxiPrice() && (isPriceAtLimit(price) || isPriceInRange(price))
    }

    /**
     * Check price whether it in the range or not. Also, it can take price argument instead of this.price
     */
    fun isPriceInRange(price: BigDecimal? = null): Boolean {
        val curPrice = price ?: this.price
        // The range includes discountedPrice but excludes the full price; isPriceAtLimit covers
        // the full price itself.
        return (curPrice != null
                && averageTaxiPrice?.discountedPrice?.let { curPrice >= it } == true
                && averageTaxiPrice?.price?.let { curPrice < it } == true)
    }

    /**
     * Check price whether it at the limit. Also, it can take price argument instead of this.price
     */
    fun isPriceAtLimit(price: BigDecimal? = null): Boolean {
        val curPrice = price ?: this.price
        // BigDecimal equality here depends on scale, so 100 does not match 100.00. If both sides
        // are null this returns true, which is why isPriceAcceptable checks hasAverageTaxiPrice
        // first.
        return curPrice == averageTaxiPrice?.price
    }
}

/**
 * The form's state stands under this name as well.
 */
typealias FormState = OrderState
