/*
 * Starts a call for a city order by fetching a call number from the server through the request
 * executor and dialing it. If any step throws, it dials the given proxy number when that number is
 * not blank, then runs the optional callback. The returned Result still reports the failure.
 */
package cityorder

import app.coroutines.RequestExecutor
import app.driverorder.convert.RidesRepository
import app.ride.api.PhoneCaller
import call.proxy.ProxyCallService

class CityOrderCallSender(
    private val nativeCallManagerApi: PhoneCaller,
    private val networkCallExecutor: RequestExecutor,
    private val commonRepository: RidesRepository
) : ProxyCallService {

    override suspend fun tryToCallByProxyNumber(
        orderId: Long?,
        toUserId: Long?,
        proxyNumber: String?,
        onFailure: (() -> Unit)?
    ): Result<Unit> {
        return runCatching<Unit> {
            networkCallExecutor.execute {
                // A null id becomes an empty string, and the blank filter then drops it, so no
                // empty id is sent. For example, a null toUserId leaves only v, module and
                // order_id.
                commonRepository.fetchCallData(
                    mapOf(
                        "v" to "1",
                        "module" to "city",
                        "order_id" to (orderId?.toString() ?: ""),
                        "to_user_id" to (toUserId?.toString() ?: "")
                    ).filter { it.value.isNotBlank() }
                )
            }.let {
                nativeCallManagerApi.callByPhoneNumber(it)
            }
        }.onFailure {
            if (proxyNumber.isNullOrBlank().not()) {
                nativeCallManagerApi.callByPhoneNumber(proxyNumber!!)
            }
            onFailure?.invoke()
        }
    }
}
