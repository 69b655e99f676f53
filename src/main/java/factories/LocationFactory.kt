/*
 * Creates LocationSource2 instances. The fused source is a FusedLocationProvider built from the
 * context, the experiment and the current-activity lambda. The fallback is an
 * EmptyLocationProvider.
 */
package factories

import android.app.Activity
import android.content.Context
import app.geo.LocationExperiment
import app.geo.LocationSource2
import app.location.EmptyLocationProvider
import app.location.FusedLocationProvider

internal object LocationFactory {

    fun createFusedLocation(
        context: Context,
        fusedLocationExperiment: LocationExperiment,
        currentActivityProvider: () -> Activity?
    ): LocationSource2 =
        FusedLocationProvider(context, fusedLocationExperiment, currentActivityProvider)

    /**
     * None of the three parameters is used here; the signature matches createFusedLocation.
     */
    fun createFallbackLocation(
        context: Context,
        fusedLocationExperiment: LocationExperiment,
        currentActivityProvider: () -> Activity?
    ): LocationSource2 =
        EmptyLocationProvider()
}
