package app.delivery

import androidx.annotation.StringRes
import com.obsazo.taxi.rides.core.common.mvvm.ViewState

internal data class DeliveryDetailsViewState(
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
    val recipientPhoneButtonDescription: String,
    val recipientPhone: String,
    val isDescriptionRequired: Boolean,
    val descriptionHint: String,
    val description: String,
    val isDoneButtonEnabled: Boolean,
    @StringRes val doneButtonTextId: Int
) : ViewState
