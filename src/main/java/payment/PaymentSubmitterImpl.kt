package payment

import com.obsazo.taxi.rides.core.repository.entity.PaymentRequest
import network.NetworkCallExecutor
import payment2.PaymentMapper
import repository.PaymentRepository

class PaymentSubmitterImpl (
    private val repository: PaymentRepository,
    private val networkCallExecutor: NetworkCallExecutor
) : PaymentSubmitter {

    override suspend fun pay(paymentRequest: PaymentRequest): Any? {
        // The repository call and the mapping to a feed list both run inside the executor.
        return networkCallExecutor.execute {
            PaymentMapper.toFeedList(repository.getOrderTypeInfoByPayment(paymentRequest))
        }
    }
}
