/*
 * Passes a drawing surface and its screen size to native code; instances are obtained from get for
 * a given map.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.ScreenSize

class MapSurfaceProvider internal constructor(
    nativePtr: NativePtr,
) : MapSurfaceProviderBase(nativePtr) {

    external fun setSurface(envAndSurface: Any?, size: ScreenSize)

    companion object {
        @JvmStatic
        external fun get(map: Map): MapSurfaceProvider
    }
}
