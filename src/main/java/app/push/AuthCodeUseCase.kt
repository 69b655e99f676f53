/*
 * Requests registration of a phone and code through the push repository, with the call run by the
 * injected request executor.
 */
package app.push

import app.coroutines.RequestExecutor
import app.data.repository.PushRegistrationRepository

class AuthCodeUseCase(
    private val repository: PushRegistrationRepository,
    private val networkCallExecutor: RequestExecutor,
) {
    suspend fun requestAuthCode(
        phone: String,
        code: String,
    ) {
        networkCallExecutor.execute { repository.registerPush(phone, code) }
    }
}
