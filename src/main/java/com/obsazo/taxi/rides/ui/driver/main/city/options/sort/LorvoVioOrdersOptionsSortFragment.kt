/*
 * Lets the driver pick one of two sort options for city orders. Taps on the content and header
 * views, the toolbar navigation and the back press all go to the presenter, which answers through
 * highlightFirstOption, highlightSecondOption and showMessage. The presenter comes from a Dagger
 * provider that is injected in beforeCreate.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.options.sort

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import app.component.AppComponentHolder
import databinding.DriverCityOrdersOptionsSortFragmentBinding
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.legacy.common.mvp.MvpFragment
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import javax.inject.Provider
import javax.inject.Inject
import sort.DriverCityOrdersOptionsSortPresenter
import sort.DriverCityOrdersOptionsSortView

class LorvoVioOrdersOptionsSortFragment :
    MvpFragment<DriverCityOrdersOptionsSortView, DriverCityOrdersOptionsSortPresenter>(),
    DriverCityOrdersOptionsSortView {

    @Inject
    lateinit var daggerPresenter: Provider<DriverCityOrdersOptionsSortPresenter>

    private val binding by ViewBindingDelegate(this, DriverCityOrdersOptionsSortFragmentBinding::class)

    override fun beforeCreate() {
        AppComponentHolder.appComponent.injectLorvoVioOrdersOptionsSort(this)
    }

    override fun createPresenter(): DriverCityOrdersOptionsSortPresenter {
        return daggerPresenter.get()
    }

    override val layoutRes: Int get() {
        return R.layout.driver_city_orders_options_sort_fragment
    }

    /**
     * Returns true for every press and leaves the decision to leave the screen to the presenter's
     * onBackClicked.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onBackClicked() }
        binding.content.setOnClickListener { onFirstSortClicked() }
        binding.header.setOnClickListener { onSecondSortClicked() }
    }

    private fun onBackClicked() {
        presenter.onBackClicked()
    }

    private fun onFirstSortClicked() {
        presenter.onFirstSortSelected()
    }

    private fun onSecondSortClicked() {
        presenter.onSecondSortSelected()
    }

    override fun showMessage(message: String) {
        (activity as? AbstractionAppCompatActivity)?.showToastOnUi(message)
    }

    /**
     * The two highlight methods set title and subtitle to opposite styles, so after either call
     * exactly one of them is bold: the first option bolds the subtitle, and the second bolds the
     * title.
     */
    override fun highlightFirstOption() {
        binding.title.setTypeface(null, Typeface.NORMAL)
        binding.subtitle.setTypeface(null, Typeface.BOLD)
    }

    override fun highlightSecondOption() {
        binding.title.setTypeface(null, Typeface.BOLD)
        binding.subtitle.setTypeface(null, Typeface.NORMAL)
    }
}
