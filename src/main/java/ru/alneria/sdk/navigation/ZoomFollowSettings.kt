/*
 * Exposes zoom-follow parameters that are stored in a native object. Each public getter and setter
 * calls a private external method of the same name with an underscore prefix, and that method
 * reads or writes the value through the pointer held by NativeObject. Nothing is cached on the
 * Kotlin side, so every get reflects the native state at that moment and every set goes straight
 * to native code. The settings cover a distance gap to maneuvers, animation durations and
 * acceleration, a speed threshold, and two lists that map speed ranges to style zoom.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RouteDistance

/**
 * Settings for controlling the map zoom depending on navigation state.
 */
class ZoomFollowSettings internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * The empty companion lets companion extension functions be declared on this type.
     */
    companion object

    /**
     * These external declarations are bound to native code through JNI. A call made before the
     * library that provides them is loaded fails with UnsatisfiedLinkError.
     */
    private external fun _getDistanceGapToManeuver(): RouteDistance
    private external fun _setDistanceGapToManeuver(distance: RouteDistance)
    private external fun _getMinAnimationDuration(): Duration
    private external fun _setMinAnimationDuration(duration: Duration)
    private external fun _getMinSpeedToConsiderInZoomInBeforeManeuverAnimation(): Double
    private external fun _setMinSpeedToConsiderInZoomInBeforeManeuverAnimation(speed: Double)
    /**
     * The two speed-range lists have separate getters and setters, and the one with FreeRoam in
     * its name is read and written apart from the other.
     */
    private external fun _getSpeedRangeToStyleZoomFreeRoamSequence(): List<SpeedRangeToStyleZoom>
    private external fun _setSpeedRangeToStyleZoomFreeRoamSequence(sequence: List<SpeedRangeToStyleZoom>)
    private external fun _getSpeedRangeToStyleZoomSequence(): List<SpeedRangeToStyleZoom>
    private external fun _setSpeedRangeToStyleZoomSequence(sequence: List<SpeedRangeToStyleZoom>)
    private external fun _getStyleZoomSpeedRangesAnimationDuration(): Duration
    private external fun _setStyleZoomSpeedRangesAnimationDuration(duration: Duration)
    private external fun _getZoomInBeforeManeuverAnimationAcceleration(): Double
    private external fun _setZoomInBeforeManeuverAnimationAcceleration(acceleration: Double)
    private external fun _getZoomInBeforeManeuverAnimationDuration(): Duration
    private external fun _setZoomInBeforeManeuverAnimationDuration(duration: Duration)
    private external fun _getZoomOutAfterManeuverAnimationDuration(): Duration
    private external fun _setZoomOutAfterManeuverAnimationDuration(duration: Duration)

    /**
     * The public accessors are one-line delegations with no checks, so any range validation
     * happens only on the native side, if it happens at all.
     */
    fun getDistanceGapToManeuver(): RouteDistance = _getDistanceGapToManeuver()
    fun setDistanceGapToManeuver(value: RouteDistance) = _setDistanceGapToManeuver(value)
    fun getMinAnimationDuration(): Duration = _getMinAnimationDuration()
    fun setMinAnimationDuration(value: Duration) = _setMinAnimationDuration(value)
    fun getMinSpeedToConsiderInZoomInBeforeManeuverAnimation(): Double =
        _getMinSpeedToConsiderInZoomInBeforeManeuverAnimation()
    fun setMinSpeedToConsiderInZoomInBeforeManeuverAnimation(value: Double) =
        _setMinSpeedToConsiderInZoomInBeforeManeuverAnimation(value)
    fun getSpeedRangeToStyleZoomFreeRoamSequence(): List<SpeedRangeToStyleZoom> =
        _getSpeedRangeToStyleZoomFreeRoamSequence()
    fun setSpeedRangeToStyleZoomFreeRoamSequence(value: List<SpeedRangeToStyleZoom>) =
        _setSpeedRangeToStyleZoomFreeRoamSequence(value)
    fun getSpeedRangeToStyleZoomSequence(): List<SpeedRangeToStyleZoom> = _getSpeedRangeToStyleZoomSequence()
    fun setSpeedRangeToStyleZoomSequence(value: List<SpeedRangeToStyleZoom>) =
        _setSpeedRangeToStyleZoomSequence(value)
    fun getStyleZoomSpeedRangesAnimationDuration(): Duration = _getStyleZoomSpeedRangesAnimationDuration()
    fun setStyleZoomSpeedRangesAnimationDuration(value: Duration) = _setStyleZoomSpeedRangesAnimationDuration(value)
    fun getZoomInBeforeManeuverAnimationAcceleration(): Double = _getZoomInBeforeManeuverAnimationAcceleration()
    fun setZoomInBeforeManeuverAnimationAcceleration(value: Double) =
        _setZoomInBeforeManeuverAnimationAcceleration(value)
    fun getZoomInBeforeManeuverAnimationDuration(): Duration = _getZoomInBeforeManeuverAnimationDuration()
    fun setZoomInBeforeManeuverAnimationDuration(value: Duration) = _setZoomInBeforeManeuverAnimationDuration(value)
    fun getZoomOutAfterManeuverAnimationDuration(): Duration = _getZoomOutAfterManeuverAnimationDuration()
    fun setZoomOutAfterManeuverAnimationDuration(value: Duration) = _setZoomOutAfterManeuverAnimationDuration(value)
}
