package driver.tracking

import app.order.OptionsBase
import app.order.OptionsParams
import app.order.OrderType
import app.order.Wish
import app.order.WishesParams
import app.order.mapping.OrderTypeMapper
import app.result.StringRes
import app.ride.api.ResourceProvider
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.OrderTypeRepository
import com.obsazo.taxi.rides.core.data.data.OrderTypeData

/**
 * The passenger's order types (the profile's "order_form_2020" list that OrderTypeRepository keeps), what
 * switching between them loses, and whether a type's description was shown already.
 */
class OrderTypeInteractor(
    private val repository: OrderTypeRepository,
    private val appStructure: AppStructureManager,
    private val resourceManager: ResourceProvider,
) {

    /** The order types in the server's order; those whose price the passenger offers (config's custom_price) ask its recommended price. */
    fun getOrderTypes(): List<OrderType> =
        repository.getSavedOrderTypes()
            .filter { it.id != null }
            .map { data ->
                OrderTypeMapper.mapOrderType(data, data.config?.isCustomPrice == true, toOptions(data), resourceManager.getString(StringRes.commentHintDefault))
            }

    /** The wishes the type offers, or its (empty) options when it offers none. */
    private fun toOptions(data: OrderTypeData): OptionsBase =
        data.orderWishes?.let { wishes ->
            WishesParams(
                wishes.wishes.orEmpty().map { Wish(it.name.orEmpty(), it.text.orEmpty(), false, it.iconUrl.orEmpty(), it.iconDarkUrl.orEmpty()) },
                wishes.commentPlaceholder.orEmpty(),
            )
        } ?: OptionsParams(emptyList())

    /** The question put before switching to [order]: its title. */
    fun getConfirmationMessage(order: OrderType): String = order.title ?: order.name

    /** The checked wishes or options of the form that the new type's do not offer. */
    fun getLostOptions(current: OptionsBase, target: OptionsBase): OptionsBase = when (current) {
        is WishesParams -> current.copy(list = current.wishes.filter { wish ->
            wish.isChecked && (target as? WishesParams)?.wishes?.none { it.name == wish.name } != false
        })
        is OptionsParams -> current.copy(list = current.options.filter { option ->
            option.isChecked && (target as? OptionsParams)?.options?.none { it.type == option.type } != false
        })
    }

    /** The id of the order type that the route (its id, name or module) names, if any. */
    fun getOrderTypeId(route: String): String? =
        repository.getSavedOrderTypes().firstOrNull { it.id == route || it.name == route || it.moduleName == route }?.id

    fun hasOrderType(route: String): Boolean = getOrderTypeId(route) != null

    fun isDescriptionShown(orderTypeId: String): Boolean = repository.isOrderTypeEnabled(orderTypeId)

    fun markDescriptionShown(orderTypeId: String) = repository.setOrderTypeEnabled(orderTypeId, true)
}
