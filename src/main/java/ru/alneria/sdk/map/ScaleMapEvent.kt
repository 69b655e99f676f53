package ru.alneria.sdk.map

/**
 * Map scale change event.
 *
 * @param zoomDelta Scaling coefficient.
 * @param scalingCenter Scaling center.
 */
class ScaleMapEvent(
    nativePtr: Long
) : Event(nativePtr) {
    /** Point relative to which scaling occurs. */
    val scalingCenter: ScreenPoint?
        get() = _scalingCenter()

    /** Scaling coefficient. */
    val zoomDelta: Float
        get() = _zoomDelta()

    /**
     * The native event is created first, and its handle is passed to the primary constructor. A
     * null scalingCenter is forwarded as null.
     */
    constructor(zoomDelta: Float, scalingCenter: ScreenPoint? = null): this(_constructor(zoomDelta, scalingCenter))

    private external fun _scalingCenter(): ScreenPoint?

    private external fun _zoomDelta(): Float

    companion object {
        /**
         * The method is static because it must run before any instance, and so any native handle,
         * exists.
         */
        @JvmStatic
        private external fun _constructor(zoomDelta: Float, scalingCenter: ScreenPoint?): Long
    }
}
