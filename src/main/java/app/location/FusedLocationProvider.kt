/*
 * Wraps the Google Play fused location client and settings client in RxJava streams.
 * getLocationUpdates builds a LocationRequest from the LocRequest intervals and an
 * experiment-driven priority. It registers a callback when subscribed and removes the same
 * callback when the stream ends, using a shared Ref. The callback filters fixes, caches the last
 * accepted one for getLastLocation and emits it. getLocationSettings emits one snapshot of usable
 * location sources, and startSettingsResolution checks the requested accuracy and can start the
 * system resolution dialog on the current activity.
 */
package app.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import app.geo.LocRequest
import app.geo.LocationAccuracy
import app.geo.LocationBounds
import app.geo.LocationExperiment
import app.geo.LocationSettings
import app.geo.LocationSource2
import app.geo.SettingsResolver
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

@Suppress("PrivatePropertyName")
class FusedLocationProvider(
    private val context: Context,
    private val fusedLocationExperiment: LocationExperiment,
    private val currentActivityProvider: () -> Activity?
) : LocationSource2, SettingsResolver {

    /**
     * Null until the first accepted fix; it is written only by LocationUpdateCallback, on the main
     * looper.
     */
    private var lastLocation: Location? = null

    override fun getLastLocation(): Location? = lastLocation

    private val fusedClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    override fun getLocationUpdates(locRequest: LocRequest): Observable<Location> {
        // If neither fine nor coarse permission is granted, an empty observable completes at once
        // and the client is never called.
        if ((ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
                    != PackageManager.PERMISSION_GRANTED)
            && (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            )
                    != PackageManager.PERMISSION_GRANTED)
        ) {
            return Observable.empty()
        }
        // LocRequest intervals are in seconds and are converted to milliseconds; for example, an
        // interval of 5 becomes 5000.
        val locationRequest = LocationRequest.create().setPriority(currentPriority())
            .setInterval(TimeUnit.SECONDS.toMillis(locRequest.interval.toLong()))
            .setFastestInterval(TimeUnit.SECONDS.toMillis(locRequest.fastInterval.toLong()))
            .setSmallestDisplacement(locRequest.smallestDisplacement)
        // Holds the callback created at subscription so that doFinally can remove that exact
        // instance; there is one Ref per returned Observable.
        val locCallbackRef: Ref.ObjectRef<LocationUpdateCallback?> =
            Ref.ObjectRef<LocationUpdateCallback?>()
        // startUpdates runs on subscription, and doFinally calls stopUpdates on disposal,
        // completion or error, so client registration follows the subscriber's lifetime.
        return Observable.create { emitter: ObservableEmitter<Location> ->
            startUpdates(locCallbackRef, this, locationRequest, emitter)
        }.doFinally { stopUpdates(locCallbackRef, this) }
    }

    private fun startUpdates(
        callbackRef: Ref.ObjectRef<LocationUpdateCallback?>,
        locationSource: FusedLocationProvider,
        req: LocationRequest,
        locationEmitter: ObservableEmitter<Location>
    ) {
        // The callback is stored in the Ref before the request is made, so stopUpdates can find it
        // even if the stream ends right after.
        val locationUpdateCallback = LocationUpdateCallback(locationEmitter).apply {
            callbackRef.element = this
        }
        // Passing the main looper delivers results on the main thread, whatever thread subscribed.
        locationSource.fusedClient.requestLocationUpdates(
            req, locationUpdateCallback, Looper.getMainLooper()
        )
    }

    private fun stopUpdates(
        callbackRef: Ref.ObjectRef<LocationUpdateCallback?>,
        locationSource: FusedLocationProvider,
    ) {
        // If no callback was ever stored, the element is null and nothing is removed.
        callbackRef.element?.let(locationSource.fusedClient::removeLocationUpdates)
    }

    /**
     * An inner class so that it can update the provider's lastLocation.
     */
    private inner class LocationUpdateCallback(private val emitter: ObservableEmitter<Location>) :
        LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Empty batches are ignored, and only the first location of a batch is considered.
            if (locationResult.locations.isEmpty()) return
            val location: Location = locationResult.locations.first()
            // Out-of-bounds fixes are dropped and neither cached nor emitted.
            if (LocationBounds.isOutOfBounds(location)) return
            // After disposal, a late result no longer changes lastLocation.
            if (!emitter.isDisposed) {
                lastLocation = location
                emitter.onNext(location)
            }
        }
    }

    override fun getLocationSettings(): Observable<LocationSettings> {
        // The request uses no-power priority, so it only queries the current settings state. Each
        // subscription runs a new check.
        val request =
            LocationSettingsRequest.Builder().addLocationRequest(
                LocationRequest.create().apply { setPriority(LocationRequest.PRIORITY_NO_POWER) }
            ).build()
        val entry: Observable<LocationSettings> = Observable.create { emitter ->
            checkSettingsAndEmit(
                this@FusedLocationProvider,
                request,
                emitter
            )
        }
        return entry
    }

    private fun checkSettingsAndEmit(
        provider: FusedLocationProvider,
        request: LocationSettingsRequest,
        emitter: ObservableEmitter<LocationSettings>
    ) {
        val settingsResponseTask = LocationServices.getSettingsClient(provider.context)
            .checkLocationSettings(request)
        // The complete listener fires on both success and failure, so the emitter always gets a
        // result.
        settingsResponseTask.addOnCompleteListener { task ->
            emitSettingsResult(emitter, task)
        }
    }

    private fun emitSettingsResult(
        emitter: ObservableEmitter<LocationSettings>,
        task: Task<LocationSettingsResponse>
    ) {
        // Starts as disabled and is replaced only when the task succeeded and state details are
        // present; an exception while reading the result keeps the disabled value.
        var result = LocationSettings.getDisabled()
        if (task.exception == null) {
            try {
                result = task.result?.locationSettingsStates?.let { stateDetails ->
                    LocationSettings(stateDetails.isGpsUsable, stateDetails.isNetworkLocationUsable)
                } ?: result
            } catch (e: Exception) {
                /* ignore */
            }
        }
        // Exactly one value per subscription, followed by completion.
        emitter.onNext(result)
        emitter.onComplete()
    }


    /**
     * Runs a settings check for the requested accuracy with setAlwaysShow(true). It completes on
     * success, or after starting a resolution for a resolvable failure on SDK levels other than
     * 28. Cancellation, a non-resolvable failure, SDK 28 or a SendIntentException all end in an
     * error.
     */
    private fun requestHighAccuracy(
        provider: FusedLocationProvider,
        accuracy: LocationAccuracy,
        requestCode: Int,
        settingsEmitter: CompletableEmitter
    ) {
        val locationSettingsBuilder =
            LocationSettingsRequest.Builder().addLocationRequest(
                LocationRequest.create().apply {
                    setPriority(accuracy.toPriority())
                }
            ).setAlwaysShow(true)
        val request = locationSettingsBuilder.build()

        // With no current activity, it completes without checking settings at all.
        if (provider.currentActivityProvider() != null) {
            LocationServices.getSettingsClient(provider.context).apply {
                val onSuccess: (LocationSettingsResponse) -> Unit = { res ->
                    onSettingsSuccess(
                        settingsEmitter,
                        res
                    )
                }
                checkLocationSettings(request)
                    .addOnSuccessListener { response: LocationSettingsResponse -> onSuccess(response) }
                    .addOnCanceledListener {
                        settingsEmitter.onError(
                            Exception(
                                "High Accuracy dialog not shown"
                            )
                        )
                    }
                    .addOnFailureListener {
                        if (it is ResolvableApiException) {
                            try {
                                if (Build.VERSION.SDK_INT == 28) {
                                    settingsEmitter.onError(
                                        Exception(
                                            "High Accuracy dialog not shown"
                                        )
                                    )
                                } else {
                                    // The activity is read again here; if it is gone by now, no
                                    // resolution starts but the Completable still completes.
                                    provider.currentActivityProvider()?.let { activity: Activity ->
                                        it.startResolutionForResult(
                                            activity,
                                            requestCode
                                        )
                                    }
                                    // Completes right after starting the resolution, without
                                    // waiting for the user's choice; the outcome comes back under
                                    // requestCode to the activity.
                                    settingsEmitter.onComplete()
                                }
                            } catch (e: IntentSender.SendIntentException) {
                                settingsEmitter.onError(
                                    Exception(
                                        "High Accuracy dialog not shown"
                                    )
                                )
                            }
                        } else {
                            settingsEmitter.onError(Exception("High Accuracy dialog not shown"))
                        }
                    }
            }
        } else {
            settingsEmitter.onComplete()
        }
    }

    private fun onSettingsSuccess(
        settingsEmitter: CompletableEmitter,
        response: LocationSettingsResponse
    ) {
        // The response is not inspected; a successful check is enough to complete.
        settingsEmitter.onComplete()
    }


    /**
     * GPS_AND_NETWORK maps to high-accuracy priority and GPS_OR_NETWORK to balanced priority.
     */
    private fun LocationAccuracy.toPriority(): Int = when (this) {
        LocationAccuracy.GPS_AND_NETWORK -> LocationRequest.PRIORITY_HIGH_ACCURACY
        LocationAccuracy.GPS_OR_NETWORK -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    override fun startSettingsResolution(
        accuracy: LocationAccuracy,
        requestCode: Int
    ): Completable {
        // Deferred: no check runs until subscription, and each subscription runs its own check.
        val entry: Completable =
            Completable.create { emitter: CompletableEmitter ->
                requestHighAccuracy(this, accuracy, requestCode, emitter)
            }
        return entry
    }

    /**
     * returns current location update priority
     * based on location test experiment, gps_or_network precision prio=102,
     * gps_and_network prio=100
     */
    private fun currentPriority(): Int =
        if (fusedLocationExperiment.isEnabled) {
            // The experiment flag is read on each call to getLocationUpdates, so a change only
            // affects later requests.
            LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        } else {
            LocationRequest.PRIORITY_HIGH_ACCURACY
        }
}
