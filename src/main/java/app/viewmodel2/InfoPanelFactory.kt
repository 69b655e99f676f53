/*
 * Builds the info panel for a saved payment card from a PaymentItem. It has a fixed title, a note
 * only when the card is selected, a card picture drawn from the item's number, expiry date and
 * footnote, and two buttons.
 */
package app.viewmodel2

import app.common.emptyString
import app.payment.PaymentItem
import app.result.StringRes
import app.ride.api.ResourceProvider
import app.ui.buttons.ButtonAction
import app.ui.buttons.ButtonStyle
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import com.obsazo.taxi.rides.feature.infopanel.entity.components.button.Button
import com.obsazo.taxi.rides.feature.infopanel.entity.components.picture.Data
import com.obsazo.taxi.rides.feature.infopanel.entity.components.picture.Picture
import media.MediaKind

class InfoPanelFactory(private val resourceManager: ResourceProvider) {

    fun createInfoPanel(item: PaymentItem): InfoPanelData {
        // All texts are looked up through the resource provider at build time, so each call
        // reflects the provider's current strings.
        return InfoPanelData(
            title = resourceManager.getString(StringRes.card_info_title),
            textUp = if (item.isSelected) {
                // The selected-card description appears only for the card marked as selected.
                resourceManager.getString(StringRes.card_selected_description)
            } else {
                // An unselected card gets an empty note rather than a missing one.
                String.emptyString()
            },
            picture = Picture(
                MediaKind.CARD,
                Data.Card(item.number, item.expireDate, item.footnote)
            ),
            buttons = listOf(
                Button(
                    text = resourceManager.getString(StringRes.delete_card),
                    icon = ButtonStyle.DANGER,
                    action = ButtonAction.DELETE_CARD
                ),
                Button(
                    text = resourceManager.getString(StringRes.close),
                    icon = ButtonStyle.LIGHT,
                    action = ButtonAction.CLOSE
                )
            )

        )
    }
}
