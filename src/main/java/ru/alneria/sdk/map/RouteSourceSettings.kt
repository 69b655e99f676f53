package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.TransportType

/**
 * Use this handle to adjust traffic route visualisation settings.
 */
class RouteSourceSettings(
    nativePtr: Long
): NativeObject(nativePtr) {
    /**
     * Distance at which traffic routes are merged for specific transport type at small scale.
     * @param transportType Transport type.
     */
    external fun getSmallScaleMergeDistanceMeters(transportType: TransportType): Float

    /**
     * Crossroads offset for specific transport type at small scale.
     * @param transportType Transport type.
     */
    external fun getSmallScaleCrossroadsOffsetMeters(transportType: TransportType): Float

    /**
     * Distance at which traffic routes are merged for specific transport type at small scale.
     * @param distance Distance.
     * @param transportType Transport type.
     */
    external fun setSmallScaleMergeDistanceMeters(distance: Float, transportType: TransportType)

    /**
     * Crossroads offset for specific transport type at small scale.
     * @param offset Offset.
     * @param transportType Transport type.
     */
    external fun setSmallScaleCrossroadsOffsetMeters(offset: Float, transportType: TransportType)

    /**
     * Distance at which traffic routes are merged for specific transport type at large scale.
     * @param transportType Transport type.
     */
    external fun getLargeScaleMergeDistanceMeters(transportType: TransportType): Float

    /**
     * Crossroads offset for specific transport type at large scale.
     * @param transportType Transport type.
     */
    external fun getLargeScaleCrossroadsOffsetMeters(transportType: TransportType): Float

    /**
     * Distance at which traffic routes are merged for specific transport type at large scale.
     * @param distance Distance.
     * @param transportType Transport type.
     */
    external fun setLargeScaleMergeDistanceMeters(distance: Float, transportType: TransportType)

    /**
     * Crossroads offset for specific transport type at large scale.
     * @param offset Offset.
     * @param transportType Transport type.
     */
    external fun setLargeScaleCrossroadsOffsetMeters(offset: Float, transportType: TransportType)

    /**
     * @getter Returns smallScaleRingroadOffsetMeters.
     * @setter Sets ringroad offset at small scale.
     */
    var smallScaleRingroadOffsetMeters: Float
        get() = _getSmallScaleRingroadOffsetMeters()
        set(value) {
            // Unlike the merge distance and crossroads offset, the ringroad offset takes no
            // transport type, so one value covers every transport type at small scale.
            _setSmallScaleRingroadOffsetMeters(value)
        }

    /**
     * @getter Returns largeScaleRingroadOffsetMeters.
     * @setter Sets ringroad offset at large scale.
     *@see smallScaleRingroadOffsetMeters.
     */
    var largeScaleRingroadOffsetMeters: Float
        get() = _getLargeScaleRingroadOffsetMeters()
        set(value) {
            // This value is separate from the small-scale ringroad offset, so setting one leaves
            // the other unchanged. It likewise takes no transport type.
            _setLargeScaleRingroadOffsetMeters(value)
        }

    /**
     * @getter Returns calloutVisualizationMode.
     * @setter Sets mode of visualization commentary for marker.
     */
    var calloutVisualizationMode: CalloutVisualizationMode
        get() = _calloutVisualizationMode()
        set(value) {
            // The mode is handed straight to native code, and the getter asks native code again on
            // every read, so there is no Kotlin-side copy to keep in sync.
            _setCalloutVisualizationMode(value)
        }

    /**
     * These private accessors back the three properties above. Each get and set crosses into
     * native code, as do the public per-transport-type getters and setters.
     */
    private external fun _setSmallScaleRingroadOffsetMeters(offset: Float)

    private external fun _getSmallScaleRingroadOffsetMeters(): Float

    private external fun _setLargeScaleRingroadOffsetMeters(offset: Float)

    private external fun _getLargeScaleRingroadOffsetMeters(): Float

    private external fun _setCalloutVisualizationMode(mode: CalloutVisualizationMode)

    private external fun _calloutVisualizationMode(): CalloutVisualizationMode

    /**
     * This is kept empty so extension members can be declared on RouteSourceSettings.Companion.
     */
    companion object {

    }
}
