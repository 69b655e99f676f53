/*
 * Sends a payment request through the repository inside the request executor, converts the
 * response with PaymentMapper's toFeedList and returns the outcome of executor.execute.
 */
package payment

import com.obsazo.taxi.rides.core.repository.entity.PaymentRequest
import app.coroutines.RequestExecutor as NetworkCallExecutor
import payment2.PaymentMapper
import app.driverorder.convert.RideOrderService as PaymentRepository

class PaymentSubmitterImpl (
    private val repository: PaymentRepository,
    private val networkCallExecutor: NetworkCallExecutor
) : PaymentSubmitter {

    override suspend fun pay(paymentRequest: PaymentRequest): Any? {
        return networkCallExecutor.execute {
            // with(PaymentMapper) brings toFeedList into scope so it can be called on the
            // repository's response.
            with(PaymentMapper) { repository.getOrderTypeInfoByPayment(paymentRequest).toFeedList() }
        }
    }
}
