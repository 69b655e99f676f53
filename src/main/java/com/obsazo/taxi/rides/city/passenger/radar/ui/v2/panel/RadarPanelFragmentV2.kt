/*
 * Shows the passenger radar price panel: a list of panel items, the offer price with lower and
 * raise buttons, a recommended-price block and a prompt message, each driven by a RadarPanelState
 * property. onAttach injects the fragment from its parent fragment's component. onViewCreated then
 * builds the ObserverBinder, sets up the views and binds the binder to the view model, in that
 * order. Layout changes of the panel root go to the view model, and onDestroyView removes that
 * listener.
 */
package com.obsazo.taxi.rides.city.passenger.radar.ui.v2.panel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsazo.taxi.rides.city.passenger.radar.R
import com.obsazo.taxi.rides.city.passenger.radar.databinding.PassengerRadarFragmentPanelV2Binding
import com.obsazo.taxi.rides.city.passenger.radar.di.PassengerRadarComponentProvider
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.core.common.view_state.UiState
import javax.inject.Inject
import javax.inject.Provider
import observer.ObserverBinder
import panelitems.PanelAdapter
import radarpanel.RadarPanelState
import radarpanel.RadarPanelViewModel
import app.common.setVisibleOrGone as setVisible

internal class RadarPanelFragmentV2 : BaseFragment() {

    override val layoutRes = R.layout.passenger_radar_fragment_panel_v2

    /**
     * viewModels creates the view model through this provider on first access, so injection in
     * onAttach must finish before viewModel is read.
     */
    @Inject
    lateinit var viewModelProvider: Provider<RadarPanelViewModel>

    /**
     * Assigned in onViewCreated just before initViewModel reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var observerBinder: ObserverBinder

    private val viewModel by viewModels { viewModelProvider.get() }

    private val binding by ViewBindingDelegate(this, PassengerRadarFragmentPanelV2Binding::class)

    private val adapter by lazy { PanelAdapter() }

    /**
     * Kept as a field so onDestroyView can remove this same instance; it ignores all nine layout
     * arguments.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        onPanelLayoutChanged()
    }

    /**
     * Every bind pairs one state property with a view update; the lambdas read binding and
     * requireContext, so the binder must only be built while the view exists.
     */
    private fun createObserverBinder(): ObserverBinder =
        ObserverBinder.Builder().apply {
            bind(RadarPanelState::panelItems, adapter::submitList)
            bind(RadarPanelState::priceText, ::displayPrice)
            // The {value} placeholder in the resource string is replaced with the button text, so
            // a text "-10" becomes part of the spoken description.
            bind(RadarPanelState::decreasePriceText) {
                binding.lowerOfferButton.apply {
                    text = it
                    contentDescription =
                        requireContext().getString(R.string.radar_lower_offer_button).replace("{value}", it)
                }
            }
            bind(RadarPanelState::increasePriceText) {
                binding.raiseOfferButton.apply {
                    text = it
                    contentDescription =
                        requireContext().getString(R.string.radar_raise_offer_button).replace("{value}", it)
                }
            }
            bind(RadarPanelState::isDecreasePriceEnabled, binding.lowerOfferButton::setEnabled)
            bind(RadarPanelState::isIncreasePriceEnabled, binding.raiseOfferButton::setEnabled)
            bind(RadarPanelState::isRaisePriceEnabled, binding.lowerOfferButtonEnabled::setEnabled)
            bind(RadarPanelState::recommendedPrice, ::bindRecommendedPrice)

            bind(RadarPanelState::isOrderInfoVisible) { visible: Boolean ->
                binding.passengerRadarInfoGroup.setVisible(visible)
            }

            // One flag controls both the buttons group and the accessibility offer panel.
            bind(RadarPanelState::isChangePriceButtonsVisible) { visible: Boolean ->
                binding.passengerRadarInfoButtonsGroup.setVisible(visible)
                binding.panelViewAccessibilityOfferPanel.setVisible(visible)
            }

            bind(RadarPanelState::isRecommendedPriceVisible) { visible: Boolean ->
                binding.panelRecommendedPrice.recommendedPriceContainer.setVisible(visible)
            }

            // The description is the message, a comma and a space, then the prompt_message string.
            bind(RadarPanelState::promptMessage) { visible: String ->
                binding.promptMessage.apply {
                    text = visible
                    contentDescription = String.format("%s, %s", visible, getString(R.string.prompt_message))
                }
            }
        }.build()

    /**
     * The cast fails with an exception if there is no parent fragment or it is not a
     * PassengerRadarComponentProvider; injection runs before super.onAttach.
     */
    override fun onAttach(context: Context) {
        (parentFragment as PassengerRadarComponentProvider)
            .component
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observerBinder = createObserverBinder()
        initViews()
        initViewModel()
    }

    override fun onDestroyView() {
        // Removed before the view goes away so a discarded root no longer calls into the view
        // model.
        binding.radarPanelRoot.removeOnLayoutChangeListener(layoutChangeListener)
        super.onDestroyView()
    }

    private fun initViews() {
        binding.radarPanelRoot.addOnLayoutChangeListener(layoutChangeListener)
        binding.panelRecycler.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RadarPanelFragmentV2.adapter
            isNestedScrollingEnabled = false
        }
    }

    /**
     * For text "250", the price view shows "250", the container description is the
     * offer_price_title string, a space and "250", and the panel description has {value} replaced
     * by "250".
     */
    private fun displayPrice(text: String) {
        val contentDescription =
            String.format("%s %s", requireContext().getString(R.string.offer_price_title), text)
        binding.price.text = text

        binding.panelViewAccessibilityOfferPanel.contentDescription =
            requireContext().getString(R.string.customer_radar_offer_panel).replace("{value}", text)

        binding.priceContainer.contentDescription = contentDescription
    }

    /**
     * The container's visibility follows isHidden here as well as isRecommendedPriceVisible, so
     * whichever binding runs last wins; the text is set in every state.
     */
    private fun bindRecommendedPrice(state: UiState<CharSequence>) = with(binding.panelRecommendedPrice) {
        recommendedPriceContainer.setVisible(!state.isHidden)

        // The tint uses the error colour only when isError is true, otherwise the normal
        // background colour.
        recommendedPriceContainer.background.setTint(
            resources.getColor(
                if (state.isError) R.color.recommended_price_error_background
                else R.color.recommended_price_background,
                requireContext().theme
            )
        )

        recommendedPriceProgressbar.setVisible(state.isLoading)
        recommendedPriceGroupSuccess.setVisible(state.isSuccess)
        recommendedPriceGroupError.setVisible(state.isError)

        recommendedPriceText.text = state.text
    }

    private fun initViewModel() {
        // bindObserver runs with observerBinder as its receiver, connecting the view model's state
        // to the bindings built above.
        observerBinder.run { viewModel.bindObserver() }
    }

    /**
     * Runs on every layout pass of radarPanelRoot, including passes where the bounds are
     * unchanged.
     */
    private fun onPanelLayoutChanged() {
        viewModel.onPanelLayoutChanged()
    }

    companion object
}
