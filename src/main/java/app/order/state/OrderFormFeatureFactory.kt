package app.order.state

import javax.inject.Provider as a_2
import com.obsazo.taxi.rides.city.passenger.order_form.ui.main.OrderFormMode
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import app.ride.api.CountryRepository
import features.FeatureToggler
import app.factory.FormUIParams
import driver.tracking.DriverLocationSource
import driver.tracking.FormInteractor
import driver.tracking.OrderTypeInteractor
import app.order.mapping.OrderDataMapper
import app.map.state.PickerStateEmpty
import sheet.SheetState
import app.store.Binder
import app.store.Store

/**
 * Assembles the order form Store: the initial state is built from the saved draft, and the fixed
 * binders are joined by optional ones that are switched on by the checks in createFeature.
 */
internal class OrderFormFeatureFactory(
    private val formInteractor: FormInteractor,
    private val orderTypeInteractor: OrderTypeInteractor,
    private val mapInteractor: DriverLocationSource,
    private val countryRepository: CountryRepository,

    private val orderCommandPublisher: ActionMapper2,
    private val addOrderMiddleware: OrderFormEpic,
    private val averageTaxiPriceMiddleware: RideActionBinder,
    private val rushHourMiddleware: PriceEstimateBinder,
    private val addressMiddleware: AddressSelectionEffects,
    private val validationMiddleware: AddressSelectionBinder,
    private val orderTypeMiddleware: OrderFormBinder,
    private val classesMiddleware: RouteWaypointEpic,
    private val mapMiddleware: RideMapActionBinder,
    private val formMiddleware: OrderFormBinder2,
    private val analyticsMiddleware: OrderFormAnalyticsReducer,
    private val tooltipMiddlewareV2: TooltipEpic,
    private val deeplinkMiddleware: DeeplinkActionBinder,
    private val squareBannerMiddleware: CityDestinationEpic,
    private val pinMiddleware: MoveDirectionEpic,
    private val popularDestinationsMiddleware: a_2<Binder>,
    private val loggingMiddleware: a_2<Binder>,

    private val priceGeneratorApi: CurrencyFormatter,
    private val orderReducer: OrderReducer,
    private val mapper: OrderDataMapper,
    private val courierOrderAnalyticsMiddleware: CityCourierFormAnalyticsHandler,
    private val intercityOrderTypeAutocorrectMiddleware: CityPairBinder,
    private val featureToggler: FeatureToggler,
    private val setDestinationMiddleware: AddOrderFinishEpic
) {

    private fun buildState(): OrderState {
        val draft = formInteractor.getDraftAndClear()
        val paymentMethods = formInteractor.getPaymentMethods()
        val availableOrderTypes = orderTypeInteractor.getOrderTypes()
        val phoneCode = countryRepository
            .getCountryByIso2(formInteractor.getCountryCode())
            ?.phoneCode

        val orderType = mapper.mapOrderType(draft, availableOrderTypes)

        // hasDestination looks at the raw draft list, not the orEmpty result. A draft with an
        // empty waypoint list still counts as having a destination, while a draft without a list
        // does not.
        val waypoints = draft?.waypoints.orEmpty()
        val hasDestination = draft?.waypoints != null

        val deeplinkUri = draft?.deeplinkUri
        // A missing or non-numeric "price" parameter gives null instead of an error. For example,
        // "12.50" becomes 12.50 and "abc" becomes null.
        val deeplinkPrice = deeplinkUri
            ?.let { DeeplinkActionBinder.queryParameter(it, "price") }
            ?.toBigDecimalOrNull()

        // A draft address without coordinates takes the current location
        val originAddress = draft?.address?.let {
            // Only the exact pair 0.0/0.0 counts as missing. An address at latitude 0.0 and
            // longitude 30.0 is kept as it is.
            if (it.latitude != 0.0 || it.longitude != 0.0) {
                it
            } else {
                // The last location is read only on this branch, so drafts that have coordinates
                // never query it.
                val location = mapInteractor.getLastLocation()
                it.copy(latitude = location.latitude, longitude = location.longitude)
            }
        }

        // This is true exactly when the draft had an address. Without a draft, the origin is null
        // and this is false.
        val isValidWaypoint = originAddress != null

        return OrderState(
            originAddress = originAddress,
            waypoints = waypoints,
            destinationAddress = hasDestination,
            isValidWaypoint = isValidWaypoint,
            order = mapper.mapOrder(draft, orderType),
            recipientName = draft?.comment,
            landingPoints = emptyList(),
            popularDestinations = emptyList(),
            popularDriverId = null,
            averageTaxiPrice = draft?.price,
            isErrorTooltipVisibility = false,
            isWarningTooltipsVisibility = false,
            selectedPaymentMethod = mapper.mapPaymentMethod(draft, paymentMethods)
                ?: formInteractor.getDefaultPaymentMethod(),
            recipientName2 = draft?.recipientName.orEmpty(),
            recipientPhone = draft?.recipientPhone.orEmpty(),
            doorToDoor = draft?.doorToDoor,
            orderCreatedId = null,
            orderId = null,
            addOrderError = false,
            availableOrderTypes = availableOrderTypes,
            orderType = orderType,
            selectedOrderTypes = mapper.mapOrderTypes(orderType),
            showCardDialog = false,
            showDebtDialog = false,
            showPaymentMethodDialog = false,
            showPopularDestinationsError = false,
            popularDestinationERror = null,
            methods = paymentMethods,
            taximeterBonusText = priceGeneratorApi.getBonusText(),
            currency = priceGeneratorApi.getCurrency(),
            isAutobidActive = priceGeneratorApi.isAutobidActive(),
            isAutobidHighRateVisible = priceGeneratorApi.isAutobidHighRateVisible(),
            showMinuteDialog = formInteractor.shouldShowMinuteDialog(),
            isDiscountAvailable = formInteractor.isDiscountAvailable(),
            pickerMarkersStubList = emptyList(),
            showAddInterCityStubLabel = false,
            intercityMaxPriceValue = priceGeneratorApi.getIntercityMaxPrice(),
            intercityMaxPriceCentValue = priceGeneratorApi.getIntercityMaxPriceCents(),
            isCorpClientNumberHintVisibility = true,
            pickerState = PickerStateEmpty,
            isShowCorpClientNumberDialog = false,
            corpClientNumberValidationHint = formInteractor.getCountryCode(),
            dialCode = phoneCode,
            showCorporateClientNumberHintTooltip = false,
            flags = FormUIParams(),
            deeplinkUri = draft?.deeplinkUri,
            ticket = null,
            seoAddressHint = formInteractor.getSeoAddressHint(),
            prevOrderTarif = OrderFormMode.Default,
            deeplinkPrice = deeplinkPrice,
            bottomSheetState = SheetState.DOWN,
            platFormId = false,
            nocityId = null,
        )
    }

    // The optional binders are appended after the fixed ones, in this order. Each call assembles a
    // new list and builds a new initial state.
    fun createFeature(): Store {
        return mutableListOf<Binder>(
            averageTaxiPriceMiddleware,
            rushHourMiddleware,
            addOrderMiddleware,
            addressMiddleware,
            validationMiddleware,
            orderTypeMiddleware,
            classesMiddleware,
            mapMiddleware,
            formMiddleware,
            analyticsMiddleware,
            deeplinkMiddleware,
            courierOrderAnalyticsMiddleware,
            squareBannerMiddleware,
            pinMiddleware,
            tooltipMiddlewareV2
        ).apply {
            if (formInteractor.isPopularDestinationsEnabled()) {
                // get() is called only when this check passes, so the binder is not obtained
                // otherwise.
                add(popularDestinationsMiddleware.get())
            }
            if (featureToggler.isIntercityAutocorrectEnabled()) {
                add(intercityOrderTypeAutocorrectMiddleware)
            }
            if (featureToggler.isSetDestinationEnabled()) {
                add(setDestinationMiddleware)
            }
        }.let {
            // buildState runs here, after the binder list is complete, and runs once per Store.
            Store(
                initialState = buildState(),
                reducer = orderReducer,
                dispatcher = orderCommandPublisher,
                binders = it
            )
        }
    }

}
