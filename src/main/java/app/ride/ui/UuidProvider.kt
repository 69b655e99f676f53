/*
 * Returns a new random type-4 UUID as its standard hyphenated string.
 */
package app.ride.ui

import java.util.UUID

object UuidProvider {
    fun randomId(): String = UUID.randomUUID().toString()
}
