/*
 * Converts order data into the options-picker screen model and converts the picker's results back.
 * toOrderParams turns an OrderState into OptionsDialogParams. In custom mode it merges wishes and
 * turns them into CUSTOM options; otherwise it takes the plain options. buildResultFromOrder then
 * makes one picker item per option, plus an optional comment field, and wraps them in
 * OptionsPickerScreenParams. When the picker returns a map of id to OptionResult, mapOptions and
 * mapWishes turn the boolean entries back into Option or Wish lists. The object holds no state.
 */
package app.factories.pair

import app.options2.OptionsPickerScreenParams
import app.order.Option
import app.order.OptionsDialogParams
import app.order.OptionsParams
import app.order.Wish
import app.order.WishesParams
import app.order.state.OrderState
import app.rides.options.BooleanOptionItem
import app.rides.options.OptionItem
import app.rides.options.TextOptionItem
import options.result.BooleanOptionResult
import options.result.OptionResult
import java.util.UUID

object OrderOptionsMapper {

    // Takes the checked state of each wish from the option with the same name.
    private fun mergeWithOptions(
        wishes: List<Wish>?,
        options: List<app.order.Wish>?
    ): List<Wish> {
        // If wishes is null or empty, the options list is returned as it is, or an empty list if
        // options is also null.
        if (wishes.isNullOrEmpty()) {
            return options ?: emptyList()
        }
        // Options are indexed by name, so if two options share a name the later one wins. A wish
        // with no matching option keeps its own checked state. For example, wishes [A unchecked, B
        // checked] with options [A checked] give [A checked, B checked].
        val optionsMap: Map<String, Wish>? = options?.associateBy { it.name }
        return wishes.map { wish ->
            optionsMap?.get(wish.name)?.let { wish.copy(isChecked = it.isChecked) } ?: wish
        }
    }

    /**
     * Items come out in option order, followed by at most one comment field at the end.
     */
    private fun buildItems(params: OptionsDialogParams, randomIds: Boolean): List<OptionItem> =
        mutableListOf<OptionItem>().apply {
            // With randomIds, each item gets a new UUID on every call. Otherwise the id is the
            // option type name, which is the value mapOptions later matches by uppercasing the
            // key.
            params.options.map { option ->
                add(
                    BooleanOptionItem(
                        id = if (randomIds) UUID.randomUUID().toString() else option.type.name,
                        name = option.name,
                        title = option.descriptionText,
                        value = option.isChecked,
                        iconUrl = option.iconUrl,
                        iconDarkUrl = option.iconDarkUrl
                    )
                )
            }
            // The comment field is added only when showComment is true and both commentHint and
            // commentText are non-null. An empty commentText still qualifies. The hint is also
            // used as the item's id.
            if (params.showComment &&
                params.commentHint != null &&
                params.commentText != null
            ) {
                add(
                    TextOptionItem(
                        id = params.commentHint,
                        hint = params.commentHint,
                        value = params.commentText
                    )
                )
            }
        }

    /**
     * The second argument is true when at least one boolean item is checked; text items never
     * count. For example, items [false, true, text] give true.
     */
    private fun buildResult(items: List<OptionItem>, isCustom: Boolean): OptionsPickerScreenParams =
        OptionsPickerScreenParams(items, items.any { it is BooleanOptionItem && it.value }, isCustom)

    /**
     * Every wish becomes an option of type CUSTOM with imageResId 0, and its text becomes the
     * descriptionText. Because all of them share the CUSTOM type, their type names would all be
     * "CUSTOM" and cannot tell them apart.
     */
    private fun Wish.toCustomOption() = Option(
        type = Option.OptionType.CUSTOM,
        name = name,
        imageResId = 0,
        descriptionText = text,
        isChecked = isChecked,
        iconUrl = iconUrl,
        iconDarkUrl = iconDarkUrl
    )

    /**
     * Only boolean results whose uppercased key names an OptionType constant are kept; all other
     * keys are dropped without error. For example, a key "abc" survives only if OptionType has a
     * constant ABC. Output order follows the map's iteration order.
     */
    fun mapOptions(optionsResult: MutableMap<String, OptionResult>): List<Option> =
        mutableListOf<Option>().apply {
            optionsResult
                .filterValues { it is BooleanOptionResult }
                .map { (id, option) ->
                    if (id.uppercase() in Option.OptionType.values().map { it.name }) {
                        // valueOf cannot fail here, because the check above has already matched
                        // the same uppercased name.
                        add(
                            Option(
                                Option.OptionType.valueOf(id.uppercase()),
                                imageResId = 0,
                                descriptionText = (option as? BooleanOptionResult)?.descriptionText.orEmpty(),
                                isChecked = (option as? BooleanOptionResult)?.value == true
                            )
                        )
                    }
                }
        }

    /**
     * Every boolean result becomes a Wish, and the map key is ignored. A missing name, text or
     * icon URL becomes an empty string, and isChecked is true only when the value is true.
     */
    fun mapWishes(wishesResult: MutableMap<String, OptionResult>): List<Wish> =
        mutableListOf<Wish>().apply {
            wishesResult
                .filterValues { it is BooleanOptionResult }
                .map { (_, option) ->
                    add(
                        Wish(
                            name = (option as? BooleanOptionResult)?.name.orEmpty(),
                            text = (option as? BooleanOptionResult)?.descriptionText.orEmpty(),
                            isChecked = (option as? BooleanOptionResult)?.value == true,
                            iconUrl = (option as? BooleanOptionResult)?.iconUrl.orEmpty(),
                            iconDarkUrl = (option as? BooleanOptionResult)?.iconDarkUrl.orEmpty()
                        )
                    )
                }
        }

    /**
     * Copies the comment and delivery settings from the order state. Fields read through orderType
     * become false or null when orderType is null.
     */
    fun OrderState.toOrderParams(isCustom: Boolean): OptionsDialogParams =
        OptionsDialogParams(
            commentText = commentText,
            commentHint = orderType?.commentHint,
            commentRequired = orderType?.commentRequired ?: false,
            showComment = orderType?.showComment ?: false,
            options = if (isCustom) {
                // In custom mode, the order type's wishes are merged with the wishes in options,
                // but only when options is a WishesParams. Otherwise, the options list is used
                // only when options is an OptionsParams, and an empty list is used in every other
                // case.
                mergeWithOptions(orderTypeInfo?.wishes, (options as? WishesParams)?.wishes)
                    .map { wish -> wish.toCustomOption() }
            } else {
                (options as? OptionsParams)?.options ?: emptyList()
            },
            recipientPhone = orderType?.recipientPhone,
            doorToDoor = orderType?.doorToDoor,
            recipientPhoneText = recipientPhoneText,
            orderDoorToDoor = orderDoorToDoor,
            countryISO2 = countryISO2,
            phoneCode = phoneCode,
            isCourier = orderType?.isCourier,
            isCustom = isCustom
        )

    /**
     * The randomIds flag is also passed as the result's isCustom value, so random ids and custom
     * mode always go together here.
     */
    fun OptionsDialogParams.buildResultFromOrder(
        randomIds: Boolean
    ): OptionsPickerScreenParams = buildResult(buildItems(this, randomIds), randomIds)
}
