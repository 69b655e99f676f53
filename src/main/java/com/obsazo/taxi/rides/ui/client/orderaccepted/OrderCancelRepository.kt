/*
 * Declares the data source for cancelling or repeating an order: suspend calls that send cancel,
 * update and repeat requests with untyped results, an RxJava Observable of driver info, and
 * getters for reason lists.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted

import com.obsazo.taxi.rides.core.data.data.ReasonData
import com.obsazo.taxi.rides.core.data.data.Reason
import io.reactivex.rxjava3.core.Observable
import ordermodel.DriverInfo

interface OrderCancelRepository {
    /**
     * Both arguments default to null, so a cancel can be sent with no reason and no text at all.
     */
    suspend fun sendOrderCancel(
        reason: ReasonData? = null,
        reasonText: String? = null
    ): Any?

    suspend fun sendOrderUpdate(bodyParams: Map<String, String>): Any?
    suspend fun requestOrderRepeat(bodyParams: Map<String, String>): Any?

    fun getOrderStatusFlow(): Observable<DriverInfo>

    fun getCancelReasons(): List<Reason>
    fun getCancelReasonOptions(): List<Reason>
    fun getRejectReasons(): ArrayList<ReasonData>?
    fun getDriverReasons(): ArrayList<ReasonData>?

    suspend fun loadCancelReasons(): List<Reason>
    // The order's paid-cancellation fee, null when cancelling is free; and its text for the warning.
    fun getPaidCancellation(): String?
    fun getPaidCancellationInfo(): String?
}
