/*
 * Shows a driver's intercity orders as a paged list whose data and adapter come from an injected
 * presenter. The component is taken from whichever IntercityPage the host activity's fragment
 * manager holds, and it injects the presenter, which is then bound to this fragment as its View2.
 * Lifecycle and tab selection events are forwarded to the presenter. Once the activity is created,
 * an endless scroll listener asks the presenter for further pages and is reset when the presenter
 * calls hideLoadMore.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.obsazo.taxi.rides.R
import app.intercity.IntercityComponent
import app.intercity.IntercityPage
import app.monitoring.callbacks.LogStateListener
import app.scroll2.EndlessScrollListener
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import javax.inject.Inject

/**
 * Список заказов между городами.
 */
class DriverAppInterCityMyOrdersFragment : AbstractionFragment(), LogStateListener, BaseListener, DriverAppInterCityMyOrdersContract.View2 {
    companion object {
        const val PAGE_SIZE = 8
    }

    @Inject
    lateinit var presenter: DriverAppInterCityMyOrdersContract.Presenter

    private var parentPage: IntercityPage? = null
    private var component: IntercityComponent? = null
    private var listView: ListView? = null
    private var emptyView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var scrollListener: EndlessScrollListener? = null

    override fun onCleanup() {
        component = null
    }

    override fun onInitialize() {
        component = parentPage?.getComponent()
        component?.injectMyOrders(this)
    }

    /**
     * Scans every fragment of the host activity's support fragment manager. If several are
     * IntercityPage, the last one wins. It returns null when the activity is not an
     * AbstractionAppCompatActivity or when no fragment matches.
     */
    private fun findParentPage() : IntercityPage? {
        var parentPage: IntercityPage? = null
        val hostActivity = activity as? AbstractionAppCompatActivity
        for (i in 0 until (hostActivity?.supportFragmentManager?.fragments?.size ?: 0)) {
            hostActivity?.supportFragmentManager?.fragments?.get(i)?.apply {
                if (this is IntercityPage)
                    parentPage = this
            }
        }
        return parentPage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Looked up before super.onCreate, since onInitialize reads parentPage to obtain the
        // component and inject presenter. bind below passes the same component, which stays null
        // when no parent page was found.
        parentPage = findParentPage()
        super.onCreate(savedInstanceState)
        presenter.bind(component, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_driver_app_intercity_myorders, null)
        listView = view.findViewById(android.R.id.list)
        emptyView = view.findViewById(R.id.defaultEmptyView)
        progressBar = view.findViewById(R.id.progressBar)
        presenter.onViewCreated()
        return view
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    /**
     * Tab selection, not the fragment lifecycle, drives the presenter's resume and pause.
     */
    override fun onTabSelected() {
        presenter.onResume()
    }

    override fun onTabUnselected() {
        presenter.onPause()
    }

    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    override fun showError() {
        hostActivity?.apply {
            showLoadingOverlay()
        }
    }

    override fun hideError() {
        hostActivity?.apply {
            showLoader()
        }
    }

    override fun hideLoadMore() {
        // Does nothing until onActivityCreated has built the listener.
        scrollListener?.reset()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Initial data is requested before the scroll listener and adapter are attached; later
        // pages come only through onLoadMore.
        presenter.loadInitialData()
        scrollListener = object : EndlessScrollListener(5) {
            override fun onLoadMore() {
                presenter.loadNextPage()
            }
        }
        listView?.setOnScrollListener(scrollListener)
        listView?.setEmptyView(emptyView)
        listView?.setAdapter(presenter.getAdapter())
    }
}
