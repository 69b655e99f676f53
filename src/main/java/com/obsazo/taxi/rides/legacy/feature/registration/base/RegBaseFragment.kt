/*
 * Base fragment for registration screens that links optional buttons found in the layout to a
 * DrawerPresenter supplied by the subclass. The presenter controls button visibility through
 * setSkipVisible and reports errors through showRejectReason. The view is detached from the
 * presenter when the fragment's view is destroyed, and the presenter is destroyed along with the
 * fragment.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.common.runIfIntervalElapsed
import app.common.setDebouncedClickListener
import app.common.setTextColorRes
import app.common.setVisibleOrGone
import app.navdrawer.DrawerPresenter
import app.navdrawer.DrawerView
import app.registration2.ViewIds
import app.resources.ColorIds
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import ui.snackbar.CustomSnackbar

abstract class RegBaseFragment : BaseFragment(), DrawerView {

    /**
     * Each of these is looked up in onViewCreated and stays null when the layout has no matching
     * id; any listener or visibility call on a null view is skipped.
     */
    private var primaryButton : View? = null
    private var secondaryButton : View? = null
    private var skipButton : View? = null
    private var titleView: TextView? = null

    open fun setProgressVisible(isVisible: Boolean) {

    }

    /**
     * Only the skip button follows showSkip; the other two follow presenter state. For example,
     * isScreenEnabled true, hasPendingAction false and isAvailable false hides secondary and shows
     * primary, while hasPendingAction true shows secondary and hides primary.
     */
    override fun setSkipVisible(showSkip: Boolean) {
        setSkipVisible2(showSkip)
        setSecondaryVisible(!isFlowInProgress() || presenter.hasPendingAction)
        setPrimaryVisible(!presenter.isAvailable && isFlowInProgress() && !presenter.hasPendingAction)
    }

    override fun showRejectReason(rejectReason: String?) {
        if (rejectReason != null) {
            // Nothing appears for a null reason, or when make returns null.
            val snackbar = CustomSnackbar.make(requireView(), rejectReason, 0)
            if (snackbar != null) {
                snackbar.setTextColorRes(ColorIds.snackbarText)
                snackbar.show()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The presenter action runs only when the helper's interval check allows it, but true is
        // returned regardless, so back presses are always consumed here.
        runIfIntervalElapsed {
            presenter.onPrimaryAction()
        }
        return true
    }

    fun isFlowInProgress(): Boolean = presenter.isScreenEnabled

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        primaryButton = view.findViewById(ViewIds.primaryButton)
        secondaryButton = view.findViewById(ViewIds.secondaryButton)
        skipButton = view.findViewById(ViewIds.skipButton)
        titleView = view.findViewById(ViewIds.title)
        // The button names do not match the presenter calls: primary opens the drawer, secondary
        // calls onPrimaryAction and skip calls onSecondaryAction.
        primaryButton?.let {
            it.setDebouncedClickListener {
                presenter.openNavDrawer()
            }
        }
        secondaryButton?.let {
            it.setDebouncedClickListener {
                presenter.onPrimaryAction()
            }
        }
        skipButton?.let {
            it.setDebouncedClickListener {
                presenter.onSecondaryAction()
            }
        }
    }
    abstract val presenter: DrawerPresenter<*>
    private fun setSkipVisible2(show: Boolean) {
        skipButton?.setVisibleOrGone(show)
    }

    private fun setPrimaryVisible(show: Boolean) {
        primaryButton?.setVisibleOrGone(show)
    }

    private fun setSecondaryVisible(show: Boolean) {
        secondaryButton?.setVisibleOrGone(show)
    }

}
