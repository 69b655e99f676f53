/*
 * Declares a single query for whether the implementer is enabled.
 */
package app.ride.api

interface Toggleable {
    fun isEnabled(): Boolean
}
