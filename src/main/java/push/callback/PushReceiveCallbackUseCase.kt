/*
 * Passes a push ID straight to the lookup service's search and returns its result.
 */
package push.callback

import app.lookup.LookupService

class PushReceiveCallbackUseCase(
    private val pushReceiveCallbackRepository: LookupService,
) {

    suspend fun handle(pushId: String) = pushReceiveCallbackRepository.search(pushId)

}
