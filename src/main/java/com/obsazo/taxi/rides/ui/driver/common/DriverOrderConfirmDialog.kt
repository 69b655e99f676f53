/*
 * Asks the driver to confirm an order and, on acceptance, hands the order, the price and an
 * opened-from-orders flag to the parent fragment. newInstance packs Params into four argument keys
 * that the lazy argument delegates below read back, so each key string must match on both sides.
 * Declining only closes the sheet and sends nothing, so the parent hears back only on acceptance.
 */
package com.obsazo.taxi.rides.ui.driver.common

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import app.common.sendParentFragmentResult
import app.ui.binding8.BottomSheetButtonsBinding4
import order.DriverOrderConfirm
import java.math.BigDecimal

class DriverOrderConfirmDialog : BaseBottomSheetDialogFragment() {

    companion object {
        const val ORDER_CONFIRM_RESULT = "ORDER_CONFIRM_RESULT"

        fun newInstance(params: Params): DriverOrderConfirmDialog {
            return DriverOrderConfirmDialog()
                .apply {
                    // BigDecimal is Serializable, so bundleOf stores the price as a Serializable
                    // value.
                    arguments = bundleOf(
                        "ARG_TITLE" to params.title,
                        "ARG_ORDER" to params.order,
                        "ARG_PRICE" to params.price,
                        "ARG_IS_OPENED_FROM_ORDERS" to params.isOpenedFromOrders
                    )
                }
        }
    }

    data class Params(
        val title: String?,
        val order: String?,
        val price: BigDecimal?,
        val isOpenedFromOrders: Boolean
    )

    //region Properties
    override val layoutRes: Int = R.layout.driver_order_confirm_dialog

    private val title: String? by argument(key = "ARG_TITLE")
    private val binding: BottomSheetButtonsBinding4 by ViewBindingDelegate(this, BottomSheetButtonsBinding4::class)
    private val order: String? by argument(key = "ARG_ORDER")
    private val price: BigDecimal? by argument(key = "ARG_PRICE")

    /**
     * This reads as false when the key is absent, for example in an instance that was created
     * without newInstance.
     */
    private val openedFromOrders: Boolean by argument(
        key = "ARG_IS_OPENED_FROM_ORDERS",
        defaultValue = false
    )
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            titleText.text = title

            declineButton.setOnClickListener {
                closeDialog()
            }

            acceptButton.setOnClickListener {
                submitOrder()
            }
        }
    }

    private fun closeDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * Dismisses first and then posts the result under ORDER_CONFIRM_RESULT. The DriverOrderConfirm
     * is stored under a bundle key with that same name, which is the key the parent must read.
     */
    private fun submitOrder() {
        dismissAllowingStateLoss()
        sendParentFragmentResult(
            ORDER_CONFIRM_RESULT,
            ORDER_CONFIRM_RESULT to DriverOrderConfirm(
                order = order,
                price = price,
                isOpenedFromOrders = openedFromOrders
            )
        )
    }
}

// Lazily reads an optional fragment argument; a missing argument, or one of another type, reads
// as defaultValue.
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> Fragment.argument(key: String, defaultValue: T? = null): Lazy<T> = lazy {
    (arguments?.get(key) as? T ?: defaultValue) as T
}
