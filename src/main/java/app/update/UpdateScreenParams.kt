/*
 * Parcelable arguments for an update screen; only type must be given, and the message and version
 * fields have defaults.
 */
package app.update

import android.os.Parcelable
import app.updatetype.UpdateType
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateScreenParams(
    val message: String = "",
    val type: UpdateType,
    val currentVersion: String = "",
    val softUpdateVersion: String = ""
) : Parcelable
