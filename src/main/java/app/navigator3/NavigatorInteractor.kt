/*
 * Exposes the driver navigator repository to callers as one-line delegations. Each passes an
 * intent's package, or reads the remembered value, with no extra logic.
 */
package app.navigator3

import android.content.Intent
import app.di.provider.DriverNavigatorTransitions
import kotlinx.coroutines.flow.Flow

class NavigatorInteractor(
    private val repository: DriverNavigatorTransitions,
) {

    fun observeNavigator(navigatorIntent: Intent) : Flow<Boolean> {
        return repository.observeTransitionAllowed(navigatorIntent.`package`)
    }

    suspend fun clearAll() {
        repository.clearRememberedNavigator()
    }

    fun observeAll() : Flow<String?> {
        return repository.observeRememberedNavigator()
    }


    suspend fun loadNavigators() : String? {
        return repository.getRememberedNavigator()
    }



    suspend fun saveNavigator(intent: Intent) {
        repository.saveRememberedNavigator(intent.`package`)
    }


    suspend fun removeNavigator(intent: Intent) {
        // Records a transition for the package; it does not clear the remembered navigator.
        repository.recordTransition(intent.`package`)
    }
}
