/*
 * Builds set-price dialog state from a FormState and wraps it in a RideViewAction. toViewState
 * picks the recommended price and formats it into a hint through the string resources and the
 * currency formatter. It then fills SetPriceDialogParams from the state, using the private helpers
 * for the order button text, the checked options count and the price control, and converts each
 * price point with toPricePointView.
 */
package app.order.state

import app.common.emptyString
import app.driver.model.PriceControl
import app.driver.model.PricePoint
import app.order.OptionsBase
import app.order.OptionsParams
import app.order.WishesParams
import app.order.mapping.PaymentMapper
import app.pricing2.PriceControlUi
import app.pricing2.PricePointUi
import app.pricing2.SetPriceDialogParams
import app.result.StringRes
import app.ride.api.ResourceProvider
import com.obsazo.taxi.rides.core.data.CurrencyFormatter

class RideStateMapper(
    private val resourceManager: ResourceProvider,
    private val priceGenerator: CurrencyFormatter
) {

    /**
     * Uses the order type's button title unless the order type is null or the title is blank
     * (empty or whitespace only); in either case it falls back to the default title resource.
     */
    private fun resolveComment(state: FormState): String {
        return state.orderType?.orderButtonTitle
            ?.takeIf(String::isNotBlank)
            ?: resourceManager.getString(StringRes.defaultOrderTypeTitle)
    }

    /**
     * Counts the checked entries in either the options or the wishes list, depending on the
     * subtype.
     */
    private fun countSelected(options: OptionsBase): Int = when (options) {
        is OptionsParams      -> options.options.count { it.isChecked }
        is WishesParams       -> options.wishes.count { it.isChecked }
    }

    private fun toPriceBreakdownView(priceControl: PriceControl): PriceControlUi {
        return PriceControlUi(
            minPriceValue = priceControl.minPriceValue,
            minPriceText = priceControl.minPriceText,
            maxPriceValue = priceControl.maxPriceValue,
            maxPriceText = priceControl.maxPriceText
        )
    }

    fun toPricePointView(pricePoint: PricePoint): PricePointUi {
        return PricePointUi(
            price = pricePoint.price,
            text = pricePoint.text,
            title = pricePoint.title
        )
    }

    fun toViewState(state: FormState): FormAction {
        val title =  resourceManager.getString(StringRes.setPriceTitle)
        // Shows the plain price when hasAverageTaxiPrice() is true and priceRecommended otherwise.
        // The value is null when averageTaxiPrice is null.
        val price = state.averageTaxiPrice?.run {
            if (state.hasAverageTaxiPrice()) this.price else this.priceRecommended
        }
        // Replaces {price} case-sensitively with the formatted price. For example, a template
        // "about {price}" with formatter output "12 $" gives "about 12 $". Without a price it
        // falls back to String.emptyString().
        val priceFormatter =
            price?.let {
                resourceManager.getString(StringRes.averagePriceTemplate).replace(
                    "{price}",
                    priceGenerator.formatPriceWithSymbol(price, state.currencyCode),
                    false)
            } ?: String.emptyString()
        // price is state.price, while recommendedPrice is the value chosen above. Payment methods
        // come from orderTypeInfo when that list is non-empty; otherwise they come from
        // paymentList marked by paymentType.id. A non-numeric order type id becomes null, and
        // non-PricePoint entries are dropped from pricePoints.
        val params = SetPriceDialogParams(
            title = title,
            price = state.price,
            recommendedPrice = price,
            isCurrencySymbolOnTheLeftSide = state.isCurrencySymbolInLeftSide,
            isFloatPrice = state.isFloatPrice,
            digitsBeforeDelimiter = state.digitsBeforeDelimiter,
            digitsAfterDelimiter = state.digitsAfterDelimiter,
            currencySymbol = state.currencySymbol,
            recommendedPriceHintText = priceFormatter,
            paymentMethods = state.orderTypeInfo?.paymentMethods?.takeIf { it.isNotEmpty() }
                ?: PaymentMapper.markSelectedPayment(state.paymentList, state.paymentType.id),
            orderTypeId = state.orderType?.id?.toLongOrNull(),
            pricePoints = state.averageTaxiPrice?.pricePoints?.filterIsInstance<PricePoint>()?.map { toPricePointView(it) }.orEmpty(),
            selectedOptionsCount = countSelected(state.options),
            orderButtonText = resolveComment(state),
            priceControl = state.averageTaxiPrice?.priceControl?.let { toPriceBreakdownView(it) }
        )
        return RideViewAction(params)
    }

}
