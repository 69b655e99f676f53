/*
 * Sealed base for the parcelable option kinds, each exposing an id.
 */
package app.rides.options

import android.os.Parcelable

sealed class OptionItem : Parcelable {
    abstract val id: String
}
