/*
 * Sealed Parcelable root type for order option holders such as OptionsParams.
 */
package app.order

import android.os.Parcelable

sealed class OptionsBase : Parcelable
