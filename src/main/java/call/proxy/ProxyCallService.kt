/*
 * Contract for calling a user through a proxy number, with the outcome returned as a Result.
 */
package call.proxy

interface ProxyCallService {
    suspend fun tryToCallByProxyNumber(
        orderId: Long?,
        toUserId: Long?,
        realPhoneNumber: String? = null,
        onErrorAction: (() -> Unit)? = null
    ): Result<Unit>
}
