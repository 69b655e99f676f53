/*
 * Returns a new PaymentSubmitterImpl on each call, built from the RideOrderService and
 * RequestExecutor passed in.
 */
package analytics.di

import app.coroutines.RequestExecutor
import app.driverorder.convert.RideOrderService
import payment.PaymentSubmitter
import payment.PaymentSubmitterImpl

object NetworkInteractorFactory {

    fun createInteractor(
        repository: RideOrderService,
        networkCallExecutor: RequestExecutor
    ): PaymentSubmitter {
        return PaymentSubmitterImpl(repository, networkCallExecutor)
    }
}
