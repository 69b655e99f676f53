/*
 * Operations the presenter calls to drive the orders screen: showing and hiding loading, progress,
 * errors, empty state, badges and dialogs, and handing over the order list. A few queries
 * (isListEmpty, isTutorialShown, isDriverOnline, isBidDialogShown) let it read view state before
 * deciding what to show. LorvoVioOrdersModule hands one instance to the presenter.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.address.model.Address
import android.os.Bundle
import com.obsazo.taxi.rides.core.data.data.OrdersData

interface LorvoVioOrdersView {

    fun showText(text: String)

    fun hideLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun showAddress(address: String)

    fun showOnTheWayDestinations(onTheWayDestinations: List<Address>)

    fun showMessage(msg: String)

    fun hideMessage()

    fun isListEmpty(): Boolean

    fun setSwipeEnabled(isEnabled: Boolean)

    fun showTutorial()

    fun isTutorialShown(): Boolean

    /**
     * args may be null, so implementations must handle a missing bundle.
     */
    fun restoreState(args: Bundle?)

    fun showProgress()

    fun hideProgress()

    fun showError()

    fun showBadge(isVisible: Boolean, badgeText: String)

    fun showCityNotification(isCityNotify: Boolean, isNotifyAutoBid: Boolean)

    fun clearOrders()

    fun setFooterVisible(show: Boolean)

    fun refreshOrders()

    fun isDriverOnline(): Boolean

    fun showOfflineDialog()

    fun showHint()

    fun playSwipeTutorial()

    fun showDistance(distance: String)

    fun hideBadge()

    fun showRoute()

    fun stopRefresh()

    /**
     * The list here is non-null, while the adapter's submitOrders accepts null.
     */
    fun showOrders(
        orders: ArrayList<OrdersData>,
    )

    fun setExpanded(isExtended: Boolean)

    fun scrollToTop()

    fun loadMoreOrders()

    fun reloadOrders()

    fun disableSwipeRefresh()

    fun dismissReviewClientDialog()

    fun isBidDialogShown(): Boolean

    fun closeNewFreeOrderDialog()

    fun showTendersDialog()

    fun showScrollToTopFrom()

    fun updateEmptyState()

    fun closeRecallDialog()

    fun showOrderScreen()

    fun onActiveTenderStarted()

    fun onDrawerStateChanged()

    fun showOnTheWayDisabled(isRetryAvailable: Boolean)
}
