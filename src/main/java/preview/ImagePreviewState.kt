package preview

import android.graphics.Bitmap

/**
 * The photo preview's state: the cropped photo the screen shows before it is sent or retaken.
 */
data class ImagePreviewState(val bitmap: Bitmap)
