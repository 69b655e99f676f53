/*
 * Builds the order form store from its initial state, a list of binders, the reducer and the
 * effect mapper. The initial state is filled from a saved draft, which is read and cleared in the
 * same call, together with payment methods, order types, country, currency settings and deeplink
 * data. Fifteen binders are always added, and up to three more are added depending on feature
 * checks made at creation time. createFeature calls buildState, so each store it creates consumes
 * whatever draft is stored at that moment.
 */
package app.order.state

import javax.inject.Provider
import com.obsazo.taxi.rides.city.passenger.order_form.ui.main.RouteState
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import app.ride.api.CountryRepository
import features.FeatureToggler
import app.factory.FormUIParams
import driver.tracking.DriverLocationSource
import driver.tracking.FormInteractor
import driver.tracking.OrderTypeInteractor
import app.order.mapping.OrderDataMapper
import app.map.state.PickerStateEmpty
import app.order.PaymentMethod
import app.pin.DragDirection
import app.order.state.OrderBinder as Binder
import app.order.state.OrderStore as Store

/**
 * The popular destinations binder comes through a Provider, so it is only requested when the
 * feature check passes.
 */
class OrderFormFeatureFactory(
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
    private val popularDestinationsMiddleware: Provider<Binder>,
    private val loggingMiddleware: Provider<Binder>,

    private val priceGeneratorApi: CurrencyFormatter,
    private val orderReducer: OrderReducer,
    private val mapper: OrderDataMapper,
    private val courierOrderAnalyticsMiddleware: CityCourierFormAnalyticsHandler,
    private val intercityOrderTypeAutocorrectMiddleware: CityPairBinder,
    private val featureToggler: FeatureToggler,
    private val setDestinationMiddleware: AddOrderFinishEpic
) {

    // When there is no draft, departure is null, destinations are empty, the text fields are empty
    // strings and the price is null.
    private fun buildState(): OrderState {
        val draft = formInteractor.getDraftAndClear()
        val paymentMethods = formInteractor.getPaymentMethods()
        val availableOrderTypes = orderTypeInteractor.getOrderTypes()
        val countryIso2 = formInteractor.getCountryCode()
        // Any exception while looking up the country leaves phoneCode null instead of failing the
        // store's creation.
        val phoneCode = runCatching { countryRepository.getCountryByIso2(countryIso2).phoneCode }.getOrNull()

        val orderType = mapper.selectOrderType(draft, availableOrderTypes)
        val destinations = draft?.destinations.orEmpty()

        // The deeplink's price query value is parsed as a BigDecimal: "150" gives 150, while a
        // missing value or text such as "abc" gives null.
        val deeplinkUri = draft?.selectWaitDeeplink
        val deeplinkPrice = deeplinkUri
            ?.let { DeeplinkActionBinder.getQueryValue(it, "price") }
            ?.toBigDecimalOrNull()

        // A draft address without coordinates takes the current location
        val departure = draft?.departure?.let {
            // Only the exact pair (0.0, 0.0) counts as missing, so an address at latitude 0.0 and
            // longitude 30.5 is kept as it is.
            if (it.latitude != 0.0 || it.longitude != 0.0) {
                it
            } else {
                // The current location is looked up only in this case, and every other field of
                // the draft address is kept by copy.
                val location = mapInteractor.getCurrentOrLastLocation()
                it.copy(latitude = location.latitude, longitude = location.longitude)
            }
        }
        val currencyCode = priceGeneratorApi.getCurrencyCode()

        // Both validity flags come from the data: a departure makes isDepartureValid true, and one
        // or more destinations make isDestinationValid true. The payment type is taken from the
        // draft's selection first, then the default method, then the first listed method, and last
        // a built cash method with id 0.
        return OrderState(
            departure = departure,
            destinationList = destinations,
            isDestinationValid = destinations.isNotEmpty(),
            isDepartureValid = departure != null,
            options = mapper.applyOptions(draft, orderType),
            entrance = draft?.entrance,
            popularDestinations = emptyList(),
            landingPoints = emptyList(),
            selectedLandingPoint = null,
            price = draft?.entrancePrice,
            isPriceRecommended = false,
            isPriceRecommendedRedesign = false,
            paymentType = mapper.selectPayment(draft, paymentMethods)
                ?: formInteractor.getDefaultPaymentMethod()
                ?: paymentMethods.firstOrNull()
                ?: PaymentMethod(0, "cash", "", null, null, null),
            commentText = draft?.message.orEmpty(),
            recipientPhoneText = draft?.recipientPhone.orEmpty(),
            orderDoorToDoor = draft?.outputIntervalSeconds,
            averageTaxiPrice = null,
            averageTaxiPriceText = null,
            isAverageTaxiPriceError = false,
            orderTypeList = availableOrderTypes,
            orderType = orderType,
            selectedClassesIds = mapper.getEnabledOptionNames(orderType)?.map { it.toString() },
            isAverageTaxiPriceLoading = false,
            rushHour = false,
            isGlobalLoading = false,
            isPinLoading = false,
            nearestFavoriteAddress = null,
            paymentList = paymentMethods,
            currencySymbol = priceGeneratorApi.getCurrencySymbol(currencyCode),
            currencyCode = currencyCode,
            isCurrencySymbolInLeftSide = false,
            isFloatPrice = priceGeneratorApi.hasFractionPart(),
            addressRequired = false,
            isShowFullAddress = false,
            routeMarkers = emptyList(),
            isRouteOverviewMode = false,
            digitsBeforeDelimiter = PRICE_DIGITS,
            digitsAfterDelimiter = priceGeneratorApi.getMaxFractionDigits(),
            isFormExpanded = false,
            landingPointPickerState = PickerStateEmpty,
            isFixedLandingPointPreselected = false,
            countryISO2 = countryIso2,
            phoneCode = phoneCode,
            hasFormInitialized = false,
            formUIParams = FormUIParams(),
            initDeeplink = deeplinkUri,
            assistedDeeplink = null,
            p2pProvider = "",
            routeState = RouteState.NoRouteState,
            deeplinkPrice = deeplinkPrice,
            pinState = DragDirection.DOWN,
            isOptionsLoading = false,
            addOrderSource = null,
        )
    }

    // The fixed binders keep the order shown, and the optional ones are appended after them. The
    // feature checks run before buildState, and the finished list is handed to the Store as its
    // middlewares.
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
                add(popularDestinationsMiddleware.get())
            }
            if (featureToggler.isIntercityAutocorrectEnabled()) {
                add(intercityOrderTypeAutocorrectMiddleware)
            }
            if (featureToggler.isSetDestinationEnabled()) {
                add(setDestinationMiddleware)
            }
        }.let {
            Store(
                initialState = buildState(),
                reducer = orderReducer,
                middlewares = it,
                effectMapper = orderCommandPublisher
            )
        }
    }

    // PRICE_DIGITS fills digitsBeforeDelimiter; the digits after it come from the currency
    // formatter.
    private companion object {
        /** The price field's whole digits. */
        const val PRICE_DIGITS = 6
    }
}
