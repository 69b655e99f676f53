package preview

import android.graphics.Bitmap
import com.obsazo.taxi.rides.core.common.mvvm.ViewState

/**
 * The photo preview screen's state: the cropped photo it shows and sends on.
 */
data class ImagePreviewState(val bitmap: Bitmap) : ViewState {
    val image: Bitmap get() = bitmap
}
