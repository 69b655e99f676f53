package jobs.entry

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// The device's GPU: the image cropper (its internal BitmapUtils) asks EGL for the largest texture it can draw, which
// the test host lacks.
@Implements(className = "com.canhub.cropper.BitmapUtils")
class ShadowCropperTextures {
    @Implementation
    fun getMaxTextureSize(): Int = 4096
}
