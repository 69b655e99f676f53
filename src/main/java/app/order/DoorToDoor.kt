/*
 * Parcelable texts for the door-to-door delivery option: the checkbox label and placeholders for
 * the description and both addresses.
 */
package app.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DoorToDoor(
    val descriptionPlaceholder: String,
    val doorToDoorCheckboxText: String,
    val senderAddressPlaceholder: String,
    val recipientAddressPlaceholder: String
) : Parcelable
