/*
 * Taxi options made of one required CarRouteSearchOptions, with no default value.
 */
package ru.alneria.sdk.routing

data class TaxiRouteSearchOptions(
    val car: CarRouteSearchOptions
) {
    companion object {}
}
