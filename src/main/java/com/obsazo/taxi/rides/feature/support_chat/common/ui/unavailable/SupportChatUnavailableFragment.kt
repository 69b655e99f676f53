/*
 * Shows a screen saying support chat is unavailable, with a title and subtitle given by the
 * caller. newInstance puts both strings in the fragment arguments, and the lazy title and subTitle
 * read them back. The injected factory builds the view model from them, and the view model's
 * starting state carries them back to the view. onAttach must fill viewModelFactory before
 * onViewCreated first reads viewModel.
 */
package com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.supportchat.di.SupportChatComponents
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.feature.support_chat.R
import com.obsazo.taxi.rides.feature.support_chat.databinding.FeaturesSupportChatUnavailableFragmentBinding
import javax.inject.Inject

class SupportChatUnavailableFragment : BaseFragment() {
    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_SUBTITLE = "ARG_SUBTITLE"

        fun newInstance(
            errorTitle: String?,
            errorSubTitle: String?,
        ) = SupportChatUnavailableFragment()
            .apply {
                arguments = bundleOf(
                    ARG_TITLE to errorTitle,
                    ARG_SUBTITLE to errorSubTitle,
                )
            }
    }

    @Inject
    internal lateinit var viewModelFactory: SupportChatUnavailableViewModel.ViewModelFactory

    /**
     * The as? cast gives null when the key is absent or holds a non-String value, so a null title
     * reaches the view state instead of failing.
     */
    private val title: String? by lazy { arguments?.get(ARG_TITLE) as? String }

    private val subTitle: String? by lazy { arguments?.get(ARG_SUBTITLE) as? String }

    override val layoutRes: Int = R.layout.features_support_chat_unavailable_fragment

    private val binding by ViewBindingDelegate(this, FeaturesSupportChatUnavailableFragmentBinding::class)

    /**
     * Lazy so the injected factory is read only after onAttach has set it; ViewModelProvider calls
     * create only when no view model is stored yet for this fragment, so on recreation the stored
     * one, with its original title, is reused.
     */
    private val viewModel: SupportChatUnavailableViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelFactory.create(title, subTitle) as T
            }
        })[SupportChatUnavailableViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection fills viewModelFactory, which the lazy viewModel needs on first access.
        SupportChatComponents.factory()
            .create(coreProvider)
            .showUnavailableChat(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null states are skipped
        viewModel.viewState.observe(viewLifecycleOwner) { state -> state?.let(::handleState) }
    }

    /**
     * Each emitted state overwrites both text views, so the screen always shows the latest title
     * and subtitle together.
     */
    private fun handleState(state: SupportChatUnavailableViewState) {
        binding.textSubtitle.text = state.subTitle
        binding.textTitle.text = state.title
    }
}
