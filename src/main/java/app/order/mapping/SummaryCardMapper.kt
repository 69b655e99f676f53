/*
 * Builds the destination card of the order form from FormState. The text summarises the
 * destination list, and tapping the text or the start icon dispatches RequestDestinationAction. An
 * add-stopover icon appears for short lists when the order type allows stopovers, and
 * popular-destination chips appear only while no destination is chosen.
 */
package app.order.mapping

import app.common.emptyString
import app.order.state.FormState
import app.order.state.SelectOrderAction
import app.order.state.RequestDestinationAction
import app.order.state.RequestStopoverAction
import app.resources.AlertIcon
import app.resources.ColorIds
import app.result.PluralRes
import app.result.StringRes
import app.ride.api.ResourceProvider
import app.order.state.OrderStore as Store
import form.content.ChipsContent
import form.content.FormInputTextContent
import form.content.IconContent
import form.content.InputContent

class SummaryCardMapper(private val resourceManager: ResourceProvider) {

    /**
     * For example, one destination shows its formatted address, while three show the
     * destinationCount plural with 3 as both quantity and argument.
     */
    private fun formatSummaryText(state: FormState): String =
        when {
            state.destinationList.isEmpty() -> String.emptyString()
            state.destinationList.size == 1 -> {
                state.destinationList.first().formatAddress(state.isShowFullAddress)
            }

            else -> resourceManager.getPluralString(
                PluralRes.destinationCount,
                state.destinationList.size,
                state.destinationList.size
            ).orEmpty()
        }


    private fun buildEditAction(store: Store) = IconContent(
        color = ColorIds.destinationIconColor,
        icon = AlertIcon.editIcon,
        clickListener = { store.dispatch(RequestDestinationAction) },
    )

    /**
     * True for one to three destinations; at four the add-stopover icon is hidden.
     */
    private fun isQuickSelectable(state: FormState) =
        state.destinationList.isNotEmpty() &&
            state.destinationList.size < 4 &&
            state.orderType?.stopovers == true

    fun buildView(state: FormState, store: Store): FormInputTextContent {
        val title = resourceManager.getString(StringRes.destinationTitle)
        val separator = resourceManager.getString(StringRes.addressSeparator)
        val text = formatSummaryText(state)
        // The description joins raw addresses with the localized separator, regardless of
        // isShowFullAddress; with no destinations it is the title followed by a comma and a space.
        val description = "$title, ${state.destinationList.joinToString(separator = separator) { it.address }}"

        return FormInputTextContent(
            isFaceliftEnabled = true,
            isLoading = false,
            isVisible = true,
            textContent = InputContent(
                text = text,
                hint = title,
                description = description,
                clickListener = { store.dispatch(RequestDestinationAction) }
            ),
            startIconContent = buildEditAction(store),
            endIconContent = if (isQuickSelectable(state)) {
                IconContent(
                    icon = AlertIcon.addIcon,
                    color = ColorIds.addStopoverIconColor,
                    description = resourceManager.getString(StringRes.addStopover),
                    clickListener = { store.dispatch(RequestStopoverAction) },
                )
            } else {
                null
            },
            chipsContent = if (state.destinationList.isEmpty() && state.popularDestinations.isNotEmpty()) {
                ChipsContent(
                    items = state.popularDestinations.map { it.address },
                    chipsClickListener = { _, index ->
                        state.popularDestinations.getOrNull(index)?.also { address ->
                            store.dispatch(SelectOrderAction(address = address))
                        }
                    },
                    clickListener = { store.dispatch(RequestDestinationAction) }
                )
            } else {
                null
            }
        )
    }
}
