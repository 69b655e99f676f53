/*
 * Shows a bottom sheet where the user types an address by hand. When attached, it takes its
 * ViewModel factory from the parent's component, and the ViewModel is built through a provider
 * factory that returns that instance. Every text change enables the Done button for non-blank text
 * and disables it otherwise. Done passes the text to the ViewModel and then dismisses the sheet,
 * while close only dismisses it.
 */
package com.obsazo.taxi.rides.feature.choose_address_map.ui.specify

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.setDebouncedClickListener
import app.common.toStringOrNull
import app.di.address.ComponentProvider
import core.R as CoreR
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.feature.choose_address_map.databinding.NewFeatureChooseAddressMapSpecifyFragmentBinding
import chooseaddressmap.R
import kotlin.LazyThreadSafetyMode

class ChooseAddressOnMapSpecifyFragment : BaseBottomSheetDialogFragment() {
    override val hasKeyboardSupport = true
    override val layoutRes = R.layout.new_feature_choose_address_map_specify_fragment

    private val binding by ViewBindingDelegate(this, NewFeatureChooseAddressMapSpecifyFragmentBinding::class)

    /**
     * The provider stores the model in this fragment's store, so create is only called when no
     * instance exists yet. It ignores modelClass and casts the factory's result.
     */
    private val viewModel: ChooseAddressOnMapSpecifyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            owner = this,
            factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return viewModelFactory.get() as T
                }
            }
        )[ChooseAddressOnMapSpecifyViewModel::class.java]
    }

    /**
     * Injected in onAttach, but when the parent is not a ComponentProvider injection is skipped,
     * and the first viewModel access then throws.
     */
    lateinit var viewModelFactory: ChooseAddressOnMapSpecifyViewModel.Factory

    /**
     * Injection runs before super.onAttach, so the factory is ready before any later lifecycle
     * step.
     */
    override fun onAttach(context: Context) {
        (parentFragment as? ComponentProvider)?.component?.injectSpecifyFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        with(binding) {
            root.setOnCloseClickListener {
                // Dismissing while allowing state loss still works after the host has saved its
                // state.
                dismissAllowingStateLoss()
            }
            chooseAddressMapSpecifyEt.run {
                requestFocus()
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // For example, "  " disables the button and " a" enables it.
                        setDoneButtonEnabled(!s.isNullOrBlank())
                    }

                })
            }
            chooseAddressMapSpecifyBtnDone.setDebouncedClickListener {
                // toStringOrNull can give null, which the ViewModel ignores along with blank text,
                // so the sheet still closes.
                viewModel.submitAddress(chooseAddressMapSpecifyEt.text.toStringOrNull())
                dismissAllowingStateLoss()
            }
        }
    }

    private fun setupToolbar() {
        binding.root.setEndButtonContentDescription(
            getString(CoreR.string.end_button_content_description)
        )
    }

    private fun setDoneButtonEnabled(isEnabled: Boolean) {
        binding.chooseAddressMapSpecifyBtnDone.isEnabled = isEnabled
    }
}
