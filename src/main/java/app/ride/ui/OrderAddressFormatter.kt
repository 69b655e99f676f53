/*
 * Turns an order's pickup, route, destination, entrance and option fields into display strings for
 * the ride UI. A private helper builds the pickup text plus a filled entrance template and returns
 * it as a mutable builder, so callers can append door-to-door specifying addresses before
 * converting it to a string. Option summaries join localized labels with ", " and lowercase each
 * label after the first, so the list reads as one phrase. Each public method accepts a null order
 * and returns an empty string or null instead of reading from it.
 */
package app.ride.ui

import android.content.Context
import android.text.TextUtils
import app.common.appendIfNotBlank
import app.ride.api.ResourceProvider
import app.result.StringRes
import com.obsazo.taxi.rides.core.data.data.OrderOptions
import com.obsazo.taxi.rides.core.data.data.OrdersData
import java.util.Locale

internal object OrderAddressFormatter {

    /**
     * Starts from addr, which defaults to order.from but can be another street such as the first
     * route point; a null addr gives an empty start. When entrance is non-empty, ", " is appended
     * and then the entrance template with "{num}" replaced by the entrance value. A null order
     * yields an empty builder.
     */
    private fun buildAddressPrefix(order: OrdersData?, resourceManagerApi: ResourceProvider, addr: String? = order?.from): StringBuilder
    {
        val prefix: StringBuilder =
            if (order == null) StringBuilder("")
            else  {
                val builder = StringBuilder(
                    addr ?: ""
                )
                if (!TextUtils.isEmpty(order.entrance))
                {
                    builder.append(", ")
                    val entrance = resourceManagerApi.getString(StringRes.entrance_template)
                        .replace("{num}", order.entrance!!, false)
                    builder.append(entrance)
                }
                builder
            }

        return prefix
    }

