package app.command

/**
 * View side of LorvoVioPagePresenter, which holds it as page.
 */
interface LorvoVioPageView {
    fun getComponent(): LorvoVioComponent
    fun updateNotificationState(isCityNotify: Boolean, isNotifyAutoBid: Boolean)
    fun isFragmentAtPosition(fragmentPosition: Int): Boolean
    fun refreshOrders()
    fun onOrderClicked(itemId: Int)
    fun openWebTab(tab: String, url: String?)
}
