/*
 * Shows the radar pricing panel: a list of items, price texts, a rush-hour note, price step
 * buttons and a recommended-price block. On attach, the parent fragment's component injects the
 * view-model provider. The view model is then created lazily through a factory that hands back
 * that provider's instance. onViewCreated builds a StateRenderer that maps each
 * RadarPanelViewState property to one view update, attaches the adapter to the RecyclerView, and
 * then forces the view model to exist.
 */
package com.obsazo.taxi.rides.city.passenger.radar.ui.panel

import adapter.RadarPanelAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsazo.taxi.rides.city.passenger.radar.R
import com.obsazo.taxi.rides.city.passenger.radar.databinding.PassengerRadarFragmentPanelBinding
import com.obsazo.taxi.rides.city.passenger.radar.di.PassengerRadarComponentProvider
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.view.HtmlSpannableString
import com.obsazo.taxi.rides.core.common.view_state.UiState
import javax.inject.Inject
import javax.inject.Provider as GarageViewModelProvider
import render.StateRenderer
import viewmodel.RadarPanelViewModel
import viewmodel.RadarPanelViewState
import app.common.setVisibleOrGone as setVisible

public class RadarPanelFragment : BaseFragment() {

    private var panelBindings: StateRenderer<RadarPanelViewState>? = null
    override val layoutRes: Int = R.layout.passenger_radar_fragment_panel
    @Inject
    public lateinit var viewModelProvider: GarageViewModelProvider<RadarPanelViewModel>
    /**
     * Built on first access, which needs the injected provider. The factory ignores modelClass,
     * and ViewModelProvider keeps the instance in this fragment's store.
     */
    private val viewModel: RadarPanelViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelProvider.get() as T
        })[RadarPanelViewModel::class.java]
    }
    private val binding by ViewBindingDelegate(this, PassengerRadarFragmentPanelBinding::class)

    private val adapter: RadarPanelAdapter by lazy { RadarPanelAdapter() }

    override fun onAttach(context: Context) {
        (parentFragment as PassengerRadarComponentProvider).component.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        panelBindings = buildPanelBindings()
        with(binding.panelRecyclerview) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RadarPanelFragment.adapter
            // Stops the list from taking part in nested scrolling with an enclosing scrolling
            // parent.
            isNestedScrollingEnabled = false
        }
        // Reading the property creates the lazy view model now instead of at its first later use.
        viewModel
    }

    /**
     * Each bind pairs one state property with the view change for its value. The builder is
     * rebuilt for every new view because the lambdas write to the current binding.
     */
    private fun buildPanelBindings(): StateRenderer<RadarPanelViewState> =
        StateRenderer.Builder<RadarPanelViewState>().run {
            bind(RadarPanelViewState::panelItems) { adapter.setItems(it) }
            bind(RadarPanelViewState::priceText) { binding.panelTextviewPrice.text = it }
            bind(RadarPanelViewState::isRushHourEnabled) { binding.panelTextviewRushHour.setVisible(it) }
            bind(RadarPanelViewState::rushHourText) {
                // The text is parsed as HTML markup. requireContext throws if the fragment is
                // detached when this runs.
                binding.panelTextviewRushHour.text = HtmlSpannableString(requireContext(), it)
            }
            bind(RadarPanelViewState::decreasePriceText) { binding.panelButtonDecrease.text = it }
            bind(RadarPanelViewState::increasePriceText) { binding.panelButtonIncrease.text = it }
            bind(RadarPanelViewState::isDecreasePriceEnabled) { binding.panelButtonDecrease.isEnabled = it }
            bind(RadarPanelViewState::isIncreasePriceEnabled) { binding.panelButtonIncrease.isEnabled = it }
            bind(RadarPanelViewState::isRaisePriceEnabled) { binding.panelButtonRaise.isEnabled = it }
            bind(RadarPanelViewState::recommendedPrice) { renderRecommendedPrice(it) }
            build()
        }

    /**
     * A single UiState drives the whole block: the container shows unless the state is empty, the
     * spinner shows while loading, the title shows on success, and the error and retry views show
     * together on error.
     */
    private fun renderRecommendedPrice(state: UiState<*>) =
        binding.panelRecommendedPrice.run {
            recommendedPriceContainer.setVisible(!state.isEmpty())
            recommendedPriceProgressbar.setVisible(state.isLoading())
            recommendedPriceTextviewTitle.setVisible(state.isSuccess())
            recommendedPriceTextviewError.setVisible(state.isError())
            recommendedPriceTextviewRetry.setVisible(state.isError())
            recommendedPriceTextviewTitle.text = state.title() as CharSequence?
        }
}
