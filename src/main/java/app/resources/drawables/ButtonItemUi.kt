/*
 * Sealed parent of parcelable dialog buttons sharing a title and log action.
 */
package app.resources.drawables

import android.os.Parcelable

sealed class ButtonItemUi : Parcelable {
    abstract val title: String?
    abstract val logAction: String?
}
