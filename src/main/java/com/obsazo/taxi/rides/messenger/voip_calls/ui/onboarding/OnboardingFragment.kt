/*
 * Shows the call onboarding screen, fills its title and description from view states and forwards
 * the user's choice. Injection through CallsComponent sets viewModelProvider before the lazy
 * viewModel is first read. Accept goes to onButtonOkClicked, while the close button and the back
 * key take the view model's cancel path. States are observed with the view lifecycle, so delivery
 * stops once the view is destroyed.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.onboarding

import javax.inject.Provider
import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.messenger.voip_calls.R
import com.obsazo.taxi.rides.messenger.voip_calls.databinding.VoipCallsFragmentOnboardingBinding
import com.obsazo.taxi.rides.messenger.voip_calls.di.CallsComponent
import app.common.setDebouncedClickListener

internal class OnboardingFragment : BaseFragment() {

    override val layoutRes: Int get() = layoutResId
    private val layoutResId = R.layout.voip_calls_fragment_onboarding
    private val binding by ViewBindingDelegate(this, VoipCallsFragmentOnboardingBinding::class)

    internal lateinit var viewModelProvider: Provider<OnboardingViewModel>

    private val viewModel: OnboardingViewModel by viewModels {
        viewModelProvider.get() as OnboardingViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        CallsComponent.build(coreProvider).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.voipCallsOnboardingButtonAccept.setDebouncedClickListener {
            viewModel.onButtonOkClicked()
        }
        binding.voipCallsOnboardingButtonClose.setDebouncedClickListener {
            viewModel.onButtonCancelClicked()
        }

        // Null states are skipped, so the views keep whatever text was last set.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state != null) handleState(state)
        }
    }

    private fun handleState(state: OnboardingViewState) {
        // When onboardingData is null, both views are given null instead of keeping their previous
        // text.
        binding.voipCallsOnboardingTextviewTitle.setText(state.onboardingData?.title)
        binding.voipCallsOnboardingTextviewDescription.setText(state.onboardingData?.description)
    }

    companion object {
        fun newInstance() = OnboardingFragment()
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Returns true without calling super, so back is always consumed here and only the view
        // model reacts to it.
        return true
    }
}
