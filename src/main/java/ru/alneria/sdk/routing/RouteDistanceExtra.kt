/*
 * Adds operators and unit conversions to RouteDistance, each working on its Long millimeter count
 * and returning a new RouteDistance. Sums and products wrap silently on Long overflow.
 */
package ru.alneria.sdk.routing

import kotlin.math.abs

inline operator fun RouteDistance.plus(other: RouteDistance): RouteDistance = RouteDistance(millimeters + other.millimeters)

inline operator fun RouteDistance.minus(other: RouteDistance): RouteDistance = RouteDistance(millimeters - other.millimeters)

inline operator fun RouteDistance.times(multiplier: Int): RouteDistance = RouteDistance(millimeters * multiplier)

/**
 * Integer division truncates toward zero: RouteDistance(1500) / 1000 gives 1 millimeter, and a
 * zero divisor throws ArithmeticException.
 */
inline operator fun RouteDistance.div(divisor: Int): RouteDistance = RouteDistance(millimeters / divisor)

inline operator fun RouteDistance.rem(divisor: Int): RouteDistance = RouteDistance(millimeters % divisor)

/**
 * Returns the absolute value of the distance.
 */
inline fun RouteDistance.absoluteValue(): RouteDistance = RouteDistance(abs(millimeters))

/**
 * Lets <, >, <= and >= compare distances by millimeters; == comes from the data class.
 */
inline operator fun RouteDistance.compareTo(other: RouteDistance): Int = millimeters.compareTo(other.millimeters)

/**
 * Converts this distance to kilometers.
 */
inline val RouteDistance.kilometers: Double
  get() = millimeters.toDouble() / 1000_000

/**
 * Converts this distance to meters.
 */
inline val RouteDistance.meters: Double
  get() = millimeters.toDouble() / 1000
