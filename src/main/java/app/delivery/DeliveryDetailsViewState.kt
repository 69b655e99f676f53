/*
 * Holds an immutable snapshot of the delivery-details screen as a ViewState: visibility, required
 * and checked flags, labels, hints and current values for the door-to-door option, sender and
 * recipient addresses, recipient phone and description.
 */
package app.delivery

import androidx.annotation.StringRes
import com.obsazo.taxi.rides.core.common.mvvm.ViewState

/**
 * The done-button flag is not stored but derived: it mirrors isSentToDrivers, so
 * copy(isSentToDrivers = true) enables it; sentToDriversLabel is a string resource id, not text.
 */
data class DeliveryDetailsViewState(
    val isDoorToDoorVisible: Boolean,
    val doorToDoorLabel: String,
    val isDoorToDoorChecked: Boolean,
    val senderAddressHint: String,
    val senderAddress: String,
    val recipientAddressHint: String,
    val recipientAddress: String,
    val isRecipientPhoneVisible: Boolean,
    val isRecipientPhoneRequired: Boolean,
    val recipientPhoneLabel: String,
    val recipientPhoneHint: String,
    val recipientPhone: String,
    val isDescriptionRequired: Boolean,
    val descriptionLabel: String,
    val description: String,
    val isSentToDrivers: Boolean,
    @StringRes val sentToDriversLabel: Int
) : ViewState {
    /** The done button is enabled while the details are complete (BooleanFlow reads it so). */
    val isDoneButtonEnabled: Boolean get() = isSentToDrivers
}
