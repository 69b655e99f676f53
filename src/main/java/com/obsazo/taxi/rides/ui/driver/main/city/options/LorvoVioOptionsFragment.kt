/*
 * Shows the driver's city options as a scrolling list. Dagger injects a presenter provider and a
 * router, and the presenter made from that provider drives the view through showOptions,
 * setItemChecked, showMessageDialog and showLoading. The presenter is initialized in onCreateView
 * and released in onDestroyView, so its work is bound to the view's lifetime. The list adapter is
 * built in onViewCreated and receives whatever data the presenter pushes.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.options

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.common.createDialog
import databinding.DriverCityOptionsFragmentBinding
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.legacy.common.mvp.MvpFragment
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.github.terrakok.cicerone.Router
import app.component.AppComponentHolder
import javax.inject.Provider
import javax.inject.Inject
import options.OptionsAdapter
import settings.CityOptionsPresenter
import settings.ItemId
import settings.SettingsItem
import settings.SettingsView

class LorvoVioOptionsFragment : MvpFragment<SettingsView, CityOptionsPresenter>(), SettingsView {

    @Inject
    lateinit var daggerPresenter: Provider<CityOptionsPresenter>

    @Inject
    lateinit var router: Router

    private val binding by ViewBindingDelegate(this, DriverCityOptionsFragmentBinding::class)

    override fun beforeCreate() {
        // Fills the lateinit daggerPresenter and router; createPresenter reads daggerPresenter, so
        // this injection has to happen before it.
        AppComponentHolder.appComponent.injectLorvoVioOptions(this)
    }

    override fun createPresenter(): CityOptionsPresenter {
        return daggerPresenter.get()
    }

    /**
     * Assigned only in onViewCreated, so showOptions and setItemChecked work only after the view
     * has been created.
     */
    private lateinit var optionsAdapter: OptionsAdapter

    override val layoutRes: Int get() {
        return R.layout.driver_city_options_fragment
    }

    override fun showOptions(options: List<SettingsItem>) {
        optionsAdapter.updateData(options)
    }

    override fun setItemChecked(id: ItemId, isChecked: Boolean) {
        optionsAdapter.setSwitchChecked(id, isChecked)
    }

    /**
     * Back press and toolbar navigation both hand exiting to onExitRequested, and true is returned
     * for every press.
     */
    override fun onBackPressed(): Boolean {
        presenter.onExitRequested()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before the layout is inflated and pairs with release in onDestroyView.
        presenter.initialize()
        return super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun onDestroyView() {
        presenter.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        optionsAdapter = OptionsAdapter()
        with(binding.itemList) {
            adapter = optionsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Declares that item changes never change the list's own size, so RecyclerView need
            // not relayout itself on updates.
            setHasFixedSize(true)
            // 1dp colored divider between the option rows
            addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
                setDrawable(GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    // A vertical DividerItemDecoration takes the line's thickness from the
                    // drawable's intrinsic height, so setSize fixes it at this converted 1dp while
                    // the width stretches across the row.
                    val size = DimensionUtils.dpToPxSystem(1)
                    setSize(
                        size,
                        size
                    )
                    setColor(ContextCompat.getColorStateList(requireContext(), R.color.divider_color))
                })
            })
        }

        binding.toolbar.setNavigationOnClickListener { onNavigationClick() }
    }

    private fun onNavigationClick() {
        presenter.onExitRequested()
    }

    override fun showMessageDialog(titleResId: Int, messageResId: Int) {
        val dialog = requireActivity().createDialog(
            title = getString(titleResId),
            message = getString(messageResId),
            positiveText = getString(R.string.ok_upper),
        )
        dialog.show()
    }

    override fun showLoading(show: Boolean) {
        // With any other host activity the cast yields null and the loading request is ignored.
        val activity = activity as? AbstractionAppCompatActivity
        activity?.apply {
            if (show) {
                showLoadingOverlay()
            } else {
                showLoader()
            }
        }
    }
}
