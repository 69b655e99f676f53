/*
 * Only the contract is declared here, in three call styles: plain getters return at once, RxJava
 * Single and Observable carry one-shot or streamed values, and suspend functions cover adding an
 * order, updating payment, banners and auto-accept. Callers therefore need an Rx subscription for
 * some members and a coroutine scope for others.
 */
package driver.tracking

import app.address.model.Address
import app.driver.model.AverageTaxiPrice
import app.driver.model.OrderResult
import app.order.Order
import app.order.PaymentMethod
import banner.Banner
import com.obsazo.taxi.rides.core.data.data.city.CountryRegion
import com.obsazo.taxi.rides.core.repository.entity.PaymentRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import options.result.OptionResult
import order.type.BindCardData
import order.type.OrderTypeInfo
import ride.OrderDraft
import ride.RideState
import java.math.BigDecimal

/**
 * What the order form asks of its data: the city's settings and payment methods, prices, the order
 * itself. OrderFormRepository (this package) is the one implementation.
 */
interface FormInteractor {
    /**
     * Prices stream as Long, while getStep and getCurrency return BigDecimal.
     */
    fun observePrice(): Observable<Long>
    fun getPaymentMethods(): List<PaymentMethod>
    fun getStep(): BigDecimal
    fun isExternalModule(someCity: String?): Boolean
    fun isFormFilled(): Boolean
    /**
     * The start address may be null; the result comes once, through a Single.
     */
    fun checkAutoRushHour(startAddress: Address?, destinationList: List<Address>): Single<Boolean>
    fun getCityRegionFlow(): Observable<String>
    /**
     * Suspends and returns an OrderResult instead of going through Rx like the queries around it.
     */
    suspend fun addOrder(order: Order): OrderResult
    suspend fun getOrderTypeInfo(orderId: String): OrderTypeInfo
    fun observeRideState(): Observable<RideState>
    suspend fun getAddCardUrl(): BindCardData
    fun getNearCity(lat: Double, lng: Double): Observable<CountryRegion>
    fun isPopularDestinationsEnabled(): Boolean
    /**
     * The start address and fare id may be null, but the payment method is required.
     */
    fun getAverageTaxiPrice(
        fromAddress: Address?,
        destinationList: List<Address>,
        fareId: String?,
        paymentMethod: String,
    ): Single<AverageTaxiPrice>
    /**
     * buildComment, buildOptions and buildWishes all take the same mutable option-result map keyed
     * by String; this one returns text and the other two return untyped lists.
     */
    fun buildComment(optionsResult: MutableMap<String, OptionResult>): String
    /**
     * Enabling auto-accept suspends and returns a Boolean, disabling suspends with no result, and
     * isAutoAcceptOn reads the flag at once.
     */
    suspend fun enableAutoAccept(): Boolean
    fun buildOptions(optionsResult: MutableMap<String, OptionResult>): List<Any>
    fun getCurrency(): BigDecimal
    fun getPhone(): String
    suspend fun updatePayment(request: PaymentRequest)
    fun handleRideState(rideState: RideState)
    fun arePopularTagsEnabled(): Boolean
    fun savePaymentMethod(payment: PaymentMethod)
    fun buildWishes(optionsResult: MutableMap<String, OptionResult>): List<Any>
    suspend fun disableAutoAccept()
    fun getDefaultPaymentMethod(): PaymentMethod?
    fun buildShareMessage(): Single<String>
    suspend fun getBanners(): List<Banner>
    fun isAutoAcceptOn(): Boolean
    /**
     * The return type is nullable, so callers must handle having no draft.
     */
    fun getDraftAndClear(): OrderDraft?
    fun getCountryCode(): String
    fun getSeoAddressHint(): String
    fun shouldShowMinuteDialog(): Boolean
    fun isDiscountAvailable(): Boolean
    suspend fun shouldShowOrderRoute(): Boolean
    fun observeOrderClicked(): Observable<Boolean>
}
