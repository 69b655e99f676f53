package com.obsazo.taxi.rides.feature.wallet.driver.main.ui.items

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Constructed without a context; canScrollVertically() always reports false.
 */
internal class PaymentMethodsItemDelegateLayoutManager : LinearLayoutManager(null) {
    override fun canScrollVertically(): Boolean = false
}
