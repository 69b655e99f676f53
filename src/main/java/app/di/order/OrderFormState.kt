package app.di.order

import app.ordertypes.OrderTypeUi
import order.type.OrderTypeInfo
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.core.data.data.Location
import form.content.FormInputTextContent

/**
 * Data class представляющий состояние формы заказа
 */
data class OrderFormState(
    val departure: String,
    val departureInputTextContent: FormInputTextContent,
    val destination: String,
    val destinationsInputTextContent: FormInputTextContent,
    val orderType: OrderTypeUi?,
    val orderTypeList: List<OrderTypeUi>,
    val isClassesVisible: Boolean,
    val classesText: String,
    val classesHint: String,
    val classesIconUrl: String,
    val classesIconColorResId: Int,
    val entranceText: String,
    val popularDestinations: List<Location>,
    val isPriceRecommended: Boolean,
    val isPriceRecommendedRedesign: Boolean,
    val paymentString: String,
    val priceInputTextContent: FormInputTextContent,
    val paymentContentDescription: String,
    val isCommentVisible: Boolean,
    val isCommentCardVisible: Boolean,
    val commentText: String,
    val commentIconResId: Int,
    val commentIconColorResId: Int,
    val commentHint: String,
    val isPeakTime: Boolean,
    val averageTaxiPriceText: String,
    val recommendedPriceContent: InlineAlertState,
    val isAverageTaxiPriceError: Boolean,
    val isTaxiContainerVisible: Boolean,
    val departureIconColorResId: Int,
    val destinationIconColorResId: Int,
    val currencySymbol: String,
    val currencySymbolColorResId: Int,
    val isStopoverButtonVisible: Boolean,
    val hasEntrance: Boolean,
    val orderButtonText: String,
    val formAverageTaxiPriceLoading: Boolean,
    val formGlobalLoading: Boolean,
    val formPinLoading: Boolean,
    val isFormExpanded: Boolean,
    val selectedOptionsCount: Int,
    val isCourier: Boolean?,
    val isCustomOptions: Boolean,
    val orderTypeInfo: OrderTypeInfo?,
    val optionsLoading: Boolean,
    val isAutobidVisible: Boolean,
    val isAutobidChecked: Boolean
) : ViewState
