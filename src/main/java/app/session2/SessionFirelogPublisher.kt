/*
 * Publishes a session event in the background when collection is allowed. Each call launches a
 * coroutine that refreshes the settings and checks both the collection flag and the per-process
 * sample. If both pass, it fetches installation data and app metadata, builds the event and hands
 * it to the logger.
 */
package app.session2

import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.SessionFirelogPublisher as i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sessions.config.SessionSettings
import sessions.metadata.SessionMetadataProvider
import com.google.firebase.installations.FirebaseInstallationsApi as e_2
import kotlin.coroutines.CoroutineContext

class SessionFirelogPublisher(
    private val firebaseApp: FirebaseApp,
    private val firebaseInstallations: e_2,
    private val sessionSettings: SessionSettings,
    private val eventGDTLogger: EventGdtLogger,
    private val backgroundDispatcher: CoroutineContext,
) : i_2 {

    override fun a(sessionDetails: SessionDetails) {
        // A new scope is made for each call, so the method returns at once.
        CoroutineScope(backgroundDispatcher).launch {
            if (isCollectionEnabled()) {
                val sessionData = SessionDataSource.fetchSession(firebaseInstallations)
                val appData = SessionMetadataProvider.collect()

                logEvent(
                    SessionDetailsFactory.create(
                        firebaseApp = firebaseApp,
                        sessionDetails = sessionDetails,
                        sessionSettings = sessionSettings,
                        metadata = appData,
                        firebaseInstallationsApiTime = sessionData.eventTimestampUs,
                        dataCollectionStatus = sessionData.dataCollectionStatus,
                    )
                )
            }
        }
    }

    private fun logEvent(sessionEvent: SessionEvent) {
        // Runtime failures from the logger are logged and swallowed, so they do not escape the
        // background coroutine.
        try {
            eventGDTLogger.log(sessionEvent)
        } catch (e: RuntimeException) {
            Log.e("SessionFirelogPublisher", "Error logging Session Start event to DataTransport: ", e)
        }
    }

    /**
     * Settings are fetched first and the result is ignored; the flag and the rate are read
     * afterwards.
     */
    private suspend fun isCollectionEnabled() = sessionSettings.fetchSettings().let {
        sessionSettings.collectionEnabled && isSampled()
    }

    /**
     * With a rate of 0.25, a process that drew 0.3 never publishes, while one that drew 0.1 always
     * does.
     */
    private fun isSampled() = randomSamplingValue <= sessionSettings.samplingRate

    companion object {
        // Drawn once per process and compared with the configured sampling rate.
        private val randomSamplingValue = Math.random()
    }
}
