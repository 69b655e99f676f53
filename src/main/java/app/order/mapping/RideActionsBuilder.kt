/*
 * Builds the order form content from an OrderState: the price field, fare text, action text, route
 * warning icon, currency text, optional help icon and payment card row. A price counts as fixed
 * when it equals a non-zero recommended price. That flag, together with isPriceAcceptable, decides
 * whether the price appears as the estimate input or as the fare text, and exactly one of the two
 * is built. Text comes from the ResourceProvider and amounts from CurrencyFormatter. Each click
 * listener dispatches to the store passed in: CardAction for the card row, RetryAction for all the
 * others.
 */
package app.order.mapping

import app.ride.api.ResourceProvider
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import app.common.appendIfNotBlank
import app.common.emptyString
import features.FeatureToggler
import form.content.CardInfoContent
import form.content.FormInputTextContent
import form.content.IconContent
import form.content.InputContent
import form.content.TextContent
import app.order.state.CardAction
import app.order.state.OrderState
import app.order.state.RetryAction
import app.payment.PaymentItem
import app.resources.AlertIcon
import app.resources.ColorIds
import app.result.StringRes
import app.order.state.OrderStore as Store
import java.math.BigDecimal
import java.util.Currency

class RideActionsBuilder(
    private val resourceManager: ResourceProvider,
    private val localePriceGenerator: CurrencyFormatter,
    private val featureToggler: FeatureToggler
) {
    
    /**
     * Builds every form element from scratch on each call; the end help icon is added only when
     * the feature toggle reports help as enabled.
     */
    fun createScreenState(
        state: OrderState,
        store: Store
    ): FormInputTextContent {
        return FormInputTextContent(
            isFaceliftEnabled = true,
            textContent = buildEstimateItem(state, store),
            bottomTextContent = buildPrimaryAction(state, store),
            startTextContent = buildWarningItem(state, store),
            commentTextContent = buildFareItem(state, store),
            startIconContent = buildIconItem(state),
            endIconContent = if (featureToggler.isHelpEnabled()) {
                buildHelpItem(store)
            } else null,
            cardInfoContent = buildCardInfo(store, state)
        )
    }

    // Методы создания элементов формы
    private fun buildEstimateItem(state: OrderState, store: Store): InputContent? {
        // Returns null exactly in the cases where buildFareItem builds its text, so the form never
        // shows both price elements at once.
        if (isFixedPrice(state) || state.isPriceAcceptable()) {
            return null
        }
        val formattedPrice = buildPriceText(state)
        val priceDescription = buildPriceDescription(
            resourceManager.getString(StringRes.priceDescriptionPrefix),
            state
        )

        return InputContent(
            text = formattedPrice,
            hint = resourceManager.getString(StringRes.priceHint),
            description = priceDescription,
            clickListener = {
                store.dispatch(RetryAction)
            }
        )
    }

    private fun buildFareItem(state: OrderState, store: Store): TextContent? {
        if (!isFixedPrice(state) && !state.isPriceAcceptable()) {
            return null
        }
        // For an acceptable price the text shows the initial and final totals; for a fixed price
        // it shows the price with the selected option.
        val formattedPrice = if (state.isPriceAcceptable()) {
            buildTotalPriceText(state)
        } else {
            buildPriceText(state)
        }
        val priceDescription = buildPriceDescription(
            resourceManager.getString(StringRes.priceDescriptionPrefix),
            state
        )

        return TextContent(
            text = formattedPrice,
            description = priceDescription,
            color = ColorIds.primaryText,
            clickListener = { store.dispatch(RetryAction) }
        )
    }

    /**
     * With no price in the state, the whole description falls back to the plain price hint and the
     * given prefix is not used.
     */
    private fun buildPriceDescription(hint: String, state: OrderState): String {
        val formattedPrice = state.price?.let { localePriceGenerator.formatPriceCompact(it) }
            ?: return resourceManager.getString(StringRes.priceHint)
        // The parts go in this order: the prefix, the compact price, the currency name, the
        // discount part, the selected option's short description and the action label. The
        // optional parts are passed to appendIfNotBlank with a ", " separator.
        return StringBuilder().apply {
            // Подсказка по цене
            append(hint)

            // Цена и валюта
            appendIfNotBlank(
                formattedPrice,
                ", "
            )
            // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO
            // 4217 code. The display name is for the default locale and follows the price without
            // a separator.
            append(Currency.getInstance(state.currencyCode).displayName)
            // Only an acceptable price adds the discount label and the discounted amount;
            // otherwise an empty string is appended.
            append(if (state.isPriceAcceptable()) resourceManager.getString(StringRes.discountedPricePrefix) + state.averageTaxiPrice?.discountedPrice else String.emptyString())

            appendIfNotBlank(
                state.orderTypeInfo?.findFirstSelected()
                    ?.descriptionShort ?: "",
                ", "
            )
            // The action label is added when the price is fixed, or when an average price exists
            // and the price is in range.
            val errorText = resourceManager.getString(StringRes.priceActionLabel).takeIf {
                isFixedPrice(state) ||
                    (state.hasAverageTaxiPrice() && state.isPriceInRange())
            }.orEmpty()
            appendIfNotBlank(errorText, ", ")
        }.toString()
    }

    /**
     * The warning icon appears only for an incomplete route, the opposite case to the currency
     * text from buildWarningItem.
     */
    private fun buildIconItem(
        state: OrderState
    ): IconContent? = if (state.isRouteIncomplete) {
        IconContent(
            icon = AlertIcon.warning
        )
    } else null

    /**
     * Shows the currency symbol only when the route is complete, so this text and the warning icon
     * never appear together.
     */
    private fun buildWarningItem(
        state: OrderState,
        store: Store
    ): TextContent? = if (!state.isRouteIncomplete) {
        TextContent(
            text = state.currencySymbol,
            color = ColorIds.primaryText,
            clickListener = {
                store.dispatch(RetryAction)
            }
        )
    } else null

    private fun buildHelpItem(store: Store): IconContent {
        val text = resourceManager.getString(StringRes.helpDescription)
        return IconContent(
            icon = AlertIcon.help,
            description = text,
            color = ColorIds.helpIconTint,
            clickListener = {
                store.dispatch(RetryAction)
            }
        )
    }

    private fun buildCardInfo(
        store: Store,
        state: OrderState
    ): CardInfoContent {
        val paymentMethods = state.orderTypeInfo?.paymentMethods
        // Takes the first selected payment method, otherwise the first one in the list; with no
        // order type info or an empty list, the number is empty and the subtitle uses an empty
        // description.
        val selectedItem: PaymentItem? = paymentMethods
            ?.find { it.isSelected }
            ?.takeIf { paymentMethods.isNotEmpty() }
            ?: paymentMethods?.firstOrNull()
        val number = selectedItem?.number.orEmpty()
        val icon = resourceManager.getIconByTheme(selectedItem?.iconUrl, selectedItem?.iconDarkUrl)
        val description = buildCardSubtitle(selectedItem)
        return CardInfoContent.Details(
            cardNumber = number,
            cardIcon = icon,
            hasErrors = false,
            contentDescription = description,
            clickListener = { store.dispatch(CardAction) }
        )
    }

    private fun buildCardSubtitle(paymentMethod: PaymentItem?): String {
        val cardInfo = paymentMethod
            ?.description.orEmpty()

        // Each "{card_info}" in the template is replaced by the method description, matched
        // case-sensitively.
        return resourceManager.getString(StringRes.cardInfoTemplate)
            .replace("{card_info}", cardInfo, ignoreCase = false)

    }

    private fun buildPrimaryAction(
        state: OrderState,
        store: Store
    ): TextContent? = when {
        // The average-price branch is tried first. When an average price exists but is out of
        // range, the action is absent even if the price is fixed.
        state.hasAverageTaxiPrice() -> if (state.isPriceInRange()) {
            TextContent(
                text = resourceManager.getString(StringRes.priceActionLabel),
                color = ColorIds.actionText,
                clickListener = {
                    store.dispatch(RetryAction)
                }
            )
        } else null

        isFixedPrice(state) -> TextContent(
            text = resourceManager.getString(StringRes.priceActionLabel),
            color = ColorIds.actionText,
            clickListener = {
                store.dispatch(RetryAction)
            }
        )

        else -> null
    }

    // Вспомогательные методы
    private fun buildPriceText(state: OrderState): String {
        // Returns an empty string with no price, the compact price alone when the selected option
        // is blank, and otherwise the price and option put into the format resource.
        return state.price?.let { price ->
            val formattedPrice = localePriceGenerator.formatPriceCompact(price)
            val selectedOption =
                state.orderTypeInfo?.findFirstSelected()?.descriptionShort.orEmpty()

            if (selectedOption.isBlank()) {
                formattedPrice
            } else {
                val priceAndOptions = resourceManager.getFormattedString(
                    StringRes.priceWithOptionFormat,
                    formattedPrice,
                    selectedOption
                )
                priceAndOptions
            }
        }.orEmpty()
    }

    private fun buildTotalPriceText(state: OrderState): String {
        // The final amount is the state price when it is at the limit, otherwise the discounted
        // price. The initial amount uses toString rather than the currency formatter.
        val totalPrice = state.price?.takeIf { state.isPriceAtLimit() }
            ?: state.averageTaxiPrice?.discountedPrice
        val initialPrice = state.averageTaxiPrice?.price?.toString().orEmpty()
        val finalPrice = totalPrice?.let { localePriceGenerator.formatPriceCompact(it) }.orEmpty()
        val options = state.orderTypeInfo?.findFirstSelected()?.descriptionShort.orEmpty()
        return resourceManager.getFormattedString(
            StringRes.discountedPriceFormat,
            initialPrice,
            finalPrice,
            options
        ).orEmpty()
    }

    /**
     * Kotlin == calls equals, so the price must match the recommended value exactly. A missing or
     * zero recommendation never counts as fixed.
     */
    private fun isFixedPrice(state: OrderState): Boolean =
        state.averageTaxiPrice?.priceRecommended?.let { recommendedPrice ->
            recommendedPrice.signum() != 0 && state.price == recommendedPrice
        } ?: false
}
