/*
 * Exposes the dependencies that the high rate options component is created from.
 */
package order.highrate.di

interface HighrateOptionsDependenciesProvider {
    val highrateOptionsDependencies: HighrateOptionsDependencies
}
