/*
 * Sends a keep-alive ping by fetching remote config on a timer. The init block starts a 10-second
 * ticker that is collected on an IO scope with a SupervisorJob. Each tick passes the filter only
 * when a phone and auth token exist, the background check allows it, the ban screen is not current
 * and 9.5 s have passed since networkUtilityInteractor.position. Only then does fetchConfig run.
 * stop cancels the scope, which ends pinging for good.
 */
package ping

import android.content.Context
import app.coroutines.CoroutineContextProvider
import app.coroutines.TickerSource
import app.data.repository.ConfigRepository
import app.ride.ui.BackgroundChecker
import app.ride.ui.Clock
import app.stream.StreamController
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.ui.ban.BanActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import logging.Logger as Logger2
import com.obsazo.taxi.rides.core.data.authToken

class Pinger(
    private val networkUtilityInteractor: StreamController,
    private val user: UserProfileStore,
    private val backgroundCheck: BackgroundChecker,
    private val context: Context,
    private val pingRepository: ConfigRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) {
    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + coroutineContextProvider.ioContext)
    }

    init {
        // The 9500 threshold leaves 500 ms of slack against the 10000 ms ticker, so a tick landing
        // at 9600 ms after the last update still passes.
        TickerSource.tickerFlow(10000)
            // Ping only for a signed-in user, off the ban screen and at least 9.5 s after the last update
            .filter {
                val timeSinceLastUpdate = Clock.now() - networkUtilityInteractor.position
                val phone = user.phone
                !phone.isNullOrBlank() && user.authToken.isNotBlank() && backgroundCheck.isAllowed() &&
                    isBanActivityShown().not() && timeSinceLastUpdate >= 9500
            }
            .onEach { ping() }
            .buffer(1)
            .retryWhen { throwable, _ ->
                Logger2.error(throwable, "Pingator failed to ping")
                // Returning true retries on every error: the failure is logged and the ticker flow
                // is collected again, so one failed fetch never stops pinging.
                true
            }
            .launchIn(scope)
    }

    private fun isBanActivityShown(): Boolean {
        // The cast throws if the application object is not a MainApplication.
        val application = context.applicationContext as MainApplication
        val activity = application.currentActivity
        return activity != null && activity is BanActivity
    }

    private suspend fun ping() {
        Logger2.debug("Pingator pinging ...")
        pingRepository.fetchConfig()
    }

    /**
     * A cancelled scope cannot be reused, so this Pinger cannot be restarted after stop.
     */
    fun stop() = scope.cancel()

    private companion object
}
