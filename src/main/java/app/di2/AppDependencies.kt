package app.di2

import app.driverorder.convert.LocationRepository

/** What the driver's new-order screens take from the app's graph besides their own dependencies. */
interface AppDependencies {
    val locationRepository: LocationRepository
}
