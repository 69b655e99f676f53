package utils

import android.view.View

/** Brings the view back to its own size: no scaling, measured again from its layout params. */
fun View.resetSize() {
    scaleX = 1f
    scaleY = 1f
    requestLayout()
}
