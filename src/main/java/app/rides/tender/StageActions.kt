/*
 * Derives stage flags and button labels for the driver's ride screen from the stage string and the
 * sector's rate setting.
 */
package app.rides.tender

import android.content.Context
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData

class StageActions(context: Context, stage: String, sector: DriverAppCitySectorData, rateOnly: Boolean) {

    val isAccepted = "driveraccept" == stage
    /**
     * clientcoming counts as both arrived and in ride.
     */
    val isArrived = "driverarrived" == stage || "clientcoming" == stage
    val isStarted = "driverstarttheride" == stage
    val isInRide = "driverstarttheride" == stage || "clientcoming" == stage
    val isActive = "driveraccept" == stage || "driverarrived" == stage
    /**
     * rateOnly takes precedence over the sector setting; e.g. rateOnly false with rating enabled
     * gives client_dropped.
     */
    val buttonText =
        context.getString(if (rateOnly) R.string.endRide else if (sector.isRateEnabled) R.string.client_dropped else R.string.begin_race)
    /**
     * This text ignores rateOnly.
     */
    val secondaryText =
        context.getString(if (sector.isRateEnabled) R.string.TEXT_START_DELAY else R.string.TEXT_END_DELAY)
}
