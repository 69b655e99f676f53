/*
 * Shows the user's intercity orders as an endlessly scrolling list inside the intercity page
 * fragment. `onCreate` locates that page before `super.onCreate` and attaches the presenter with
 * the page's DI component, and `onInitialize` injects the presenter from the same component.
 * `onCreateView` builds the list with an empty view, the presenter's adapter and a scroll listener
 * that asks the presenter to refresh when more rows are needed, and `onViewCreated` adds bottom
 * padding for the navigation bar. `onDestroyView` tells the presenter first and then drops the
 * binding so no view references outlive the view.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders

import app.common.intOrZero
import app.common.sendParentFragmentResult
import app.common.setPaddingBottom
import app.di.appintercity.ClientAppInterCityView
import app.monitoring.callbacks.LogStateListener
import app.scroll2.EndlessScrollListener
import app.ui.binding8.ListLoaderBinding
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionListFragment
import javax.inject.Inject

class ClientAppInterCityMyOrdersFragment : AbstractionListFragment(), MyOrdersContract.View, LogStateListener, BaseListener {
    @Inject
    lateinit var presenter: MyOrdersContract.Presenter
    private var binding: ListLoaderBinding? = null
    private var pageParent: ClientAppInterCityView? = null
    private var scrollListener: EndlessScrollListener? = null

    // Picks the last fragment of the host activity that is the intercity page
    private fun findParentPage(): ClientAppInterCityView? {
        // When there is no compatible activity the fragment count is taken as zero and the result
        // is null.
        var parent: ClientAppInterCityView? = null
        val activity: AbstractionAppCompatActivity? = getActivity() as? AbstractionAppCompatActivity
        val fragmentCount: Int = activity?.supportFragmentManager?.fragments?.size.intOrZero()
        for (fragmentIndex in 0..<fragmentCount) {
            val fragment: Fragment? = activity?.supportFragmentManager?.fragments?.get(fragmentIndex)
            if (fragment is ClientAppInterCityView) {
                parent = activity?.supportFragmentManager?.fragments?.get(fragmentIndex) as ClientAppInterCityView
            }
        }
        return parent
    }

    /**
     * Returns the binding. When it is null, no insets listener is installed and null is returned.
     */
    private fun setupInsets(): ListLoaderBinding? {
        binding?.let { loaderBinding ->
            ViewCompat.setOnApplyWindowInsetsListener(loaderBinding.root) { rootView, windowInsets ->
                applyListInsets(loaderBinding, rootView, windowInsets)
            }
            return loaderBinding
        }
        return binding
    }

    // Pads the list by the bottom inset and consumes the insets
    private fun applyListInsets(loaderBinding: ListLoaderBinding, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // For example, a 48px navigation bar gives the list 48px of bottom padding. Returning
        // `CONSUMED` stops the insets from reaching child views.
        val navigationInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val listView = loaderBinding.listView
        listView.setPaddingBottom(navigationInsets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun setCurrentTab(tabIndex: Int) {
        // The parent must listen for this result key to switch to the tab index sent here.
        sendParentFragmentResult(
            "RESULT_NAVIGATE_TO_TAB",
            "KEY_TAB_INDEX" to tabIndex
        )
    }

    override fun showContent() {
        hostActivity?.showErrorMessage(getString(2131951892))
    }
    override fun showError() {
        // Switches to the first tab only when the parent fragment is the intercity page; otherwise
        // nothing happens.
        val parentFragment: Fragment? = this.parentFragment
        val appIntercharParent: ClientAppInterCityView? = parentFragment as? ClientAppInterCityView
        appIntercharParent?.selectTab(0)
    }
    override fun onCleanup() {
    }

    override fun onInitialize() {
        pageParent?.getComponent()?.injectMyOrdersFragment(this)
    }

    override fun hideProgress() {
        hostActivity?.showLoadingOverlay()
    }

    override fun showProgress() {
        hostActivity?.showLoader()
    }

    override fun onTabSelected() {
        presenter.onStop()
    }

    override fun onTabUnselected() {
    }

    override fun showEmpty() {
        scrollListener?.reset()
    }

    override fun setRefreshVisible(visible: Boolean) {
        val loader: View? = binding?.loader
        loader?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before `super.onCreate` so the parent page is already known to code that runs during
        // that call.
        pageParent = findParentPage()
        super.onCreate(savedInstanceState)
        presenter.attachView(pageParent?.getComponent(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListLoaderBinding.inflate(inflater, container, false)
        val loaderBinding = binding
        scrollListener = object : EndlessScrollListener(5) {
            override fun onLoadMore() {
                presenter.refresh()
            }
        }
        loaderBinding!!.listView.setOnScrollListener(scrollListener)
        loaderBinding.listView.setEmptyView(loaderBinding.emptyText)
        // The adapter comes from the presenter, so `attachView` in `onCreate` has to have run
        // first.
        loaderBinding.listView.adapter = presenter?.adapter
        presenter.onStart()
        return loaderBinding?.root
    }

    override fun onDestroyView() {
        // The presenter is notified before the view is torn down, and the binding is cleared
        // afterwards.
        presenter.onDestroyView()
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Passes null when no parent page was found.
        presenter.selectTabIndex(pageParent?.tabIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
    }

    companion object {
        const val MAX_LINES = 8
    }
}
