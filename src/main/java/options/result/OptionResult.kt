/*
 * Sealed Parcelable base whose subclasses each expose one typed value.
 */
package options.result

import android.os.Parcelable

sealed class OptionResult : Parcelable {

    abstract val value: Any?

}
