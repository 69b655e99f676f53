/*
 * Adapts a base order-form repository, network services and preference storage to the
 * FormInteractor contract used by the order form. Most methods forward straight to the base
 * repository; the rest build request payloads or bridge coroutine calls into RxJava. addOrder
 * flattens an Order into AddOrderParams and encodes nested parts (route, payment, costs, classes,
 * wishes) as JSON strings with one shared Json, so an absent part becomes an empty string instead
 * of null. The rush-hour check, nearby-city lookup and price fetch launch suspend calls on a
 * lazily created MainScope and pass their outcome to a Single or Observable emitter. Two
 * preference flags keep one-shot UI state between calls.
 */
package driver.tracking

import app.order.mapping.RouteAddressMapper
import app.order.mapping.PaymentMapper as PaymentRequestMapper
import app.address.model.Address
import app.analytics.events.InviteLinkProvider as AnalyticsTracker
import app.analytics.mapper.CityMapper
import banners.BannersRequest as BannerItem
import app.common.empty
import app.common.formatNumber as formatDecimal
import app.common.intOrZero
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching
import app.driver.model.AverageTaxiPrice
import app.driver.model.OrderResult
import app.driverorder.convert.RideOrderService
import app.driverorder.convert.RidesRepository
import app.address.AddressMapper as LocationRequestMapper
import options.result.OptionResult
import options.result.TextOptionResult
import app.order.AddOrderParams
import app.order.Option
import app.order.OptionsParams
import app.order.Order
import app.order.PaymentMethod
import app.order.WishesParams
import app.factories.pair.BindCardMapper.toBindCard
import app.factories.pair.OrderOptionsMapper
import app.factories.pair.PaymentMapper.toPaymentData
import app.order.mapping.PaymentMapper
import app.orderform.OrderFormRepository as OrderFormRepositoryBase
import app.prefs.PreferenceCleaner
import app.prefs.preferenceKey
import ride.OrderDraft
import ride.RideState as RideAction
import app.ride.api.ResourceProvider
import app.ride.ui.DurationFormatter
import banner.Banner
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.RoadCostRequest
import com.obsazo.taxi.rides.core.data.data.average_price.GetPricesRequest
import com.obsazo.taxi.rides.core.data.data.city.CountryRegion
import com.obsazo.taxi.rides.core.repository.entity.PaymentRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.MainScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.math.BigDecimal

