/*
 * View side of DrawerPresenter: shows a nullable reject reason and toggles the skip control.
 */
package app.navdrawer

import app.base.BaseView

interface DrawerView : BaseView {
    fun showRejectReason(rejectReason: String?)
    fun setSkipVisible(showSkip: Boolean)
}
