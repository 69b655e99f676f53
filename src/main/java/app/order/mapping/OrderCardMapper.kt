/*
 * Builds the pickup card of the order form from FormState. buildView chooses between a loading
 * card, used while the pin is loading, and an address card; both carry an edit icon that
 * dispatches EditPickup to the store. The address card may add an entrance chip whose text and
 * label come from the two entrance formatters, which replace the {num} placeholder of a
 * ResourceProvider template.
 */
package app.order.mapping

import app.common.emptyString
import app.order.state.RequestEntranceAction
import app.order.state.EditPickup
import app.order.state.FormState
import app.resources.AlertIcon
import app.resources.ColorIds
import app.result.StringRes
import app.ride.api.ResourceProvider
import app.order.state.OrderStore as Store
import form.content.FormInputTextContent
import form.content.IconContent
import form.content.InputContent
import form.content.TextContent

class OrderCardMapper(private val resourceManager: ResourceProvider) {

    /**
     * Null and empty numbers both fall back to the entrance description text; only a non-empty
     * number fills the template.
     */
    private fun formatNumberOrDefault(number: String?, resourceManager: ResourceProvider): String =
        if (!number.isNullOrEmpty()) {
            resourceManager.getString(StringRes.entranceNumber).replace("{num}", number)
        } else resourceManager.getString(StringRes.entranceDescription)

    /**
     * Only null falls back to the plain entrance text; an empty string is still put into the
     * template, unlike formatNumberOrDefault.
     */
    private fun formatNumber(number: String?, resourceManager: ResourceProvider): String =
        number?.let {
            resourceManager.getString(StringRes.entranceNumber).replace("{num}", it)
        } ?: resourceManager.getString(StringRes.entrance)

    /**
     * The loading card is marked invisible and loading, shows the loading string and has no click
     * listener on its text; only the icon still opens pickup editing.
     */
    private fun buildLoadingCard(store: Store): FormInputTextContent {
        val title = getTitleText()
        return FormInputTextContent(
            isFaceliftEnabled = true,
            isLoading = true,
            isVisible = false,
            textContent = InputContent(
                text = resourceManager.getString(StringRes.addressLoading),
                hint = title,
                description = title
            ),
            startIconContent = buildTrailingButton(store)
        )
    }

    private fun buildAddressCard(state: FormState, store: Store): FormInputTextContent {
        val title = getTitleText()
        // A departure with an associated landing point shows the landing point text instead of its
        // address; a null departure gives an empty address, which also suppresses the entrance
        // chip.
        val address =
            state.departure?.run { if (associatedLandingPoint != null) landingPointText else formatAddress(state.isShowFullAddress) }.orEmpty()
        // With title T and address A the description reads "T, A"; with no address it ends in a
        // comma and a space.
        val description = "$title, $address"

        val inputContent = InputContent(
            text = address,
            hint = title,
            description = description,
            clickListener = { store.dispatch(EditPickup) }
        )

        // The entrance chip appears only when there is an address to attach it to and the order
        // type supports entrances. Tapping it dispatches RequestEntranceAction, not EditPickup.
        val entranceTextContent = if (address.isNotEmpty() && state.orderType?.hasEntrance == true) {
            TextContent(
                text = buildSubtitle(state),
                color = ColorIds.entranceTextColor,
                description = buildActionLabel(state),
                clickListener = { store.dispatch(RequestEntranceAction) }
            )
        } else {
            null
        }

        return FormInputTextContent(
            isFaceliftEnabled = true,
            isLoading = false,
            isVisible = true,
            textContent = inputContent,
            endTextContent = entranceTextContent,
            startIconContent = buildTrailingButton(store)
        )
    }

    private fun buildSubtitle(state: FormState): String =
        if (state.orderType?.hasEntrance == true) {
            formatNumber(state.entrance, resourceManager)
        } else {
            String.emptyString()
        }

    /**
     * Unlike the subtitle, this label turns an empty entrance into the description text, and it is
     * null when the order type has no entrances.
     */
    private fun buildActionLabel(state: FormState): String? =
        if (state.orderType?.hasEntrance == true) {
            formatNumberOrDefault(state.entrance, resourceManager)
        } else {
            null
        }

    private fun getTitleText() = resourceManager.getString(StringRes.pickupTitle)

    private fun buildTrailingButton(store: Store) = IconContent(
        color = ColorIds.pickupIconColor,
        icon = AlertIcon.editIcon,
        clickListener = { store.dispatch(EditPickup) },
    )

    /**
     * isPinLoading takes precedence: while it is true, departure and entrance state are ignored.
     */
    fun buildView(state: FormState, store: Store): FormInputTextContent =
        if (state.isPinLoading) {
            buildLoadingCard(store)
        } else {
            buildAddressCard(state, store)
        }
}
