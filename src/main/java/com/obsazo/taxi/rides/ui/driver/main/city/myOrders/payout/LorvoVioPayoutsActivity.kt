/*
 * Shows the driver's payout history as a passive view driven by an injected presenter. onCreate
 * inflates the layout, wires the back arrow and swipe-to-refresh, and binds this view to the
 * presenter before telling it to start. The presenter then pushes results back through
 * showPayouts, the loader and empty-state toggles, and notifyDataChanged. The adapter keeps the
 * list it is given, so later edits to that list show only after notifyDataChanged. The presenter
 * and the app-scoped payouts component are torn down only when the activity is finishing.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.myOrders.payout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obsazo.taxi.rides.data.PayoutResponseType
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import databinding.DriverCityPayoutsBinding
import di.AppComponent
import extensions.makeVisibleOrGone
import formatting.DateParser
import formatting.PriceGenerator
import javax.inject.Inject
import payouts.PayoutsAdapter
import payouts.PayoutsContract

class LorvoVioPayoutsActivity : AbstractionAppCompatActivity(), PayoutsContract.PayoutsView {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LorvoVioPayoutsActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: PayoutsContract.PayoutsPresenter

    @Inject
    lateinit var dateParser: DateParser

    @Inject
    lateinit var priceGenerator: PriceGenerator

    private lateinit var binding: DriverCityPayoutsBinding
    /**
     * Stays null until showPayouts runs, so notifyDataChanged does nothing before the first list
     * arrives.
     */
    private var adapter: PayoutsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DriverCityPayoutsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        setupRefresh()
        // The view must be bound before presenter.onCreate, so that any callbacks made during
        // creation reach this activity.
        presenter.bindView(this)
        presenter.onCreate()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is not cleared here; it stays until the presenter calls
            // hideRefreshIndicator.
            presenter.reloadPayouts(false)
        }
    }

    override fun injectDependencies() {
        AppComponent.AppScope.payoutsComponent().inject(this)
    }

    override fun showLoader() {
        binding.lorvoVioPayoutListProgressBar.makeVisibleOrGone(true)
    }

    override fun hideLoader() {
        binding.lorvoVioPayoutListProgressBar.makeVisibleOrGone(false)
    }

    override fun hideRefreshIndicator() {
        binding.swipeRefresh.setRefreshing(false)
    }

    override fun showPayouts(payouts: MutableList<PayoutResponseType.Item>) {
        // Each call builds a new adapter around the given list and replaces the previous one on
        // the RecyclerView.
        adapter = PayoutsAdapter(payouts, dateParser, priceGenerator)
        binding.recyclerViewPaymentPayouts.adapter = adapter
    }

    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun showEmptyState(isEmpty: Boolean) {
        binding.lorvoVioPayoutListEmptyText.makeVisibleOrGone(isEmpty)
    }

    override fun releaseComponent() {
        // When the activity is not finishing, both the presenter and the shared payouts component
        // are kept.
        if (isFinishing) {
            presenter.onDestroy()
            AppComponent.AppScope.releasePayoutsComponent()
        }
    }
}
