/*
 * Collects what the order form needs behind one class. It reads the user's city, payment and
 * profile from UserProfileStore, locations from LocationController, city sector configuration from
 * AppStructureManager and ride events from welleViaGateway. Blop, payment, free-driver,
 * nearby-city and order requests go out through OrderFormApi, RidesApi and RideOrderService.
 * Network methods are suspend functions, and observeFreeDrivers wraps one in an Rx Single for Rx
 * callers. Two lazy values are fixed on first use: the city-centre fallback location and the city
 * sector config that several getters read.
 */
package app.orderform

import android.os.Build
import app.driverorder.convert.RideOrderService
import com.obsazo.taxi.rides.city.passenger.order_form.data.entity.bindcard.BindCardResponse
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData
import com.obsazo.taxi.rides.core.repository.entity.PaymentRequest
import app.common.longOrZero
import app.geo.LocationController
import java.math.BigDecimal
import app.order.mapping.BlopMapper
import app.order.mapping.FreeDriversMapper
import app.order.mapping.PaymentMapper
import kotlinx.coroutines.rx3.rxSingle
import app.network.model.CacheResponseAtServer
import app.network.model.CheckConnectionOnError
import app.order.AddOrderParams
import app.order.PaymentMethod
import app.ride.api.ResourceProvider
import ride.OrderDraft as DraftEvent
import ride.RideState
import app.navigation.screens.RideRepository

