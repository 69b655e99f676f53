/*
 * Submits a payment request from a coroutine and returns an untyped result.
 */
package payment

import com.obsazo.taxi.rides.core.repository.entity.PaymentRequest

interface PaymentSubmitter {
    suspend fun pay(paymentRequest: PaymentRequest): Any?
}