class OrderFormRepository(
    private val repository: OrderFormRepositoryBase,
    private val appsflyerInviteGenerator: AnalyticsTracker,
    private val resourceManager: ResourceProvider,
    private val priceGenerator: CurrencyFormatter,
    private val appConfiguration: AppConfiguration,
    private val networkCallExecutor: RequestExecutor,
    private val clientRepository: RideOrderService,
    private val commonRepository: RidesRepository,
    private val dataStoreFacade: PreferenceCleaner,
) : FormInteractor {

    /**
     * Built on the first bridged call and then shared by getNearCity, checkRideForRush and
     * getPrices, so all their coroutines start in the same MainScope.
     */
    private val dispatcher by lazy { createDispatcher() }
    /**
     * One Json instance, built on first use, encodes every JSON string field this class sends.
     */
    private val json by lazy { createJson() }

    override fun observePrice(): Observable<Long>  {
        return repository.observePriceChanges()
    }

    override fun getPaymentMethods(): List<PaymentMethod> {
        return repository.getPaymentMethods()
    }

    /**
     * getStep and getCurrency both return the repository's currency step, so either can be used
     * for price increments.
     */
    override fun getStep(): BigDecimal {
        return repository.getCurrencyStep()
    }

    /**
     * A city counts as known when the base repository returns a sector for its name; only
     * isExternalModule relies on this.
     */
    private fun isCityKnown(someCity: String): Boolean {
        val knownCity = repository.getAppSector(someCity)
        return knownCity != null
    }

    /** The form shows its addresses in full (the city's setting), also after the order type changes. */
    override fun isFormFilled(): Boolean = repository.isShowFullAddress()

    override fun isExternalModule(someCity: String?): Boolean {
        // The checks short-circuit in order, so null, blank and the literal "appcity" are rejected
        // before any repository lookup; for example "  " returns false without touching the
        // repository.
        return someCity != null && someCity.isNotBlank() && someCity != "appcity" && isCityKnown(someCity)
    }

    override fun checkAutoRushHour(
        startAddress: Address?,
        destinationList: List<Address>,
    ): Single<Boolean> {
        // When the city config doesn't allow rush pricing, the Single completes with false and no
        // network call is made.
        return if (repository.cityConfig.isRushPossible) {
            // The start comes first, then the destinations in list order; a null start is dropped,
            // so the route then begins at the first destination.
            val locations = (listOf(startAddress) + destinationList)
                .filterNotNull()
                .map { LocationRequestMapper.toLocationRequest(it) }
            // The whole route is sent as one JSON array string.
            val routeAddresses = json.encodeToString(locations)
            checkRideForRush(routeAddresses)
        } else {
            Single.just(false)
        }
    }

    override fun getCityRegionFlow(): Observable<String> {
        return repository.observeRideDoneStage()
    }

    override suspend fun addOrder(order: Order): OrderResult {
        val departure = order.departure
        val departureName = extractDepartureName(order)
        // Only the last destination fills the "to" fields; intermediate stops reach the server
        // only through the route field, and an empty list leaves all "to" fields as "".
        val destination = order.destinationList.lastOrNull()
        // Absent values become empty strings rather than nulls; for example an order without a
        // departure sends "" for both from coordinates. bidAutoAccept is "1" only when auto-bid is
        // both checked and enabled.
        val fields = AddOrderParams(
            type = CLIENT_TYPE,
            from = departureName,
            fromLatitude = departure?.latitude?.toString() ?: "",
            fromLongitude = departure?.longitude?.toString() ?: "",
            to = destination?.address ?: "",
            toLatitude = destination?.latitude?.toString() ?: "",
            toLongitude = destination?.longitude?.toString() ?: "",
            description = order.description,
            price = order.getPriceString(),
            route = serializeRouteAddresses(order, departureName),
            carType = resolveVehicleType(order),
            deviceId = appConfiguration.getUniqueDeviceIdentifier().orEmpty(),
            recipientPhone = order.recipientPhoneText,
            orderTypeId = order.orderTypeId ?: "",
            paymentInfo = serializePaymentRequest(order),
            childSeat = resolveChildSeat(order),
            bidAutoAccept = if (order.isAutoBidChecked && order.isAutoBidEnabled) "1" else String.empty(),
            entrance = order.entrance ?: "",
            priceHighrate = resolveOfferPrice(order),
            doorToDoor = order.orderDoorToDoor?.let { json.encodeToString(it) }.orEmpty(),
            orderTypeClassesIds = serializeExtras(order),
            wishes = serializeSelectedServices(order),
            wishesComment = if (order.options is WishesParams) order.description else String.empty(),
            cost = serializeRoadCosts(
                order.averageTaxiPrice?.airportFee,
                order.averageTaxiPrice?.roadCost,
                order.currencyCode,
            ),
            discountedPrice = resolveDiscountedPrice(order),
            additionalParams = order.additionalParams ?: emptyMap<String, Any?>(),
        )
        // The request runs through networkCallExecutor, so any failure it raises reaches the
        // caller of addOrder.
        return networkCallExecutor.execute { repository.createOrder(fields) }
    }

    override suspend fun getOrderTypeInfo(orderId: String) =
        networkCallExecutor.execute { clientRepository.getOrderTypeInfo(orderId).toPaymentData() }

    override fun observeRideState(): Observable<RideAction>  {
        return repository.observeRideState()
    }

    override suspend fun getAddCardUrl() =
        networkCallExecutor.execute { repository.bindCard().toBindCard() }

    override fun getNearCity(lat: Double, lng: Double): Observable<CountryRegion> {
        // Emits at most one CountryRegion and then completes; when no nearby city is returned, the
        // stream completes without an item, and any failure is replaced by a generic exception,
        // dropping the original cause.
        return Observable.create { emitter ->
            dispatcher.launchCatching(
                onSuccess = {
                    it?.let { city -> emitter.onNext(city) }
                    emitter.onComplete()
                },
                onError = {
                    emitter.onError(Exception("Near city not found"))
                },
            ) {
                // Only the first item of the response is used; a null items list yields null,
                // which the success callback turns into a plain completion.
                val cities = networkCallExecutor
                    .execute { repository.fetchNearbyCities(lat, lng) }
                    .items?.firstOrNull()
                cities?.let { with(CityMapper) { it.toCountryRegion() } }
            }
        }
    }

    override fun isPopularDestinationsEnabled(): Boolean {
        return repository.isShowFullAddress()
    }

    override fun getAverageTaxiPrice(
        fromAddress: Address?,
        destinationList: List<Address>,
        fareId: String?,
        paymentMethod: String,
    ): Single<AverageTaxiPrice> {
        // Builds the same start-first location list as checkAutoRushHour before requesting prices.
        val locations = (listOf(fromAddress) + destinationList)
            .filterNotNull()
            .map { LocationRequestMapper.toLocationRequest(it) }
        return getPrices(GetPricesRequest(locations, fareId, paymentMethod))
    }

    override fun buildComment(optionsResult: MutableMap<String, OptionResult>): String {
        // Takes the first TextOptionResult in the map's iteration order; if there is none, or its
        // value isn't a String, the comment is "".
        return (optionsResult.values.find { it is TextOptionResult }
            ?.value as? String) ?: ""
    }

    override suspend fun enableAutoAccept(): Boolean {
        // Defaults to true until disableAutoAccept stores false; this method only reads the flag.
        return dataStoreFacade.getOrDefault(SHOW_AUTOACCEPT_SNACKBAR, true)
    }

    override fun buildOptions(optionsResult: MutableMap<String, OptionResult>): List<Any> {
        return OrderOptionsMapper.mapOptions(optionsResult)
    }

    override fun getCurrency(): BigDecimal {
        return repository.getCurrencyStep()
    }

    override fun getPhone(): String {
        return repository.getPhoneCountryIso2()
    }

    override suspend fun updatePayment(request: PaymentRequest) {
        networkCallExecutor.execute { repository.setDefaultPaymentMethod(request) }
    }

    override fun handleRideState(rideState: RideAction) {
        repository.changeRideState(rideState)
    }

    override fun arePopularTagsEnabled(): Boolean {
        return repository.cityConfig.arePopularDestinationsTagsEnabled()
    }

    override fun savePaymentMethod(payment: PaymentMethod) {
        repository.savePayment(payment)
    }

    override fun buildWishes(optionsResult: MutableMap<String, OptionResult>): List<Any> {
        return OrderOptionsMapper.mapWishes(optionsResult)
    }

    override suspend fun disableAutoAccept() {
        dataStoreFacade.putValue(SHOW_AUTOACCEPT_SNACKBAR, false)
    }

    /** The order's route is shown on the map by itself once: true the first time only. */
    override suspend fun shouldShowOrderRoute(): Boolean {
        val shouldShow = dataStoreFacade.getOrDefault(SHOW_ORDER_ROUTE, true)
        // The flag is read and then written in two separate store calls.
        if (shouldShow) dataStoreFacade.putValue(SHOW_ORDER_ROUTE, false)
        return shouldShow
    }

    override fun getDefaultPaymentMethod(): PaymentMethod? {
        return repository.getSelectedPayment()
    }

    override fun buildShareMessage(): Single<String> {
        // Without a sector config the Single fails at once and no invite link is requested.
        val sector = repository.cityConfig.config
        return if (sector != null) {
            // Falls back to the sector's own share url when the invite link can't be generated
            appsflyerInviteGenerator.createInviteLink()
                .onErrorReturnItem(sector.getShareUrl(repository.getTimeoutMillis()).orEmpty())
                .map { url ->
                    check(sector.shareText.isNullOrBlank().not()) { "shareText can't be null or blank" }
                    // If the invite link fails and the sector's fallback url is also empty, this
                    // check fails and the Single errors.
                    check(url.isNotBlank()) { "url can't be blank" }
                    // Text and url are joined with no separator, so any spacing must already end
                    // shareText.
                    sector.shareText + url
                }
        } else {
            Single.error(Exception("Sector.config.shareText is null. Невозможно сгенерировать текст sharing'а"))
        }
    }

    override suspend fun getBanners(): List<Banner> {
        // Requests the banners for the client form placement and keeps only each item's url and
        // height.
        return networkCallExecutor.execute { commonRepository.fetchBanners(BannerItem.CLIENT_FORM) }
            .map { Banner(it.url, it.height) }
    }

    override fun isAutoAcceptOn(): Boolean {
        // isAutoAcceptOn returns the repository's location-service state.
        return repository.isLocationServiceActive()
    }

    override fun getDraftAndClear(): OrderDraft? {
        return repository.drainDraft()
    }

    // The form's first state takes these four in OrderState's order: countryISO2, p2pProvider, addressRequired and
    // showFullAddress (OrderFormFeatureFactory.buildState).
    override fun getCountryCode(): String = repository.getCountryCode()

    override fun getSeoAddressHint(): String = repository.getP2pProviderName()

    override fun shouldShowMinuteDialog(): Boolean = repository.isAddressRequired()

    /**
     * isFormFilled, isPopularDestinationsEnabled and isDiscountAvailable all return the same
     * isShowFullAddress value.
     */
    override fun isDiscountAvailable(): Boolean = repository.isShowFullAddress()

    /** Nothing in the app reports an order click from outside the form, so this stream stays silent. */
    override fun observeOrderClicked(): Observable<Boolean> = Observable.never()

    // The discounted price is only used while the chosen price still equals the recommended one
    private fun Order.getPriceString(): String {
        // Example: actionPrice null, discount activated, statePrice 500 equal to the average price
        // 500, discountedPrice 450 gives "450"; with statePrice 550 it gives "550"; if every value
        // is null it gives "0".
        return (actionPrice
            ?: averageTaxiPrice?.discountedPrice?.takeIf { isDiscountActivated && statePrice == averageTaxiPrice?.price }
            ?: statePrice
            ?: BigDecimal.ZERO).toString()
    }

    private fun extractDepartureName(order: Order): String {
        val departure = order.departure ?: return ""
        // With an entrance set, the name comes from formatAddress(true) rather than the raw
        // address; a null result becomes "". The same name replaces the first stop's address in
        // the route, so both fields match.
        return (if (order.entrance != null) departure.formatAddress(true) else departure.address).orEmpty()
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun resolveVehicleType(order: Order): String {
        // The result is "minibus" only when a MINIBUS option exists and is checked; every other
        // case, including wish-style options, gives "passenger".
        return (order.options as? OptionsParams)?.options
            ?.find { it.type == Option.OptionType.MINIBUS }
            ?.takeIf { it.isChecked }
            ?.let { "minibus" }
            ?: "passenger"
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun resolveChildSeat(order: Order): String {
        // Gives "1" when the child-seat option is checked and "" when it is unchecked, missing, or
        // the options aren't OptionsParams.
        return (order.options as? OptionsParams)?.options
            ?.find { it.type == Option.OptionType.HAS_CHILD_SEAT }
            ?.let { if (it.isChecked) "1" else String.empty() }
            .orEmpty()
    }

    private fun resolveOfferPrice(order: Order): String {
        // priceHighrate carries the recommended average price, or "" when no estimate is attached
        // to the order.
        return order.averageTaxiPrice?.price?.toString().orEmpty()
    }

    private fun resolveDiscountedPrice(order: Order): String {
        val discountedPrice = order.averageTaxiPrice?.discountedPrice
        // compareTo ignores scale, so 0.00 counts as zero; zero and negative discounts both send
        // "".
        return if (discountedPrice != null && discountedPrice.compareTo(BigDecimal.ZERO) > 0) {
            discountedPrice.toString()
        } else {
            String.empty()
        }
    }

    private fun serializeRoadCosts(
        airportFee: BigDecimal?,
        tollsFee: BigDecimal?,
        currencyStep: String,
    ): String {
        // The currencyStep parameter receives order.currencyCode. Example: airportFee 200 and
        // tollsFee 0 give a one-element array with "airport_fee"; when both are null or zero the
        // field is "" rather than "[]".
        val listRequests = buildList {
            if (airportFee != null && airportFee.compareTo(BigDecimal.ZERO) != 0) {
                add(RoadCostRequest("airport_fee", currencyStep, airportFee))
            }
            if (tollsFee != null && tollsFee.compareTo(BigDecimal.ZERO) != 0) {
                add(RoadCostRequest("tolls", currencyStep, tollsFee))
            }
        }
        return if (listRequests.isNotEmpty()) json.encodeToString(listRequests) else String.empty()
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun serializeExtras(order: Order): String {
        // A null or empty id list sends "" rather than "[]".
        return order.selectedClassesIds?.takeIf { it.isNotEmpty() }?.let { json.encodeToString(it) }
            ?: String.empty()
    }

    private fun serializeRouteAddresses(
        order: Order,
        departureName: String,
    ): String {
        // Without a departure the route is "" even when destinations exist; otherwise the
        // departure comes first with its address replaced by departureName, followed by each
        // non-null destination.
        return order.departure?.let { departure ->
            buildList {
                add(RouteAddressMapper.toRouteRequest(departure).copy(address = departureName))
                order.destinationList.filterNotNull().forEach { destination ->
                    add(RouteAddressMapper.toRouteRequest(destination))
                }
            }.let { json.encodeToString(it) }
        }.orEmpty()
    }

    private fun serializePaymentRequest(order: Order): String {
        // The mapper may return null for a payment type, and that case sends "".
        return order.paymentType
            .let { PaymentRequestMapper.toPaymentRequest(it) }
            ?.let { json.encodeToString(it) }.orEmpty()
    }

    private fun serializeSelectedServices(order: Order): String {
        // The names of the checked wishes are encoded even when none are checked, which sends
        // "[]"; "" is sent only when the options aren't WishesParams.
        return (order.options as? WishesParams)?.wishes
            ?.filter { it.isChecked }?.map { it.name }?.let { json.encodeToString(it) }.orEmpty()
    }

    private fun checkRideForRush(payload: String): Single<Boolean> {
        // Emits the server's rush decision; errors are passed on unchanged, unlike in getNearCity.
        return Single.create { emitter ->
            dispatcher.launchCatching(
                onSuccess = { emitter.onSuccess(it) },
                onError = { emitter.onError(it) },
            ) {
                networkCallExecutor.execute {
                    clientRepository.checkRush(payload)
                }
            }
        }
    }

    private fun getPrices(request: GetPricesRequest): Single<AverageTaxiPrice> {
        // Fills the {distance}, {time} and {price} placeholders in the returned text before
        // emitting a copy; the other fields keep their values.
        return Single.create { singleEmitter ->
            dispatcher.launchCatching(
                onSuccess = { averageTaxiPrice ->
                    val discountedPrice = averageTaxiPrice.discountedPrice
                    singleEmitter.onSuccess(
                        averageTaxiPrice.copy(
                            text = averageTaxiPrice.text
                                .replace(
                                    oldValue = "{distance}",
                                    newValue = averageTaxiPrice.distance.formatDecimal("#.##")
                                )
                                .replace(
                                    oldValue = "{time}",
                                    newValue = DurationFormatter.formatDuration(
                                        resourceManager,
                                        averageTaxiPrice.duration
                                    )
                                )
                                .let { price ->
                                    if (discountedPrice != null && discountedPrice.compareTo(BigDecimal.ZERO) > 0) {
                                        price
                                            .replace("{price}", averageTaxiPrice.price.toString())
                                            .replace(
                                                oldValue = "{discounted_price}",
                                                newValue = priceGenerator.formatPrice(discountedPrice)
                                            )
                                    } else {
                                        price.replace(
                                            oldValue = "{price}",
                                            newValue = priceGenerator.formatPrice(averageTaxiPrice.price)
                                        )
                                    }
                                }
                        )
                    )
                },
                onError = { singleEmitter.onError(it) },
            ) {
                networkCallExecutor.execute {
                    val payload = json.encodeToString(request)
                    // The city's minPrice is sent along with the route payload; a missing config
                    // passes null into intOrZero.
                    val minPrice = repository.cityConfig.config?.minPrice.intOrZero()
                    clientRepository.getAverageTaxiPrice(payload, minPrice)
                }
            }
        }
    }

    private fun createJson() = Json { ignoreUnknownKeys = true }
    private fun createDispatcher() = MainScope()

    private companion object {
        // CLIENT_TYPE fills the type field of every order created by addOrder.
        private const val CLIENT_TYPE = "indriver"
        // Read by enableAutoAccept and written only by disableAutoAccept, which stores false;
        // nothing here stores true again.
        private val SHOW_AUTOACCEPT_SNACKBAR = preferenceKey("SHOW_AUTOACCEPT_SNACKBAR")
        // Read and cleared by shouldShowOrderRoute.
        private val SHOW_ORDER_ROUTE = preferenceKey("SHOW_ORDER_ROUTE")
    }
}
