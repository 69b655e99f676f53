/*
 * Callbacks the presenter uses to update the order list screen.
 */
package app.myorders.presenter

interface MyOrdersView {
    fun showEmptyState()
    fun setRefreshHidden(hideRefresh: Boolean)
    fun notifyDataChanged()
}
