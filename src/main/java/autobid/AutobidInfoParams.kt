package autobid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the auto-accept (autobid) info sheet shows: whether auto-accept is on, and the order type's
 * limits for an auto-accepted offer (the longest arrival time in minutes, the lowest driver rating).
 */
@Parcelize
data class AutobidInfoParams(
    val isAutobidEnabled: Boolean,
    val eta: Int,
    val rating: Double,
) : Parcelable
