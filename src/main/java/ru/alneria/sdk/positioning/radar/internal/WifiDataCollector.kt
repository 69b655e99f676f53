/*
 * Keeps a live list of nearby WiFi access points: a coroutine loop requests scans, and a broadcast
 * receiver turns each scan-results broadcast into a new list held in a state flow. On Android 9
 * and later a second loop ranges the listed access points that support 802.11mc RTT and merges the
 * distances into that list. collect() starts both loops on first use and returns a copy of the
 * list with ages worked out from first-seen and last-seen timestamps kept per MAC address. start()
 * must set the active flag before the loops launch, since each loop runs only while that flag
 * stays true, and stop() clears it and cancels both jobs.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.rtt.RangingRequest
import android.net.wifi.rtt.RangingResult
import android.net.wifi.rtt.RangingResultCallback
import android.net.wifi.rtt.WifiRttManager
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.alneria.sdk.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds

/**
 * Turns an elapsed-time difference into an age: 5L gives 5, while 0L, negative values and
 * 3_000_000_000L (over Int.MAX_VALUE) give null.
 */
private fun Long.toPositiveIntOrNull(): Int? {
    return when (this) {
        in 1..Int.MAX_VALUE -> this.toInt()
        else -> null
    }
}


/**
 * Collects WiFi access points data including RSSI, RTT distance, and metadata.
 */
