package app.driver.city

import app.rides.tender.OrderDetails
import app.rides.tender.ReasonLink
import android.content.pm.PackageManager
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.ReasonData
import com.obsazo.taxi.rides.core.data.data.SafetyData
import kotlinx.coroutines.flow.Flow as Flow2
import java.util.ArrayList
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Source of ride state and actions for the city ride screen. Suspend actions return Any?, so
 * callers must inspect or cast the result themselves. Streams are untyped.
 */
interface RideDataSource {
    suspend fun acceptOrder(): Any?
    suspend fun arriveAtPickup(): Any?
    fun startTracking()
    suspend fun startRide(): Any?
    suspend fun finishRide(): Any?
    fun observeDriver(): Observable<*>
    fun stopTracking()
    suspend fun loadOrder(): Any?
    suspend fun refreshOrder(): Any?
    fun getPackageManager(): PackageManager
    fun observeClient(): Observable<*>
    fun getSecondOrder(): OrdersData
    fun observeRoute(): Observable<*>
    fun isMapReady(): Boolean
    fun isBusy(): Boolean
    fun observeLocationUpdates(): Observable<*>
    fun getStatusCode(): Int
    fun getCurrencySymbol(): String
    fun observeCancel(): Observable<*>
    fun observeAddress(): Observable<*>
    suspend fun cancelWaiting(): Any?
    fun getOrderId(): Long
    suspend fun startWaiting(): Any?
    suspend fun callClient(): Any?
    fun observePrice(): Observable<*>
    fun observeOrderStatus(): Observable<*>
    fun observeChat(): Observable<*>
    fun getReasonLink(): ReasonLink
    fun isCourierOrder(): Boolean
    fun getSafetyData(): SafetyData
    fun observeTimer(): Observable<*>
    fun getCancelReasons(): ArrayList<ReasonData>?
    fun observeSafety(): Observable<*>
    fun isChatEnabled(): Boolean
    fun observePayment(): Observable<*>
    suspend fun confirmPayment(): Any?
    fun getClientPhone(): String
    suspend fun shareRide(): Any?
    fun observeNetwork(): Observable<*>
    fun isCallEnabled(): Boolean
    fun getOrder(): OrdersData
    suspend fun sendLog(logAction: String): Any?
    fun isSafetyEnabled(): Boolean
    fun observeSecondOrder(): Observable<*>
    /**
     * Unlike the other streams, this returns Flow2 rather than Observable; observeWaitingState
     * does too.
     */
    fun getLocationSource(): Flow2<*>
    /**
     * cancelOrder and reportClient both need a reason and free text, and the text is never null.
     */
    suspend fun cancelOrder(reason: ReasonData, reasonText: String): Any?
    suspend fun reportClient(reason: ReasonData, reasonText: String): Any?
    fun getLocations(): ArrayList<*>
    fun isPrepaid(): Boolean
    fun isEmpty(): Boolean
    fun getDriverName(): String
    fun getOrderDetails(): OrderDetails
    suspend fun rateClient(): Any?
    fun loadFare(): Single<*>
    fun observeWaitingState(): Flow2<*>
    fun observeSettings(): Observable<*>
    suspend fun setOptionChecked(isChecked: Boolean): Any?
    fun getShareText(): String
    fun setLastShownTime(time: Long)
    suspend fun setIgnored(isIgnored: Boolean): Any?
    suspend fun loadRoute(): Any?
    suspend fun loadClient(): Any?
    fun clearState()
    /**
     * Called alongside onScreenHidden as the screen's visibility changes.
     */
    fun onScreenShown()
    fun onScreenHidden()
}
