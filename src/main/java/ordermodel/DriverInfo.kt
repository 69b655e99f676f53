package ordermodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The driver line of an accepted order: whether to show it, its title (driver status or arrival
 * time) and the driver's avatar, small and big.
 */
@Parcelize
data class DriverInfo(
    val showDriverInfo: Boolean,
    val title: String,
    val photoUrl: String?,
    val photoId: String?
) : Parcelable
