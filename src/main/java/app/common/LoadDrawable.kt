package app.common

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Loads the drawable at url as it is (no circle crop) and hands it to onResult; a failed load
 * gives null.
 */
fun loadDrawable(context: Context, url: String, onResult: (Drawable?) -> Unit) {
    context.loadImage(url, circleCrop = false, callback = onResult)
}
