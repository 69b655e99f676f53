/*
 * Command asking the view to confirm an offer, carrying the text, help link and submitted form.
 */
package offer

import com.obsazo.taxi.rides.core.data.data.OfferData

data class ShowConfirmDialogCommand(
    val text: String,
    val helpUrl: String,
    val offer: OfferData
) : OfferCommand()
