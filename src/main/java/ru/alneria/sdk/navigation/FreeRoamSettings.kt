/*
 * Wraps a native settings object that holds three prefetch parameters: a route-length value and
 * two radii in meters, one general and one along the route. No property stores state on the Kotlin
 * side. Every read and write goes through its own private external function, so a getter always
 * returns the current native value.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RouteDistance

/**
 * Настройки режима Free Roam.
 */
class FreeRoamSettings internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Длина участка маршрута для предзагрузки.
     * См. [FreeRoamSelector].
     */
    var onRoutePrefetchLength: RouteDistance
        get() = _onRoutePrefetchLength()
        set(length) = _setOnRoutePrefetchLength(length)

    /**
     * Радиус предзагрузки в метрах.
     */
    var prefetchRadiusMeters: Double
        get() = _prefetchRadiusMeters()
        set(radius) = _setPrefetchRadiusMeters(radius)

    /**
     * Радиус предзагрузки вдоль маршрута в метрах.
     */
    var onRoutePrefetchRadiusMeters: Double
        get() = _onRoutePrefetchRadiusMeters()
        set(radius) = _setOnRoutePrefetchRadiusMeters(radius)

    /**
     * These external functions are bound to native code by name, so renaming one changes the
     * symbol that is looked up.
     */
    private external fun _onRoutePrefetchLength(): RouteDistance

    private external fun _prefetchRadiusMeters(): Double

    private external fun _onRoutePrefetchRadiusMeters(): Double

    private external fun _setOnRoutePrefetchLength(length: RouteDistance)

    private external fun _setPrefetchRadiusMeters(radius: Double)

    private external fun _setOnRoutePrefetchRadiusMeters(radius: Double)

    companion object
}
