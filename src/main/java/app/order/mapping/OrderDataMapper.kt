/*
 * Applies a nullable order draft to loaded order data: it marks options, wishes and classes as
 * checked from the draft and picks the draft's order type and payment method. Every method accepts
 * a missing draft.
 */
package app.order.mapping

import ride.OrderDraft
import app.order.Option
import app.order.OptionsBase
import app.order.OptionsParams
import app.order.OrderType
import app.order.PaymentMethod
import app.order.WishesParams

private typealias D = OrderDraft?

class OrderDataMapper {

    // Wishes not named in the draft keep their current checked state; door-to-door counts as
    // checked whenever the draft has any interval, zero included. A type with no options gives an
    // empty OptionsParams.
    fun applyOptions(draft: D, orderType: OrderType?): OptionsBase = when (val params = orderType?.options) {
        is OptionsParams -> OptionsParams(params.options.map { option ->
            when (option.type) {
                Option.OptionType.MINIBUS -> option.copy(isChecked = draft?.minibus == true)
                Option.OptionType.HAS_CHILD_SEAT -> option.copy(isChecked = draft?.childSeat == true)
                Option.OptionType.FROM_DOOR_TO_DOOR -> option.copy(isChecked = draft?.outputIntervalSeconds != null)
                Option.OptionType.CUSTOM -> option
            }
        })
        is WishesParams -> params.copy(list = params.wishes.map { wish ->
            if (draft?.orderWishes?.contains(wish.name) == true) {
                wish.copy(isChecked = true)
            } else {
                wish
            }
        })
        null -> null
    } ?: OptionsParams(listOf())

    // Classes of the matched type are selected exactly when their id is in the draft, so the
    // others are cleared; if no type matches, the first entry is returned unchanged, and an empty
    // list gives null.
    fun selectOrderType(draft: D, orderTypeList: List<OrderType>): OrderType? {
        with(orderTypeList.find { it.id == draft?.orderTypeId }) {
            return this?.copy(
                classesPanel = this.classesPanel?.copy(
                    classes = this.classesPanel?.classes?.map {
                        it.copy(selected = draft?.classIds?.contains(it.id) == true)
                    } ?: this.classesPanel.classes
                ),
            ) ?: orderTypeList.firstOrNull()
        }
    }

    fun selectPayment(draft: D, paymentList: List<PaymentMethod>): PaymentMethod? =
        draft?.paymentId?.let { id -> paymentList.find { it.id == id } }

    // Gives null rather than an empty list when the type, its panel or its classes are missing.
    fun getEnabledOptionNames(orderType: OrderType?): List<Int>? =
        orderType?.classesPanel?.classes?.filter { it.selected }?.map { it.id }
}
