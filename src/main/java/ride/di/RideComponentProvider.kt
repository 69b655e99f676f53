/*
 * Exposes the ride dependencies to whatever builds ride components.
 */
package ride.di

interface RideComponentProvider {
    val rideDependencies: RideDependencies
}