internal class WifiDataCollector(
    private val context: Context,
    private val wifiManager: WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
) : DataCollector<List<WifiAccessPoint>> {

    /**
     * One ranging result per MAC address; the timestamp is taken when the object is built, so it
     * marks when the distance was stored.
     */
    private data class RttMeasurement(
        val distanceMm: Int,
        val timestampMs: Long = SystemClock.elapsedRealtime()
    )

    /**
     * Created on first access; stays null below API 28 or when the device offers no RTT service.
     */
    private val rttManager: WifiRttManager? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.getSystemService(Context.WIFI_RTT_RANGING_SERVICE) as? WifiRttManager
        } else {
            null
        }
    }

    private val isRttSupported: Boolean by lazy {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && rttManager != null
    }

    /**
     * Current access point list; every read-modify-write of it, and of the seen maps, happens
     * inside synchronized(_wifiData).
     */
    private val _wifiData = MutableStateFlow<List<WifiAccessPoint>>(emptyList())
    private val wifiData = _wifiData.asStateFlow()

    /**
     * Latest successful RTT distance per MAC address, guarded by its own lock.
     */
    private val rttMeasurements = mutableMapOf<String, RttMeasurement>()
    /**
     * First-seen and last-seen times per MAC address in elapsedRealtime milliseconds, used by
     * collect() to fill ageMs and lastSeenMs.
     */
    private val accessPointFirstSeen = mutableMapOf<String, Long>()
    private val accessPointLastSeen = mutableMapOf<String, Long>()
    private val isCollectorActive = AtomicBoolean(false)

    // Throttling detection
    private val scanRequestTimes = mutableListOf<Long>()
    /**
     * Request and success times of scan attempts, trimmed to a two-minute window by
     * detectThrottling().
     */
    private val scanSuccessTimes = mutableListOf<Long>()
    /**
     * Chooses between the 30 s and the 5 s scan interval.
     */
    private var isThrottlingDetected = false

    private var wifiScanJob: Job? = null
    private var rttMeasurementJob: Job? = null

    /**
     * Each scan-results broadcast rebuilds the list from the scan results the WifiManager holds at
     * that moment.
     */
    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            scanWifiAccessPoints()
        }
    }

    /**
     * Starts collection lazily when permissions are granted, then returns null for an empty list.
     * Otherwise it returns copies with both ages. Example: now = 10_000, first seen at 4_000 and
     * last seen at 9_000 gives ageMs 6000 and lastSeenMs 1000. An address missing from a map falls
     * back to now, so its age is 0.
     */
    override fun collect(): List<WifiAccessPoint>? {
        if (!isCollectorActive.get() && hasPermissions()) {
            start()
        }
        val now: Long = SystemClock.elapsedRealtime()
        return synchronized(_wifiData) {
            wifiData.value.takeIf { it.isNotEmpty() }?.map {
                val lastSeen = accessPointLastSeen[it.macAddress] ?: now
                val firstSeen = accessPointFirstSeen[it.macAddress] ?: now
                val lastSeenAge = (now - lastSeen).toPositiveIntOrNull()
                val firstSeenAge = (now - firstSeen).toPositiveIntOrNull()
                // A null age (0, negative or too large) also removes that address from the map, so
                // later calls fall back to now until the next scan records it again.
                if (firstSeenAge == null) {
                    accessPointFirstSeen.remove(it.macAddress)
                }
                if (lastSeenAge == null) {
                    accessPointLastSeen.remove(it.macAddress)
                }
                it.copy(ageMs = firstSeenAge, lastSeenMs = lastSeenAge)
            }
        }
    }

    /**
     * True only when all three permissions in requiredPermissions() are granted.
     */
    override fun hasPermissions() = requiredPermissions().all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    override fun requiredPermissions(): List<String> = listOf(
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Check if we have permissions required for RTT measurements:
     * - Android 13+ (33): NEARBY_WIFI_DEVICES
     * - Earlier versions: ACCESS_FINE_LOCATION
     */
    private fun hasRttPermissions(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES) ==
            PackageManager.PERMISSION_GRANTED
    } else {
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Perform RTT ranging measurements on access points that support 802.11mc.
     * Uses Kotlin coroutines to bridge the async RTT callback API.
     *
     * @param accessPoints The list of WiFi access points to perform RTT measurements on
     */
    @SuppressLint("MissingPermission")
    private suspend fun performRttMeasurements(accessPoints: List<WifiAccessPoint>) {
        // Returns silently without the needed permission, without an RTT manager, or without
        // cached scan results.
        if (!hasRttPermissions()) {
            return
        }

        val rtt = rttManager ?: return

        val scanResults = wifiManager.scanResults ?: return

        // Filter scan results to:
        // 1. Only include those that are in the provided access points list
        // 2. Only include those that support 802.11mc (IEEE 802.11 RTT)
        val mcCompatibleAccessPoints = scanResults
            .filter { it.is80211mcResponder }
            .filter { scanResult ->
                accessPoints.any { it.macAddress == scanResult.BSSID }
            }

        // Nothing to range when no listed access point advertises 802.11mc support.
        if (mcCompatibleAccessPoints.isEmpty()) {
            return
        }

        // Build ranging request
        val rangingRequest = RangingRequest.Builder()
            .addAccessPoints(mcCompatibleAccessPoints.take(RangingRequest.getMaxPeers()))
            .build()

        // Perform ranging using suspendCancellableCoroutine to bridge callback API
        try {
            // Suspends until the ranging callback fires, and the callback runs on the main
            // executor. A failure code resumes with an empty list, so the loop simply waits for
            // the next round. The isActive checks keep a late callback from resuming a coroutine
            // that is already cancelled or resumed.
            val results = suspendCancellableCoroutine<List<android.net.wifi.rtt.RangingResult>> { continuation ->
                val callback = object : RangingResultCallback() {
                    override fun onRangingFailure(code: Int) {
                        // Resume with empty results on failure
                        if (continuation.isActive) {
                            continuation.resume(emptyList()) {}
                        }
                    }

                    override fun onRangingResults(results: List<android.net.wifi.rtt.RangingResult>) {
                        if (continuation.isActive) {
                            continuation.resume(results) {}
                        }
                    }
                }

                rtt.startRanging(
                    rangingRequest,
                    context.mainExecutor,
                    callback,
                )
                // No cleanup needed for RTT ranging
                continuation.invokeOnCancellation { }
            }

            // Process successful RTT measurements
            val successfulRttResults = results.filter { it.status == RangingResult.STATUS_SUCCESS }

            // Only STATUS_SUCCESS results are stored, each replacing the previous distance for the
            // same MAC address.
            synchronized(rttMeasurements) {
                successfulRttResults.forEach {
                    rttMeasurements[it.macAddress.toString()] = RttMeasurement(it.distanceMm)
                }
            }

            // Update wifiData with distance measurements
            synchronized(_wifiData) {
                // Writes the stored distance into every listed access point that has one,
                // including distances kept from earlier rounds; the 10 s freshness limit is
                // applied only when a scan rebuilds the list.
                val currentData = _wifiData.value
                val updatedData = currentData.map { ap ->
                    rttMeasurements[ap.macAddress]?.let {
                        ap.copy(rttDistanceMm = it.distanceMm)
                    } ?: ap
                }
                _wifiData.value = updatedData
            }
        } catch (e: SecurityException) {
            // Handle missing permissions
            Logger.w("Security exception during RTT ranging", e)
        } catch (e: Exception) {
            // Cancellation is rethrown so stopping the collector ends the ranging coroutine
            // instead of being logged as an error.
            if (e is CancellationException) {
                throw e
            }
            Logger.w("Error during RTT ranging", e)
        }
    }

    /**
     * Determine the WiFi standard from a ScanResult.
     * Uses modern API on Android 11+ and falls back to frequency-based estimation on older versions.
     */
    private fun getWifiStandard(scanResult: ScanResult): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Use the new wifiStandard property on Android 11+
            when (scanResult.wifiStandard) {
                // API 30 and later report the standard directly, and unlisted values fall back to
                // the generic "IEEE 802.11".
                ScanResult.WIFI_STANDARD_LEGACY -> "IEEE 802.11a/b/g"
                ScanResult.WIFI_STANDARD_11N -> "IEEE 802.11n"
                ScanResult.WIFI_STANDARD_11AX -> "IEEE 802.11ax"
                ScanResult.WIFI_STANDARD_11AC -> "IEEE 802.11ac"
                ScanResult.WIFI_STANDARD_11AD -> "IEEE 802.11ad"
                else -> "IEEE 802.11"
            }
        } else {
            // Fallback to frequency-based estimation for older Android versions
            when (scanResult.frequency) {
                in 2400..2500 -> {
                    // Before API 30 the band and capability tags decide: for example, 5180 MHz
                    // with "[ac]" in capabilities gives "IEEE 802.11ac", and 5180 MHz without ax,
                    // ac or n tags gives "IEEE 802.11a". Frequencies from 2501 to 4999 MHz get the
                    // generic label.
                    val ax = scanResult.capabilities?.contains("[ax]") == true
                    val n = scanResult.capabilities?.contains("[n]") == true
                    when {
                        ax -> "IEEE 802.11ax"
                        n -> "IEEE 802.11n"
                        else -> "IEEE 802.11b/g"
                    }
                }

                in 5000..5999 -> {
                    val ax = scanResult.capabilities?.contains("[ax]") == true
                    val ac = scanResult.capabilities?.contains("[ac]") == true
                    val n = scanResult.capabilities?.contains("[n]") == true
                    when {
                        ax -> "IEEE 802.11ax"
                        ac -> "IEEE 802.11ac"
                        n -> "IEEE 802.11n"
                        else -> "IEEE 802.11a"
                    }
                }

                // 6 GHz band
                in 6000..Int.MAX_VALUE -> {
                    "IEEE 802.11ax"
                }

                else -> "IEEE 802.11"
            }
        }

    /**
     * Runs on each scan broadcast and merges the latest scan results into the list.
     */
    @SuppressLint("MissingPermission")
    private fun scanWifiAccessPoints() {
        if (!hasPermissions()) return

        val scanResults = wifiManager.scanResults ?: return
        if (scanResults.isEmpty()) return

        val now = SystemClock.elapsedRealtime()
        // Set of usable BSSIDs from this scan; null, empty and the excluded fixed address are
        // dropped here and in the loop below.
        val validMacAddresses = scanResults.mapNotNull { it.BSSID }
            .filterNot { it.isNullOrEmpty() || it == "02:00:00:00:00:00" }.toSet()

        // Update wifi data list with current scan results
        synchronized(_wifiData) {
            // Keyed by MAC so each scanned access point replaces its previous entry.
            val currentData = _wifiData.value.associateBy { it.macAddress }.toMutableMap()

            scanResults.forEach { scanResult ->
                val macAddress = scanResult.BSSID?.takeUnless { it.isNullOrEmpty() || it == "02:00:00:00:00:00" }
                    ?: return@forEach
                // First-seen is set only once per address, while last-seen moves to now on every
                // scan that reports it.
                if (!accessPointFirstSeen.containsKey(macAddress)) {
                    accessPointFirstSeen[macAddress] = now
                }
                accessPointLastSeen[macAddress] = now
                // A stored distance is reused only if it is under 10 s old: stored at 20_000 and
                // now = 29_999 keeps it, now = 30_000 drops it.
                val distanceMm = synchronized(rttMeasurements) { rttMeasurements[macAddress] }?.let {
                    if (now - it.timestampMs < 10_000) it.distanceMm else null
                }

                // Collect additional fields according to WifiAccessPoint structure
                val rssi = scanResult.level.toDouble()
                // For example, 2437 MHz becomes 2.437 GHz.
                val frequency = scanResult.frequency.toDouble() / 1000.0 // Convert MHz to GHz
                val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    scanResult.wifiSsid?.toString()
                } else {
                    @Suppress("DEPRECATION")
                    scanResult.SSID
                }
                // Infer WiFi standard from scan result
                val wifiStandard: String = getWifiStandard(scanResult)

                // ageMs and lastSeenMs are written as 0 here; collect() replaces both with ages
                // worked out from the timestamp maps.
                val accessPoint = WifiAccessPoint(
                    macAddress = macAddress,
                    signalStrengthDBm = rssi,
                    lastSeenMs = 0,
                    frequencyGHz = frequency,
                    standard = wifiStandard,
                    ssid = ssid,
                    ageMs = 0,
                    rttDistanceMm = distanceMm
                )

                currentData[macAddress] = accessPoint
            }
            // Remove entries that are not in the current scan results
            currentData.keys.filter { validMacAddresses.contains(it).not() }.forEach {
                // An access point missing from one scan loses its entry and both timestamps, so if
                // it reappears its age starts again from zero.
                currentData.remove(it)
                accessPointLastSeen.remove(it)
                accessPointFirstSeen.remove(it)
            }
            _wifiData.value = currentData.values.toList()
        }
    }

    /**
     * Start periodic RTT measurements.
     * Only runs if RTT is supported and we're on Android 9+ (API 28+).
     */
    private fun startRttMeasurementJob() {
        // Below API 28 no ranging loop runs at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return // RTT measurements require Android 9+
        }

        // Ranges the current list every 3 s while the collector is active; after an error it waits
        // 2 s before the next round.
        rttMeasurementJob = coroutineScope.launch {
            while (isCollectorActive.get() && isActive) {
                try {
                    val currentAccessPoints = wifiData.value
                    if (currentAccessPoints.isNotEmpty()) {
                        performRttMeasurements(currentAccessPoints)
                    }
                    delay(3.seconds) // RTT ranging every 3s
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    }
                    Logger.w("Error during RTT measurement", e)
                    delay(2.seconds)
                }
            }
        }
    }

    /**
     * Detect if scan throttling is occurring by analyzing recent scan success rate.
     * Scans are considered throttled if less than 75% of recent attempts succeeded.
     */
    private fun detectThrottling() {
        // Leaves the flag unchanged until the window holds at least 4 requests. Example: 5
        // requests and 3 successes give 0.6, so throttling is flagged and scans slow to every 30
        // s. 4 requests and 3 successes give 0.75, which is not below the limit.
        val now = SystemClock.elapsedRealtime()
        val windowMs = 120_000L // 2 minutes

        // Clean up old timestamps outside the window
        scanRequestTimes.removeAll { now - it > windowMs }
        scanSuccessTimes.removeAll { now - it > windowMs }

        if (scanRequestTimes.size >= 4) { // Need at least 4 scan attempts to evaluate
            val successRate = scanSuccessTimes.size.toFloat() / scanRequestTimes.size.toFloat()
            isThrottlingDetected = successRate < 0.75f && scanRequestTimes.size > scanSuccessTimes.size

            Logger.v(
                "WiFi scan success rate: $successRate "
                    + "(${scanSuccessTimes.size}/${scanRequestTimes.size}), "
                    + "throttling detected: $isThrottlingDetected"
            )
        }
    }

    /**
     * Start periodic WiFi scans.
     * Uses a longer interval while throttling is detected.
     * Also tracks scan requests and success for throttling detection.
     */
    private fun startWifiScanJob() {
        // Only asks the system for scans; the results arrive later through the broadcast receiver.
        wifiScanJob = coroutineScope.launch {
            while (isCollectorActive.get() && isActive) {
                try {
                    val now = SystemClock.elapsedRealtime()
                    // The request time is recorded before startScan(), so refused requests still
                    // count against the success rate.
                    scanRequestTimes.add(now)

                    val scanSuccess = wifiManager.startScan()
                    // Throttling is evaluated only after an accepted request, so a run of refusals
                    // keeps the previous interval.
                    if (scanSuccess) {
                        scanSuccessTimes.add(now)
                        // Detect throttling after a successful scan request
                        detectThrottling()
                    }

                    val intervalDuration = if (isThrottlingDetected) {
                        30.seconds // Longer interval when throttling is detected
                    } else {
                        5.seconds // Normal interval
                    }
                    delay(intervalDuration)
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    }
                    Logger.w("Error during WiFi scan", e)
                    // Short pause after an unexpected error before trying again.
                    delay(1.seconds)
                }
            }
        }
    }

    /**
     * getAndSet lets only one caller get past this point while the collector is active.
     */
    fun start() {
        if (isCollectorActive.getAndSet(true)) {
            return
        }

        if (!hasPermissions()) {
            Logger.w("Cannot start WiFi data collection: missing permissions")
            // The flag is reset so that a later collect() can try again once permissions are
            // granted.
            isCollectorActive.set(false)
            return
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // The receiver is registered only after the permission check, and stop() unregisters it.
        context.registerReceiver(wifiScanReceiver, intentFilter)

        // The receiver is registered before the first scan request, so results from that request
        // are not missed.
        startWifiScanJob()

        if (isRttSupported) {
            startRttMeasurementJob()
        }
    }

    /**
     * Only the first call after a start gets past this check.
     */
    fun stop() {
        if (!isCollectorActive.getAndSet(false)) {
            return
        }

        // If unregistering fails with IllegalArgumentException, the error is ignored so the jobs
        // below are still cancelled.
        try {
            context.unregisterReceiver(wifiScanReceiver)
        } catch (_: IllegalArgumentException) {
            // Receiver was not registered, ignore
        }

        // The list and timestamp maps are kept, and collect() restarts the loops on its next call
        // if permissions are granted.
        wifiScanJob?.cancel()
        rttMeasurementJob?.cancel()
        wifiScanJob = null
        rttMeasurementJob = null
    }
}
