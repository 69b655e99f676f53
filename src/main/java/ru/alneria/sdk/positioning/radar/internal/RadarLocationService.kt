/*
 * Runs one coroutine in the given scope. Each round builds a request from the Wi-Fi and cell
 * collectors, sends it through RadarGeolocationClient, and then waits pollTimeoutMs. A returned
 * position becomes an Android Location with provider "radar" and the current time, passed to
 * onLocation. A failed request becomes an IllegalStateException passed to onError. start() starts
 * the Wi-Fi collector and the loop; close() cancels both, after which start() can run again.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.content.Context
import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.alneria.sdk.Result
import ru.alneria.sdk.positioning.radar.RadarApiSettings

/**
 * Polls the radar geolocation API with the Wi-Fi and cell data seen around the device and hands
 * each position found to [onLocation]; failures go to [onError]. [lastLocation] gives the current
 * location of the source that uses it.
 */
internal class RadarLocationService(
    context: Context,
    settings: RadarApiSettings.ON,
    private val coroutineScope: CoroutineScope,
    private val onLocation: (Location) -> Unit,
    private val onError: (Exception) -> Unit,
    private val lastLocation: () -> Location?,
) : AutoCloseable {
    private val client = RadarGeolocationClient(settings.apiKey, settings.baseUrl, settings.appId, settings.httpClient)
    private val wifiCollector = WifiDataCollector(context)
    private val cellCollector = CellTowerDataCollector(context)

    /**
     * Volatile so that a value set from another thread applies at the next delay; a delay already
     * running keeps its old length.
     */
    @Volatile
    private var pollTimeoutMs: Long = settings.idlePollTimeoutMs
    private var job: Job? = null

    fun setPollTimeoutMs(timeoutMs: Long) {
        pollTimeoutMs = timeoutMs
    }

    fun start() {
        // Calling start() again while the loop runs launches nothing new.
        if (job != null) return
        wifiCollector.start()
        job = coroutineScope.launch {
            // Cancelling the job ends the loop here, or inside delay, which throws on
            // cancellation.
            while (isActive) {
                poll()
                delay(pollTimeoutMs)
            }
        }
    }

    private suspend fun poll() {
        val request = RadarRequest(
            wifiAccessPoints = wifiCollector.collect()?.takeIf { it.isNotEmpty() },
            mobileNetwork = cellCollector.collect(),
        )
        // With no data to send, no request is made, neither callback runs, and the loop just waits
        // for the next round.
        if (request.wifiAccessPoints == null && request.mobileNetwork == null) return
        // A success without a location calls neither callback.
        when (val result = client.getGeolocation(request)) {
            is Result.Success -> result.value.location?.let { radar ->
                onLocation(Location("radar").apply {
                    latitude = radar.latitude
                    longitude = radar.longitude
                    // RadarLocation gives accuracy in metres as a Double; Location keeps it as a
                    // Float.
                    accuracy = radar.accuracy.toFloat()
                    time = System.currentTimeMillis()
                })
            }
            is Result.Failure -> onError(IllegalStateException("Radar request failed: ${result.error}"))
        }
    }

    override fun close() {
        job?.cancel()
        // Clearing the job lets a later start() launch a new loop.
        job = null
        wifiCollector.stop()
    }
}
