/*
 * Bottom-sheet onboarding dialog that shows a title and a button label passed in at creation. It
 * gets its dependencies injected in onAttach, fills the view in onViewCreated, and on button click
 * reports to a view model and closes itself. The view model is built lazily from the injected
 * provider, so injection must already have run before the first click.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui.onboarding

import javax.inject.Inject
import javax.inject.Provider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.view.View
import auth.component.findComponent
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import viewmodel.OnboardingViewModel
import binding.OnboardingDialogBinding
import web.AuthorizationDimens

class OnboardingDialogFragment : BaseBottomSheetDialogFragment() {

    override val layoutRes = AuthorizationDimens.onboarding_dialog

    @Inject
    lateinit var viewModelProvider: Provider<OnboardingViewModel>

    /**
     * The factory ignores modelClass and always returns the provider's instance. The store only
     * calls it when no model is cached, so a rotated fragment keeps the same model. Touching this
     * before onAttach would fail on the uninitialized lateinit.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T: ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
    }).get(OnboardingViewModel::class.java) }

    /**
     * If there are no arguments or the key is absent, the title falls back to an empty string; the
     * button text below follows the same rule.
     */
    private val mainText by lazy { arguments?.getString(ARG_MAIN_TEXT) ?: "" }
    private val buttonText by lazy { arguments?.getString(ARG_BUTTON_TEXT) ?: "" }

    private val binding by ViewBindingDelegate(this, OnboardingDialogBinding::class)

    companion object {
        // The texts go into the arguments bundle rather than fields, so they survive fragment
        // recreation.
        fun newInstance(mainText: String, buttonText: String) =
                OnboardingDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_MAIN_TEXT, mainText)
                        putString(ARG_BUTTON_TEXT, buttonText)
                    }
                }

        private const val ARG_MAIN_TEXT = "ARG_MAIN_TEXT"
        private const val ARG_BUTTON_TEXT = "ARG_BUTTON_TEXT"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run after super.onAttach and before any access to viewModel.
        findComponent().injectOnboardingDialog(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            status.setTitle(mainText)
            status.setButtonText(buttonText)
            // Notifying the view model comes before dismiss, so the click is reported even though
            // the dialog closes right after.
            status.setOnButtonClickListener {
                viewModel.onButtonClick()
                dismiss()
            }
        }
    }
}
