package rideinfo

import androidx.annotation.StringRes

/**
 * One row of the ride/order info list: a label (string resource) and its text. The order info
 * sheet reads the same two values as title and value.
 */
data class InfoItem(
    @StringRes val titleResId: Int,
    val text: String
) {
    val title: Int get() = titleResId
    val value: String get() = text
}
