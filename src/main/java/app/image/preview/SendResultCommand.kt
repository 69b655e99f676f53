/*
 * Carries the chosen bitmap and the caller's tag, which may be null.
 */
package app.image.preview

import android.graphics.Bitmap

data class SendResultCommand(val image: Bitmap, val tag: Any?): ResultCommand
