/*
 * Builds the display state for the order form from an OrderState and values supplied by the
 * caller. buildOrderScreenState is the entry point: it calls the private helpers to derive text,
 * visibility flags and colours, then copies them with the caller's values into one OrderFormState.
 * toTripState separately builds a PriceState from the same OrderState. The object holds no state,
 * so each call depends only on its arguments.
 */
package app.order.mapping

import app.address.model.Address
import app.di.order.InlineAlertState
import app.di.order.OrderFormState
import app.order.Option
import app.order.OptionsBase
import app.order.OptionsParams
import app.order.OrderType
import app.order.OrderTypeClass
import app.order.WishesParams
import app.order.state.OrderState
import app.ordertypes.IconSource
import app.ordertypes.OrderTypeUi
import app.payment2.PriceState
import app.resources.ColorIds
import form.content.FormInputTextContent

object OrderScreenMapper {

    /**
     * Matches classes by comparing each id's toString() with the selected ids, so a null
     * selectedIds selects nothing and yields an empty string. Titles are trimmed and joined with
     * ", " (the joinToString default), and the first character is uppercased: titles "economy" and
     * " comfort " give "Economy, comfort".
     */
    private fun joinSelectedNames(list: List<OrderTypeClass>?, selectedIds: List<String>?): String {
        if (list.isNullOrEmpty()) return ""
        val selectedClasses = list.filter { selectedIds?.contains(it.id.toString()) == true }
        return selectedClasses
            .map { it.title }
            .joinToString { text -> text.trim() }
            .capitalize()
    }

    /**
     * Only OptionsParams produces text from the options and comment; WishesParams always yields an
     * empty string.
     */
    private fun formatOptions(commentText: String?, optionsData: OptionsBase): String {
        return when (optionsData) {
            is OptionsParams -> {
                val optionsText = joinOptionNames(commentText, optionsData.options)
                optionsText
            }
            is WishesParams -> {
                val wishesText = ""
                wishesText
            }
        }
    }

