/*
 * Exposes the ride navigation dependencies to the code that needs them.
 */
package ride.di

interface RideNavigationDependenciesProvider {
    val rideNavigationDependencies: RideNavigationDependencies
}
