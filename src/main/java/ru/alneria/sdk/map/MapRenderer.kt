/*
 * Wraps a native renderer for a map. Every getter and method is an external call with nothing
 * cached on the Kotlin side, so each read of fps, maxFps or powerSavingMaxFps asks native code
 * again. Outside the module, instances come from create, because the constructor is internal.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class MapRenderer internal constructor(
    nativePtr: NativePtr,
) : NativeObject(nativePtr) {

    private external fun _fps(): Fps
    private external fun _fpsChannel(): StatefulChannel<Fps>
    private external fun _maxFps(): Fps?
    private external fun _powerSavingMaxFps(): Fps?

    val fps: Fps
        get() = _fps()
    val fpsChannel: StatefulChannel<Fps>
        get() = _fpsChannel()
    val maxFps: Fps?
        get() = _maxFps()
    val powerSavingMaxFps: Fps?
        get() = _powerSavingMaxFps()

    /**
     * Sets both limits in one native call, and either one may be passed as null.
     */
    external fun setMaxFps(maxFps: Fps?, powerSavingMaxFps: Fps?)
    external fun takeSnapshot(copyrightAlign: Alignment): Future<ImageData>
    external fun waitForLoading(): Future<Boolean>
    external fun waitForRendering(): Future<Boolean>

    companion object {
        @JvmStatic
        external fun create(map: Map): MapRenderer
    }
}