    /**
     * Checked option descriptions come first, in list order, followed by the comment if it is not
     * blank, all separated by ", ". Descriptions of "Child seat" and "Pet" plus comment " quiet "
     * give "Child seat, Pet, quiet". The first piece is appended untrimmed and later pieces are
     * trimmed.
     */
    private fun joinOptionNames(commentText: String?, options: List<Option>): String {
        val builder = StringBuilder()
        options.forEach { option ->
            if (option.isChecked) {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                    builder.append(option.descriptionText.trim())
                } else {
                    builder.append(option.descriptionText)
                }
            }
        }
        if (!commentText.isNullOrBlank()) {
            if (builder.isNotEmpty()) {
                builder.append(", ")
                builder.append(commentText.trim())
            } else {
                builder.append(commentText)
            }
        }
        return builder.toString()
    }

    /**
     * Counts the checked entries in whichever list the options type holds, so the result is in the
     * range 0 to the size of that list.
     */
    private fun countSelectedOptions(optionsData: OptionsBase): Int {
        return when (optionsData) {
            is OptionsParams -> optionsData.options.filter { option -> option.isChecked }.size
            is WishesParams ->  optionsData.wishes.filter { option -> option.isChecked }.size
        }
    }

    /**
     * True only when there are one to three destinations and the selected order type allows
     * stopovers. A null order type makes config?.stopovers null, which gives false.
     */
    private fun isQuickOrder(state: OrderState): Boolean {
        val config = state.orderType
        val maxStops = 3
        val isQuick =
            state.destinationList.isNotEmpty() &&
                    config?.stopovers == true &&
                    state.destinationList.size <= maxStops
        return isQuick
    }

    /**
     * The price requirement is met either by non-blank average price text or by the price error
     * flag, so a failed price lookup does not block the form once both addresses are valid.
     */
    private fun isReadyToSubmit(state: OrderState): Boolean {
        val hasPriceToShow = !state.averageTaxiPriceText.isNullOrBlank() || state.isAverageTaxiPriceError

        return state.isDepartureValid &&
                state.isDestinationValid &&
                hasPriceToShow
    }

    /**
     * The full address is used only when there is at most one destination and the state asks for
     * full addresses; with several stops each address is formatted short.
     */
    private fun formatStop(state: OrderState, address: Address): CharSequence {
        val isSingleStop = state.destinationList.size <= 1
        val isFullAddressNeeded = isSingleStop && state.isShowFullAddress
        return address.formatAddress(isFullAddressNeeded)
    }


    private fun toServiceItem(orderType: OrderType): OrderTypeUi {
        val id = orderType.id
        val title = orderType.title
        val iconSource = IconSource.Url(orderType.iconUrl)
        // info is true only when both the description title and the description text are
        // non-empty.
        val info =  orderType.descriptionTitle.isNullOrEmpty().not() && orderType.descriptionText.isNullOrEmpty().not()
        val isNew = orderType.isNew
        return OrderTypeUi(id, title, iconSource, info, isNew)
    }

    /**
     * isFixPriceService and result are always false and null here; a missing orderTypeInfo gives
     * an empty payment list, and a missing order type gives a null orderTypeId.
     */
    fun toTripState(state: OrderState): PriceState {
        val paymentMethods = state.orderTypeInfo?.paymentMethods.orEmpty()
        val orderId = state.orderType?.id?.toLong()
        return PriceState(
            isFixPriceService = false,
            result = null,
            paymentList = paymentMethods,
            orderTypeId = orderId
        )
    }

    /**
     * The caller passes prebuilt input contents, colours, icon resources and strings, which are
     * placed into the result unchanged; only the values derived below come from the order.
     */
    fun buildOrderScreenState(
        order: app.order.state.OrderState,
        departure: FormInputTextContent,
        destination: FormInputTextContent,
        p2pProvider: String,
        priceForm: FormInputTextContent,
        recommendedPrice: InlineAlertState,
        paymentContentDescription: String,
        entranceHint: String,
        priceHint: String,
        classesIcon16Dp_res: Int,
        priceIconColorIdInt: Int,
        departureColor: Int,
        destinationColor: Int,
        actionButtonText: String,
        _commentText: String?,
    ): OrderFormState {
        val commentText = _commentText
        val departureText = order.departure?.formatAddress(order.isShowFullAddress).orEmpty()
        val classIds =  order.orderType?.classesPanel?.classes
        val classesText = joinSelectedNames(classIds, order.selectedClassesIds)
        // A non-null _commentText replaces the derived text completely; only a null value makes
        // the text come from the order's comment and checked options.
        val optionsText = commentText ?: formatOptions(order.commentText, order.options)
        // True when the order type asks for comments, or when the options hold a non-empty options
        // or wishes list; null options match neither cast, so that part is false.
        val hasComment = order.orderType?.showComment == true || (order.options as? OptionsParams)?.options.isNullOrEmpty().not() || (order.options as? WishesParams)?.wishes.isNullOrEmpty().not()

        // Stops are joined with " - " in list order, for example "A - B - C"; an empty list gives
        // an empty string.
        val destinationText = order.destinationList.joinToString(" - ") { address -> formatStop(order, address) }

        val isPriceRecommended = order.isPriceRecommended
        val isPriceRecommendedRedesign = order.isPriceRecommendedRedesign
        // When hasComment is true, exactly one of these two flags is set, depending on whether a
        // p2p provider is present; when it is false, both are false.
        val showPaymentIcon = order.p2pProvider.isNullOrBlank() && hasComment
        val showP2pProviderIcon = order.p2pProvider.isNullOrBlank().not() && hasComment
        // The hint colour marks an empty state: blank text or no selected classes show textHint,
        // otherwise textPrimary.
        val optionsColor = if (optionsText.isBlank()) ColorIds.textHint else ColorIds.textPrimary

        val commentVisible = order.rushHour
        val avgPriceText = order.averageTaxiPriceText.orEmpty()
        val avgPriceError = order.isAverageTaxiPriceError
        // Controls whether the taxi container is shown, using the address and price checks in
        // isReadyToSubmit.
        val isAllRequirementMain = isReadyToSubmit(order)

        // A null order type leaves selectedService null; every entry of orderTypeList is converted
        // the same way.
        val selectedService = order.orderType?.let { toServiceItem(it) }
        val serviceItems = order.orderTypeList.map { toServiceItem(it) }
        val quickHint = order.orderType?.classesPanel?.placeholderText.orEmpty()
        val quickIconUrl = order.orderType?.classesPanel?.iconUrl.orEmpty()
        val quickColor = if (classesText.isEmpty()) ColorIds.textHint else ColorIds.textPrimary
        val currencySymbol = order.currencySymbol
        val isQuick = isQuickOrder(order)
        val showEntrance = order.orderType?.hasEntrance == true
        val isAverageTaxiPriceLoading = order.isAverageTaxiPriceLoading
        val isGlobalLoading = order.isGlobalLoading
        val isPinLoading = order.isPinLoading
        val isFormExpanded = order.isFormExpanded
        val popularDestinations = order.popularDestinations.map { it.toLocation() }
        val countSelectedOptions = countSelectedOptions(order.options)
        val isCourier = order.orderType?.isCourier
        // Tells the UI whether the options are free-form wishes rather than an options list.
        val isWishes = order.options is WishesParams
        val orderTypeInfo = order.orderTypeInfo
        val isOptionsLoading = order.isOptionsLoading
        val isAutobidEnabled = order.isAutobidEnabled
        val isAutobidChecked = order.isAutobidChecked

        return OrderFormState(
            departure = departureText,
            departureInputTextContent = departure,
            destination = destinationText,
            destinationsInputTextContent = destination,
            orderType = selectedService,
            orderTypeList = serviceItems,
            isClassesVisible = false,
            classesText = classesText,
            classesHint = quickHint,
            classesIconUrl = quickIconUrl,
            classesIconColorResId = quickColor,
            entranceText = entranceHint,
            popularDestinations = popularDestinations,
            isPriceRecommended = isPriceRecommended,
            isPriceRecommendedRedesign = isPriceRecommendedRedesign,
            paymentString = p2pProvider,
            priceInputTextContent = priceForm,
            paymentContentDescription = paymentContentDescription,
            isCommentVisible = showPaymentIcon,
            isCommentCardVisible = showP2pProviderIcon,
            commentText = optionsText,
            commentIconResId = classesIcon16Dp_res,
            commentIconColorResId = optionsColor,
            commentHint = priceHint,
            isPeakTime = commentVisible,
            averageTaxiPriceText = avgPriceText,
            recommendedPriceContent = recommendedPrice,
            isAverageTaxiPriceError = avgPriceError,
            isTaxiContainerVisible = isAllRequirementMain,
            departureIconColorResId = departureColor,
            destinationIconColorResId = destinationColor,
            currencySymbol = currencySymbol,
            currencySymbolColorResId = priceIconColorIdInt,
            isStopoverButtonVisible = isQuick,
            hasEntrance = showEntrance,
            orderButtonText = actionButtonText,
            formAverageTaxiPriceLoading = isAverageTaxiPriceLoading,
            formGlobalLoading = isGlobalLoading,
            formPinLoading = isPinLoading,
            isFormExpanded = isFormExpanded,
            selectedOptionsCount = countSelectedOptions,
            isCourier = isCourier,
            isCustomOptions = isWishes,
            orderTypeInfo = orderTypeInfo,
            optionsLoading = isOptionsLoading,
            isAutobidVisible = isAutobidEnabled,
            isAutobidChecked = isAutobidChecked
        )
    }
}