class OrderFormRepository(
    private val user: UserProfileStore,
    private val appConfiguration: AppConfiguration,
    private val appStructure: AppStructureManager,
    private val locationManager: LocationController,
    private val welleViaGateway: RideRepository,
    private val orderApi: OrderFormApi,
    private val clientRepository: RideOrderService,
    private val cityApi: RidesApi,
    private val resourceManagerApi: ResourceProvider,
) {

    /**
     * Computed once on first access from the user's city, so a later city change is not reflected.
     * Without a city both coordinates fall back to 0.0, making the default (0.0, 0.0).
     */
    private val currentLocation by lazy {
        val city = user.getCity()
        Location(
            city?.latitude ?: 0.0,
            city?.longitude ?: 0.0
        )
    }

    /**
     * A null payment list from the store yields an empty list rather than null.
     */
    fun getPaymentMethods(): List<PaymentMethod> =
        user.getPaymentInfoList()?.map { PaymentMapper.mapPaymentInfo(it) } ?: emptyList()

    fun getLeftGeoPermissionShows() = cityConfig.leftShowGeoPermissionCount

    /**
     * firstOrError turns the settings stream into a Single of its first value, which fails if the
     * stream completes without emitting.
     */
    fun getLocationSettingsOnce() = locationManager.getLocationSettings().firstOrError()

    fun getLastLocation(): Location? = locationManager.getLastLocation()?.let { Location(it) }

    fun getP2pProviderName(): String = user.getCity()?.p2pProvider ?: ""

    /** The ISO 3166 code of the user's city's country; empty without a city. */
    fun getCountryCode(): String = user.getCity()?.countryCode.orEmpty()

    fun getCurrencyStep(): BigDecimal = user.getCity()?.currencyStep ?: BigDecimal.ZERO

    fun observePriceChanges() = welleViaGateway.listenPriceChange()

    fun observeRideState() = welleViaGateway.listenRideState()

    /**
     * The cast requires a ClientAppCitySectorData under the client/appcity sector. A null or
     * differently typed sector throws on access, and because the lazy initializer did not finish,
     * the next access tries again.
     */
    val cityConfig: ClientAppCitySectorData by lazy {
        getAppSector("appcity") as ClientAppCitySectorData
    }

    fun getAppSector(moduleName: String): AppSectorData? = appStructure.getSector("client", moduleName)

    /**
     * Refreshes the store before reading so the selection is current. If nothing is selected it
     * falls back to the first known payment method, and it returns null only when both are absent.
     */
    fun getSelectedPayment(): PaymentMethod? {
        user.refreshSelectedPayment()
        return user.getSelectedPayment()
            ?.let { PaymentMapper.mapPaymentInfo(it) }
            ?: getPaymentMethods().firstOrNull()
    }

    fun getTimeoutMillis(): Long = user.getUserId().longOrZero()

    fun isDrawArcEnabled(): Boolean = cityConfig.drawArcEnabled()

    fun shouldShowPermissionRationale(): Boolean = locationManager.shouldShowPermissionRationale()

    fun observeRideDoneStage() = welleViaGateway.listenRideDoneStage()

    fun observeUserPhone() =
        user.getProfileSubject()
            .map { it.getAvatarMedium() ?: "" }
            .distinctUntilChanged()

    fun observeLocation() =
        locationManager.getCurrentLocation()
            .map { loc -> Location(loc.latitude, loc.longitude) }

    /**
     * Passes CacheResponseAtServer(true) as the Retrofit request tag.
     */
    suspend fun bindCard(): BindCardResponse =
        orderApi.bindCard(CacheResponseAtServer(true))

    fun changeRideState(state: RideState) {
        welleViaGateway.changeRideState(state)
    }

    fun isLocationServiceActive(): Boolean = locationManager.hasPermissions()

    /** Создание блопа */
    suspend fun createBlop(point: Location, text: String) {
        // This is the device's last fix, separate from the chosen point. It may be null, and then
        // the real_latitude, real_longitude and is_mock fields are left out.
        val currentLocation = locationManager.getLastLocation()
        // Coordinates go through Double.toString, so 55.75 becomes "55.75". linkedMapOf keeps the
        // fields in insertion order.
        val params = linkedMapOf<String, String>().apply {
            put("latitude", point.latitude.toString())
            put("longitude", point.longitude.toString())
            put("text", text)

            currentLocation?.let {
                put("real_latitude", it.latitude.toString())
                put("real_longitude", it.longitude.toString())

                // Location.isMock exists only from Android 12 (API 31), so older devices send no
                // is_mock field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    put("is_mock", it.isMock.toString())
                }
            }
        }
        orderApi.createBlop(params, CheckConnectionOnError(true))
    }

    /** Удаление блопа */
    suspend fun deleteBlop(id: Long) {
        orderApi.deleteBlop(
            linkedMapOf("id" to id.toString()),
            CheckConnectionOnError(true)
        )
    }

    /** Получить один блоп */
    suspend fun fetchBlop(id: Long) = run {
        val blop = orderApi.getBlop(id, CheckConnectionOnError(true)).blop
        // Maps the response's single blop with resourceManagerApi. A failed request propagates as
        // an exception to the caller.
        BlopMapper.mapBlop(blop, resourceManagerApi)
    }

    /** Получить кандидатов (список блопов + тексты) */
    suspend fun fetchBlops(point: Location) = run {
        val response = orderApi.getBlops(point.latitude, point.longitude)
        val blops = response.blops?.map { BlopMapper.mapBlop(it, resourceManagerApi) } ?: emptyList()
        val texts = BlopMapper.mapTexts(response.params?.texts)
        // Returns a Pair of mapped blops and texts. A null blop list becomes an empty list, while
        // null texts go to BlopMapper.mapTexts as they are.
        blops to texts
    }

    fun getPhoneCountryIso2(): String {
        return user.getTariffName() ?: ""
    }

    fun getLocationOrDefault(): Location {
        // Prefers the device's last fix and otherwise uses the lazily fixed city-centre location.
        return getLastLocation() ?: currentLocation
    }

    /**
     * Sends the coordinates as strings along with a limit of "3".
     */
    suspend fun fetchNearbyCities(lat: Double, lng: Double) =
        cityApi.getNearestCities(
            mapOf(
                "latitude" to lat.toString(),
                "longitude" to lng.toString(),
                "limit" to "3"
            )
        )

    fun drainDraft(): DraftEvent {
        return welleViaGateway.getDraftAndClear()
    }

    private suspend fun fetchFreeDrivers(source: String, location: Location) = run {
        // Requests version 2 of the free-drivers endpoint, and FreeDriversMapper converts the raw
        // response.
        val response = orderApi.getFreeDrivers(
            version = 2,
            source = source,
            latitude = location.latitude,
            longitude = location.longitude
        )
        FreeDriversMapper.toFreeDrivers(response)
    }

    /**
     * rxSingle starts the suspend fetch on each subscription and emits its result or error, so
     * every subscriber triggers a separate request.
     */
    fun observeFreeDrivers(
        source: String,
        location: Location
    ) = rxSingle { fetchFreeDrivers(source, location) }

    fun savePayment(method: PaymentMethod) {
        // Converts back to the store's payment data and makes it the selection that
        // getSelectedPayment reads after its refresh.
        val data = PaymentMapper.toPaymentInfoData(method)
        user.setSelectedPayment(data)
    }

    /**
     * Both address flags default to false when the city config has no config block.
     */
    fun isShowFullAddress(): Boolean = cityConfig.config?.isShowFullAddress ?: false

    fun isAddressRequired(): Boolean = cityConfig.config?.isAddressRequired ?: false

    suspend fun setDefaultPaymentMethod(request: PaymentRequest) {
        // A null method is sent as an empty string.
        orderApi.setDefaultPaymentMethod(
            linkedMapOf(
                "payment_method" to request.method.orEmpty(),
                "id" to request.id.toString()
            )
        )
    }

    internal suspend fun createOrder(params: AddOrderParams) = run {
        // mutableMapOf keeps insertion order. The API version is fixed at 3, and a null phone
        // becomes an empty string, which the filter below then drops.
        val comboParams =
            mutableMapOf(
                "v" to "3",
                "phone" to (user.phone ?: ""),
                "token" to user.getAuthToken(),
                "type" to params.type,
                "from" to params.from,
                "fromlatitude" to params.fromLatitude,
                "fromlongitude" to params.fromLongitude,
                "to" to params.to,
                "tolatitude" to params.toLatitude,
                "tolongitude" to params.toLongitude,
                "description" to params.description,
                "price" to params.price,
                "route" to params.route,
                "cartype" to params.carType,
                "device_id" to params.deviceId,
                "recipient_phone" to params.recipientPhone,
                "order_type_id" to params.orderTypeId,
                "payment_info" to params.paymentInfo,
                "childseat" to params.childSeat,
                "bid_autoaccept" to params.bidAutoAccept,
                "entrance" to params.entrance,
                "price_highrate" to params.priceHighrate,
                "door_to_door" to params.doorToDoor,
                "order_type_classes_ids" to params.orderTypeClassesIds,
                "wishes" to params.wishes,
                "wishes_comment" to params.wishesComment,
                "cost" to params.cost,
                "discounted_price" to params.discountedPrice
            )
        // These entries are added after the fixed fields, so an additional entry with the same key
        // replaces that field's value but keeps its position.
        comboParams.putAll(params.additionalParams as Map<String, String>)
        // Blank values are removed before sending, so a recipient_phone of "" or a missing phone
        // is not sent at all. Both connection checking and server-side caching are requested.
        clientRepository.addOrder(
            comboParams.filterValues { it.isNotBlank() },
            checkConnectionOnError = true,
            cacheResponseAtServer = true,
        )
    }

    companion object
}
