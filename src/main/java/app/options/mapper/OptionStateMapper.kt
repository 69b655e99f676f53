/*
 * Converts delivery-details parameters into a view state and back again. toState turns the
 * three-way VisibilityMode into two phone flags and fills the phone hint from a string resource
 * fetched through the ResourceProvider. It always starts with the sent-to-drivers flag off.
 * toParams rebuilds the mode from the two flags and copies the shared fields back, so a round trip
 * keeps those fields.
 */
package app.options.mapper

import app.ride.api.ResourceProvider
import app.delivery.DeliveryDetailsViewState
import app.result.StringRes
import app.visibility.DeliveryDetailsParams
import app.visibility.VisibilityMode

class OptionStateMapper(
    private val resourceManager: ResourceProvider
) {
    companion object

    /**
     * Picks the on or off label resource for the sent-to-drivers switch; toState always calls it
     * with false, matching the unchecked initial state.
     */
    fun labelResId(checked: Boolean): Int {
        return if (checked) StringRes.sentToDriversOn else StringRes.sentToDriversOff
    }


    fun toState(params: DeliveryDetailsParams): DeliveryDetailsViewState {

        // REQUIRED sets both flags, VISIBLE sets only the visible flag, and any other mode leaves
        // both false.
        val isRequired = params.recipientPhoneState == VisibilityMode.REQUIRED
        val isVisible  = isRequired || params.recipientPhoneState == VisibilityMode.VISIBLE

        // The phone hint is the resource text with each "{label}" replaced by the phone label,
        // matched case-sensitively; for example, a template "Enter {label}" with the label "phone"
        // gives "Enter phone". The description hint goes into descriptionLabel.
        return DeliveryDetailsViewState(
            isDoorToDoorVisible = params.isDoorToDoorEnabled,
            doorToDoorLabel = params.doorToDoorLabel,
            isDoorToDoorChecked = params.isDoorToDoorChecked,

            senderAddressHint = params.senderAddressHint,
            senderAddress = params.senderAddress,

            recipientAddressHint = params.recipientAddressHint,
            recipientAddress = params.recipientAddress,

            isRecipientPhoneVisible = isVisible,
            isRecipientPhoneRequired = isRequired,

            recipientPhoneLabel = params.recipientPhoneLabel,
            recipientPhoneHint =  resourceManager
                .getString(StringRes.recipientPhoneHint)
                .replace("{label}", params.recipientPhoneLabel, ignoreCase = false),
            recipientPhone = params.recipientPhone,

            isDescriptionRequired = params.isDescriptionRequired,
            descriptionLabel = params.descriptionHint,
            description = params.description,

            isSentToDrivers = false,
            sentToDriversLabel = labelResId(false)
        )
    }
    fun toParams(state: DeliveryDetailsViewState): DeliveryDetailsParams {
        // Required is checked first, so a state with both flags set maps back to REQUIRED; visible
        // only gives VISIBLE and neither gives HIDDEN, the inverse of toState.
        val phoneState = when {
            state.isRecipientPhoneRequired -> VisibilityMode.REQUIRED
            state.isRecipientPhoneVisible -> VisibilityMode.VISIBLE
            else -> VisibilityMode.HIDDEN
        }

        // isDoorToDoorVisible goes back into isDoorToDoorEnabled and descriptionLabel into
        // descriptionHint, mirroring toState; the sent-to-drivers fields and the built phone hint
        // are not read.
        return DeliveryDetailsParams(
            isDoorToDoorEnabled = state.isDoorToDoorVisible,
            doorToDoorLabel = state.doorToDoorLabel,
            isDoorToDoorChecked = state.isDoorToDoorChecked,

            senderAddressHint = state.senderAddressHint,
            senderAddress = state.senderAddress,

            recipientAddressHint = state.recipientAddressHint,
            recipientAddress = state.recipientAddress,

            recipientPhoneState = phoneState,
            recipientPhoneLabel = state.recipientPhoneLabel,
            recipientPhone = state.recipientPhone,

            isDescriptionRequired = state.isDescriptionRequired,
            descriptionHint = state.descriptionLabel,
            description = state.description
        )
}
}
