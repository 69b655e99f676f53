/*
 * Callback taking a Boolean that ignores its argument: it releases the optional Surface first,
 * then the SurfaceTexture.
 */
package ru.alneria.sdk.map

import android.graphics.SurfaceTexture
import android.view.Surface

private class OnSurfaceTextureDestroyedAction(
    private val surfaceToRelease: Surface?,
    private val surfaceTexture: SurfaceTexture
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        surfaceToRelease?.release()
        surfaceTexture.release()
    }
}