    /**
     * Adds the door-to-door, minibus and child-seat labels in that fixed order, then the free-text
     * description. Each block checks whether anything was already appended: the first label keeps
     * its case, and later ones get ", " and are lowercased with the default locale. Door-to-door
     * counts as selected whenever its options object exists, whatever its fields hold.
     */
    fun describeOrderOptions(resourceManagerApi: ResourceProvider, order: OrdersData?): String {
        return if (order == null)
            ""
        else {
            val stringBuilder = StringBuilder()

            if (order.orderOptions != null) {
                if (order.orderOptions!!.orderDoorToDoor != null) {
                    var description = resourceManagerApi.getString(StringRes.option_door_to_door)
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append(", ")
                        description = description.lowercase(Locale.getDefault())
                    }
                    stringBuilder.append(description)
                }
            }

            if (order.isMinubus) {
                var description = resourceManagerApi.getString(StringRes.option_minibus)
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(", ")
                    description = description.lowercase(Locale.getDefault())
                }
                stringBuilder.append(description)
            }
            if (order.isChildSeat) {
                var description = resourceManagerApi.getString(StringRes.option_child_seat)
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(", ")
                    description = description.lowercase(Locale.getDefault())
                }
                stringBuilder.append(description)
            }
            // The description always comes last, after every option label.
            stringBuilder.appendIfNotBlank(order.description, ", ")

            stringBuilder.toString()
        }
    }

    /**
     * Uses the same joining scheme as describeOrderOptions but reads strings through the Context
     * and leaves out door-to-door, so only minibus, child seat and the description can appear.
     */
    fun describeOrderExtras(context: Context, order: OrdersData?): String {
        var str = ""

        if (order == null) {
            str = ""
        } else {
            val stringBuilder = StringBuilder()

            if (order.isMinubus) {
                stringBuilder.append(context.getString(StringRes.option_minibus))
            }
            if (order.isChildSeat) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(", ").append(context.getString(StringRes.option_child_seat).lowercase(Locale.getDefault()))
                } else {
                    stringBuilder.append(context.getString(StringRes.option_child_seat))
                }
            }
            stringBuilder.appendIfNotBlank(order.description, ", ")

            str = stringBuilder.toString()
        }


        return str
    }

    /**
     * Builds the ordered stop list: the pickup (with entrance and sender's specifying address),
     * then each entry of actualRoutesAddresses, then the destination with the recipient's
     * specifying address. The pickup or destination is left out when its text is empty. Returns
     * null for a null order or a null or empty route, so callers must handle null separately from
     * an empty list.
     */
    fun getRouteAddresses(
        order: OrdersData?,
        resourceManagerApi: ResourceProvider
    ): ArrayList<String>? {
        var list: ArrayList<String>? = null

        return if (order == null) null else {
            if (order.route != null && !(order.route ?: emptyList()).isEmpty()) {
                val stringBuilder1 = buildAddressPrefix(order, resourceManagerApi)
                val stringBuilder2 = StringBuilder(
                    order.getTo() ?: ""
                )

                if (order.orderOptions != null) {
                    val orderDoorToDoor = order.orderOptions!!.orderDoorToDoor
                    if (orderDoorToDoor != null) {
                        if (!TextUtils.isEmpty(orderDoorToDoor.senderSpecifyingAddress)) {
                            stringBuilder1.appendIfNotBlank(
                                orderDoorToDoor.senderSpecifyingAddress,
                                ", "
                            )
                        }
                        if (!TextUtils.isEmpty(orderDoorToDoor.recipientSpecifyingAddress)) {
                            stringBuilder2.appendIfNotBlank(
                                orderDoorToDoor.recipientSpecifyingAddress,
                                ", "
                            )
                        }
                    }
                }

                list = ArrayList()

                if (!TextUtils.isEmpty(stringBuilder1)) {
                    val fromAddress = stringBuilder1.toString()
                    list.add(fromAddress)
                }

                // Intermediate stops keep the order that actualRoutesAddresses gives them and sit
                // between pickup and destination.
                list.addAll(order.actualRoutesAddresses as List<String>)

                if (!TextUtils.isEmpty(stringBuilder2)) {
                    val toAddress = stringBuilder2.toString()
                    list.add(toAddress)
                }

                list
            } else {
                null
            }
        }
    }

    /**
     * Reads addressFrom rather than from, and resolves the entrance template through the Context.
     * Here the entrance fragment is joined through appendIfNotBlank, while buildAddressPrefix
     * appends ", " directly.
     */
    fun getFullAddressFrom(context: Context, order: OrdersData?): String {
        val from: String =
            if (order == null)
            {
                ""
            }
            else {
                val fromAddress = StringBuilder(
                    order.addressFrom ?: ""
                )
                if (!order.entrance.isNullOrEmpty())
                {
                    val entrance =
                        context.getString(StringRes.entrance_template)
                            .replace("{num}", order.entrance!!, false)

                    fromAddress.appendIfNotBlank(entrance,", ")
                }
                fromAddress.toString()
            }

        return from
    }

    /**
     * Returns the pickup text plus entrance only; unlike getRouteAddress, no door-to-door
     * specifying address is added.
     */
    fun getFromLabel(
        order: OrdersData?,
        resourceManagerApi: ResourceProvider
    ): String {
        return buildAddressPrefix(order, resourceManagerApi).toString()
    }

    /**
     * Prefers the first route point's address, formatted by getAddress(withoutCounry). It falls
     * back to order.from when the route is null or empty or that call returns null. The entrance
     * and then the sender's specifying address follow.
     */
    fun getRouteAddress(
        order: OrdersData?,
        resourceManagerApi: ResourceProvider,
        withoutCounry: Boolean = false
    ): String {
        val address: String =
            if (order == null)
            {
                ""
            }
        else {
            val routeDatas = order.route
            val stringBuilder = buildAddressPrefix(
                order, resourceManagerApi,
                (if (routeDatas.isNullOrEmpty())
                    null
                else routeDatas[0])?.getAddress(withoutCounry) ?: order.from
            )
            val orderOptions: OrderOptions? = order.orderOptions
            if (order.orderOptions != null) {
                val orderDoorToDoor = orderOptions!!.orderDoorToDoor
                if (orderDoorToDoor != null && !TextUtils.isEmpty(orderDoorToDoor.senderSpecifyingAddress))
                {
                    stringBuilder.appendIfNotBlank(
                        orderDoorToDoor.senderSpecifyingAddress,
                        ", "
                    )
                }
            }
            stringBuilder.toString()

        }

        return address
    }

}
