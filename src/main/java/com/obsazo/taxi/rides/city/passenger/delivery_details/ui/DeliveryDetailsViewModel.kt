/*
 * Holds the delivery details form state and turns user input into state updates and one-off
 * commands. The initial state comes from mapping the params through OptionStateMapper. Each field
 * setter writes one field through a copy helper, then calls updateValidity, which derives the send
 * flag and its label from the updated state. Click handlers only send commands, and
 * onAddressClicked maps the state back to params and compares them with the constructor params.
 */
package com.obsazo.taxi.rides.city.passenger.delivery_details.ui

import app.delivery.CallAction
import app.delivery.DeliveryDetailsViewState
import app.delivery.DismissAction
import app.delivery.MessageAction
import app.delivery.OpenAddressPicker
import app.delivery.OpenCommentDialogCommand
import app.options.mapper.OptionStateMapper
import app.visibility.DeliveryDetailsParams
import app.visibility.removeAll
import app.visibility.truncate
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel

class DeliveryDetailsViewModel(
    private val params: DeliveryDetailsParams,
    private val uiMapper: OptionStateMapper,
) : BaseViewModel<DeliveryDetailsViewState>(
    uiMapper.toState(params)
) {

    interface Factory {
        fun create(params: DeliveryDetailsParams): DeliveryDetailsViewModel
    }

    fun setPhoneNumber(phoneNumber: String) {
        // Like setContactPhone, this calls updateValidity, so the done button's enabled state and
        // label follow the new phone.
        val sanitized = phoneNumber.removeAll().truncate(20)
        updateState { withRecipientPhone(sanitized) }
        updateValidity()
    }

    fun onCallClicked() {
        sendCommand(CallAction)
    }

    fun onMessageClicked() {
        sendCommand(MessageAction)
    }

    fun onPaymentClicked() {
        // Reads the state once, so the comment and hint in the command come from the same
        // snapshot.
        val current = currentState
        sendCommand(
            OpenCommentDialogCommand(
                comment = current.description,
                hint = current.descriptionLabel
            )
        )
    }

    fun onAddressClicked() {
        val updatedParams = uiMapper.toParams(currentState)
        // Relies on the params type's equals: when the current state maps back to params equal to
        // the constructor ones, the screen is dismissed instead of opening the picker.
        if (updatedParams == this.params) {
            sendCommand(DismissAction)
        } else {
            sendCommand(OpenAddressPicker(updatedParams))
        }
    }

    fun setNote(note: String?) {
        // A null note leaves description unchanged, but validity is still recomputed.
        if (note != null) {
            updateState { withNote(note) }
        }
        updateValidity()
    }

    fun setCashEnabled(value: Boolean) {
        updateState { withFlag(value) }
        updateValidity()
    }

    fun setPickupAddress(address: String) {
        updateState { withPickupAddress(address) }
        updateValidity()
    }

    fun setContactPhone(phoneNumber: String) {
        updateState { withContactPhone(phoneNumber) }
        updateValidity()
    }

    fun setDropoffAddress(address: String) {
        updateState { withDropoffAddress(address) }
        updateValidity()
    }

    fun onBackPressed() {
        sendCommand(DismissAction)
    }

    // Recomputes whether the form is complete and the matching button label.
    private fun updateValidity() {
        val state = currentState
        // For example, with door-to-door checked, sender "A" and a blank recipient, this is true,
        // so isValid is false whatever the phone and description hold.
        val doorToDoorIssue = state.isDoorToDoorChecked &&
                (state.senderAddress.isBlank() || state.recipientAddress.isBlank())
        val phoneIssue = state.isRecipientPhoneRequired && state.recipientPhone.isBlank()
        val descriptionIssue = state.isDescriptionRequired && state.description.isBlank()
        val isValid = !(doorToDoorIssue || phoneIssue || descriptionIssue)
        val labelId = uiMapper.labelResId(isValid)
        updateState { withValidation(isValid, labelId) }
    }

    companion object {
        /**
         * Each helper returns a new state via copy. withRecipientPhone and withContactPhone write
         * the same recipientPhone field, and only setPhoneNumber runs removeAll and truncate(20)
         * on the input first.
         */
        private fun DeliveryDetailsViewState.withNote(note: String) = copy(description = note)
        private fun DeliveryDetailsViewState.withRecipientPhone(phone: String) =
            copy(recipientPhone = phone)

        private fun DeliveryDetailsViewState.withFlag(flag: Boolean) =
            copy(isDoorToDoorChecked = flag)

        private fun DeliveryDetailsViewState.withPickupAddress(address: String) =
            copy(senderAddress = address)

        private fun DeliveryDetailsViewState.withContactPhone(phone: String) =
            copy(recipientPhone = phone)

        private fun DeliveryDetailsViewState.withDropoffAddress(address: String) =
            copy(recipientAddress = address)

        private fun DeliveryDetailsViewState.withValidation(valid: Boolean, labelId: Int) =
            copy(isSentToDrivers = valid, sentToDriversLabel = labelId)
    }

    /**
     * Runs after the base constructor has received the mapped initial state, so the send flag and
     * label match that state before any setter is called.
     */
    init {
        updateValidity()
    }
}
