/*
 * Wraps a Long route index that defaults to 0 and is used for RouteEditor's active route.
 */
package ru.alneria.sdk.routing

data class  RouteIndex(val value: Long = 0) {
    companion object
}
