package app.order.state

import app.order.Option
import app.order.OptionsParams
import app.order.Wish
import app.order.WishesParams
import app.store.Reducer
import orderstore.OrderTypeInfoLoaded
import orderstore.OrderTypeLoading
import orderstore.SelectOrderType
import orderstore.SelectPaymentItem
import orderstore.SelectPaymentType
import orderstore.SetLoading
import orderstore.ShowComment

/**
 * The order form's reducer: an action that carries the passenger's input or a server answer writes it
 * into the form's state; actions that only start effects (requests, dialogs) leave the state as it is.
 */
class OrderReducer : Reducer<OrderState, OrderAction> {

    override fun reduce(currentState: OrderState, action: OrderAction): OrderState = when (action) {
        is DepartureAction -> currentState.copy(departure = action.address, isDepartureValid = true)
        is DepartureFromLocationAction -> currentState.copy(departure = action.address, isDepartureValid = true)
        is SelectDepartureAction -> currentState.copy(
            departure = action.address,
            isDepartureValid = true,
            isFixedLandingPointPreselected = action.isFixedLandingPointPreselected,
        )
        is DestinationChangedAction -> action.updatedDestinations.filterNotNull().let {
            currentState.copy(destinationList = it, isDestinationValid = it.isNotEmpty(), isAutobidEnabled = action.isAutobidEnabled)
        }
        is EntranceAction -> currentState.copy(entrance = action.entrance)
        is PriceChangeAction ->
            if (action.isDeeplinkPrice) currentState.copy(deeplinkPrice = action.price)
            else currentState.copy(price = action.price, isPriceRecommended = false)
        // The method itself is the order type's selected payment item (OrderTypeInfoLoaded); the
        // action brings the price that goes with it.
        is PaymentAction -> currentState.copy(
            price = action.price ?: currentState.price,
            isPriceRecommended = action.isRecPrice,
        )
        is OptionsAction -> currentState.copy(
            commentText = action.comment,
            options = withOptions(currentState, action.options),
            recipientPhoneText = action.recipientPhoneText,
            orderDoorToDoor = action.orderDoorToDoor,
        )
        is DoorToDoorAction -> currentState.copy(
            recipientPhoneText = action.recipientPhoneText,
            orderDoorToDoor = action.orderDoorToDoor,
        )
        is DoorToDoorActionV2 -> currentState.copy(
            recipientPhoneText = action.recipientPhone,
            orderDoorToDoor = action.orderDoorToDoor,
            commentText = action.comment,
        )
        is SelectOrderTypeAction -> currentState.copy(orderType = action.type)
        is ChangeOrderTypeAction -> currentState.copy(
            orderType = action.type,
            isShowFullAddress = action.showFullAddress ?: currentState.isShowFullAddress,
            isAutobidEnabled = action.isAutobidEnabled,
        )
        is ClassesSelectionAction -> currentState.copy(selectedClassesIds = action.selectedClassesIds)
        is AverageTaxiPriceResultAction -> currentState.copy(
            averageTaxiPrice = action.data,
            averageTaxiPriceText = action.text,
            price = action.priceToSet ?: currentState.price,
            isPriceRecommended = action.isRecommendedPrice,
            isPriceRecommendedRedesign = action.isRedesign,
            isAverageTaxiPriceLoading = false,
            isAverageTaxiPriceError = false,
        )
        is GetPricesResultAction -> currentState.copy(
            averageTaxiPrice = action.data,
            averageTaxiPriceText = action.text,
            price = action.priceToSet ?: currentState.price,
            isPriceRecommended = action.isRecommendedPrice,
            isPriceRecommendedRedesign = action.isRedesign,
            orderType = action.orderType ?: currentState.orderType,
            isAverageTaxiPriceLoading = false,
            isAverageTaxiPriceError = false,
        )
        is DeeplinkParameterPassAction -> currentState.copy(
            isDeeplinkParameterPassed = true,
            deeplinkPrice = action.price ?: currentState.deeplinkPrice,
        )
        is SaveAddOrderSourceAction -> currentState.copy(addOrderSource = action.source)
        is WishesAction -> currentState.copy(
            commentText = action.comment,
            options = withOptions(currentState, action.wishes),
        )
        is ShowComment -> currentState.copy(commentText = action.comment.orEmpty())
        is SelectOrderType -> currentState.copy(
            orderType = currentState.orderTypeList.firstOrNull { it.id == action.orderTypeId } ?: currentState.orderType,
        )
        is OrderTypeLoading -> currentState.copy(isOptionsLoading = action.isLoading)
        is OrderTypeInfoLoaded -> currentState.copy(orderTypeInfo = action.info, isOptionsLoading = false)
        // The set-price dialog's answer: the method with the price set with it (PaymentAction's shape).
        is SelectPaymentType -> currentState.copy(
            paymentType = action.paymentMethod,
            price = action.cashLimit ?: currentState.price,
            isPriceRecommended = false,
            // The order type's methods mark the chosen one, as the form's payment text and the next dialog read it.
            orderTypeInfo = withSelectedMethod(currentState, action.paymentMethod.id),
        )
        is SelectPaymentItem -> currentState.copy(orderTypeInfo = withSelectedMethod(currentState, action.paymentItem.id))
        is SetLoading -> currentState.copy(isGlobalLoading = action.isLoading)
        // The order request runs from AddOrderAction until OrderFormEpic answers with one of these.
        is AddOrderAction -> currentState.copy(isGlobalLoading = true)
        is FailureAction, is AddOrderFailAction, is HighrateOptionsAction, is PelleTixOptionsAction, is ClientVerifyAction,
        is EmptyAction ->
            currentState.copy(isGlobalLoading = false)
        else -> currentState
    }

    /** The order type's info with the method [id] marked as the one selected. */
    private fun withSelectedMethod(state: OrderState, id: Int) = state.orderTypeInfo?.let { info ->
        info.copy(paymentMethods = info.paymentMethods.map { it.copy(isSelected = it.id == id) })
    }

    /** The checked wishes or options the passenger confirmed, in the form the state already holds. */
    private fun withOptions(state: OrderState, items: List<*>) = when (val options = state.options) {
        is WishesParams -> options.copy(list = items.filterIsInstance<Wish>())
        is OptionsParams -> options.copy(list = items.filterIsInstance<Option>())
    }
}
