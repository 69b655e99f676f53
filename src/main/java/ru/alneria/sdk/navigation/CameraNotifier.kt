package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Notifier that notifies about distance, statuses and types of cameras on the route
 */
class CameraNotifier: NativeObject {
    /**
     * Current progress to the nearest camera
     */
    val cameraProgress: CameraProgressInfo? get() = _cameraProgress()

    /**
     * Stateful channel of [CameraProgressInfo], updates when user
     * move, change state and when current camera changes
     */
    val cameraProgressChannel: StatefulChannel<CameraProgressInfo> get() = _cameraProgressChannel()

    /**
     * Creates the native notifier for the model and wraps the pointer it returns.
     */
    constructor(model: Model) : this(_constructor(model))

    /**
     * Wraps an existing native object by its pointer.
     */
    constructor(nativePtr: Long) : super(nativePtr)

    private external fun _cameraProgress(): CameraProgressInfo?
    private external fun _cameraProgressChannel(): StatefulChannel<CameraProgressInfo>

    companion object {
        @JvmStatic private external fun _constructor(model: Model): Long
    }
}
