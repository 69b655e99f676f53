/*
 * Declares the ride state and actions through which the screen reads and drives a city ride.
 * Members come in three styles: plain calls, RxJava Observable streams, and coroutine members that
 * are suspend functions or return Flow. Each caller must therefore call directly, subscribe, or
 * run in a coroutine and collect, depending on the member. Several getters return values that can
 * be null and must be checked before use.
 */
package app.driver.city

import app.rides.tender.OrderDetails
import app.rides.tender.ReasonLink
import android.content.pm.PackageManager
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.ReasonData
import com.obsazo.taxi.rides.core.data.data.SafetyData
import kotlinx.coroutines.flow.Flow
import java.util.ArrayList
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import app.neworder.CityOrderState
import app.rides.tender.ModificationInfo
import app.rides.tender.OrderRoute
import app.rides.tender.StageActions
import app.rides.tender.TenderHeader
import app.rides.tender.TenderStage
import app.rides.tender.WayPointsModel
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.WelleViaData

/**
 * Source of ride state and actions for the city ride screen, as LorvoVioOrderController
 * implements it.
 */
interface RideDataSource {
    fun getSupportChatAlias(): String
    fun getDriverPhone(): String
    /**
     * Nullable, unlike the two String getters above it, so an absent stage has to be handled.
     */
    fun getMainTenderStage(): String?
    fun isWaitingForClient(): Boolean
    fun isWithinArrivalRadius(): Boolean
    fun isOutsideStartRadius(): Boolean
    fun isChatEnabled(): Boolean
    fun isAutoStartRideEnabled(): Boolean
    fun isAutoArrivalEnabled(): Boolean
    fun isTenderStarted(): Boolean
    /**
     * Returns a Boolean, unlike the other mutating calls here, so the caller can branch on the
     * outcome.
     */
    fun incrementRetry(): Boolean
    fun stopTimer()
    fun updateArrivalNotifications()
    /**
     * Together with the paired Observer below, CityOrderState values can be both subscribed to and
     * fed in through this source.
     */
    fun getNeedAcceptObservable(): Observable<CityOrderState>
    fun getNeedAcceptObserver(): Observer<CityOrderState>
    /**
     * Suspend and returning a Flow: the call needs a coroutine, and the Flow still has to be
     * collected.
     */
    suspend fun observeWayPoints(): Flow<WayPointsModel>
    fun observeTenderStages(): Observable<TenderStage>
    fun buildComponent(): OrderDetails
    suspend fun shouldShowRouteTooltip(): Boolean
    suspend fun shouldShowNavigatorTooltip(): Boolean
    suspend fun hideNavigatorTooltip()
    suspend fun hideRouteTooltip()
    suspend fun enableNavigatorDuringRide()
    suspend fun enableIntegratedNavigator()
    suspend fun syncTender()
    suspend fun setCityNotificationsEnabled(enabled: Boolean)
    suspend fun setNavigatorIgnored(ignored: Boolean)
    suspend fun isNavigatorIgnored(): Boolean
    suspend fun refreshRide()
    fun closeTender()
    fun cancelDriverNotification()
    fun getPackageManager(): PackageManager
    fun observeAutoStartRideTimer(): Observable<Long>
    fun observeAutoArrivalTimer(): Observable<Long>
    fun observeTimer(): Observable<TenderHeader>
    /**
     * Emits the rides core Location, whereas currentLocation returns android.location.Location;
     * the two types do not convert implicitly.
     */
    fun observeDriverLocation(): Observable<Location>
    fun observeMainTender(): Observable<WelleViaData>
    fun observeRateTender(): Observable<WelleViaData>
    fun observePaymentRequired(): Observable<Boolean>
    /**
     * Star-projected, so subscribers see each item as Any? and must cast it.
     */
    fun observeOrderDetails(): Observable<*>
    fun observeOrderStage(): Observable<OrderRoute>
    fun observeStatusPolling(): Observable<Long>
    fun observeOrderModification(): Observable<ModificationInfo>
    /**
     * Each item pairs a String with a StageActions value.
     */
    fun observeStageActions(): Observable<Pair<String, StageActions>>
    /**
     * Unlike the other streams, this returns Flow rather than Observable; observeWaitingTime
     * does too.
     */
    fun observeIntegratedNavigatorEnabled(): Flow<Boolean>
    fun observeArrivalCountdown(): Observable<Long>
    fun observeWaitingTime(): Flow<Long>
    suspend fun checkCallUipTiming(): Boolean
    fun setModificationPending()
    /**
     * submitCancelReason and confirmCancelReason both take a reason and free text.
     */
    suspend fun submitCancelReason(reason: ReasonData?, text: String?)
    suspend fun confirmCancelReason(reason: ReasonData?, text: String?)
    suspend fun startRide()
    suspend fun reportDriverArrived()
    suspend fun finishRide()
    fun setRideId(id: Long)
    /**
     * Both order getters are nullable, so callers must handle having no order.
     */
    fun getBufferBidOrder(): OrdersData?
    fun getOrder(): OrdersData?
    fun getArrivalMinutes(): Int
    fun getCommissionText(): String?
    fun getSafetyData(): SafetyData?
    fun getUserId(): Long
    fun getCancelReasonStore(): ReasonLink
    /**
     * Returns a nullable mutable ArrayList rather than a read-only List; getProblemReasons does
     * the same.
     */
    fun getCancelReasons(): ArrayList<ReasonData>?
    /** The reasons the problem chooser offers (LorvoVioOrderProblemChooserDialog.loadReasons). */
    fun getProblemReasons(): ArrayList<ReasonData>?
    suspend fun logEvent(event: String)
    fun currentLocation(): android.location.Location?
}
