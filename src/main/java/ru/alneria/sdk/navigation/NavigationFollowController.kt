/*
 * Kotlin handle over a native camera-follow controller; the camera behaviour and return delay are
 * read and written through native calls on each property access.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.CameraBehaviour

/**
 * Navigation camera controller.
 */
public class NavigationFollowController: NativeObject {
    public constructor(nativePtr: Long) : super(nativePtr)

    public var cameraBehaviour: CameraBehaviour
        get() = this._cameraBehaviour()
        set(value) { this._setCameraBehaviour(value) }
    private external fun _cameraBehaviour(): CameraBehaviour
    private external fun _setCameraBehaviour(value: CameraBehaviour)

    /**
     * NavigationView turns following on right after copying cameraBehaviour to the map camera.
     */
    public external fun setFollow(follow: Boolean)

    public var followReturnDelay: Duration
        get() = this._followReturnDelay()
        set(value) { this._setFollowReturnDelay(value) }
    private external fun _followReturnDelay(): Duration
    private external fun _setFollowReturnDelay(value: Duration)

    public companion object
}
