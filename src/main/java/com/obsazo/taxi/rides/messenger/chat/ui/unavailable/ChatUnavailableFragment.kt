/*
 * Shows a screen saying that chat cannot be used, with a title, a subtitle, a back button and an
 * optional call button. newInstance puts the four inputs into the arguments bundle. Lazy
 * properties read them back and pass them to the injected factory, which builds the view model the
 * first time it is accessed. The fragment draws each non-null state the view model emits and sends
 * back and call taps to it. Injection in onAttach has to run before viewModel is first used in
 * onViewCreated.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.unavailable

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.messenger.chat.R
import com.obsazo.taxi.rides.messenger.chat.databinding.FragmentChatUnavailableBinding
import com.obsazo.taxi.rides.messenger.chat.di.ChatComponentProvider
import javax.inject.Inject
import app.common.setDebouncedClickListener

class ChatUnavailableFragment : BaseFragment() {

    /**
     * Set in onAttach from the host activity's component, and read only when viewModel is first
     * built.
     */
    @Inject
    internal lateinit var viewModelFactory: ChatUnavailableViewModel.Factory

    override val layoutRes: Int = R.layout.fragment_chat_unavailable

    private val binding by ViewBindingDelegate(this, FragmentChatUnavailableBinding::class)

    /**
     * Null when there are no arguments or no title was passed; a null value goes unchanged into
     * the view state.
     */
    private val title: String? by lazy {
        arguments?.getString(ARG_TITLE)
    }

    private val subTitle: String? by lazy {
        arguments?.getString(ARG_SUBTITLE)
    }

    /**
     * Required: a missing key throws IllegalArgumentException and a non-Boolean value throws
     * ClassCastException, both on the first read, which happens when viewModel is built.
     */
    private val isCallButtonEnabled: Boolean by lazy {
        val value = requireArguments().get(ARG_IS_CALL_BUTTON_ENABLED)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$ARG_IS_CALL_BUTTON_ENABLED\""
            )
        value as? Boolean
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_IS_CALL_BUTTON_ENABLED\" to ${Boolean::class.javaObjectType}"
            )
    }

    /**
     * Uses the same checks as isCallButtonEnabled; an empty or blank number is accepted here and
     * only hides the call button later.
     */
    private val phoneNumber: String by lazy {
        val value = requireArguments().get(ARG_PHONE_NUMBER)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$ARG_PHONE_NUMBER\""
            )
        value as? String
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_PHONE_NUMBER\" to ${String::class.java}"
            )
    }

    /**
     * Built lazily through the factory, so all four argument properties are read at that moment.
     */
    private val viewModel: ChatUnavailableViewModel by viewModels {
        viewModelFactory.get(
            title,
            subTitle,
            isCallButtonEnabled,
            phoneNumber
        )
    }

    /**
     * The host activity must implement ChatComponentProvider, or this cast throws.
     */
    override fun onAttach(context: Context) {
        (activity as ChatComponentProvider).component.inject(this)
        super.onAttach(context)
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Always returns true; leaving the screen is handled by the view model's router.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupControls()
        // Null states are skipped, so the views keep the values they last showed.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state != null) handleState(state)
        }
    }

    /**
     * Title and subtitle are nullable and go straight to setText.
     */
    private fun handleState(state: ChatUnavailableViewState) = with(binding) {
        conversationTvErrorTitle.setText(state.title)
        conversationTvErrorSubtitle.setText(state.subTitle)
        conversationButtonCall.isVisible = state.isCallButtonVisible
    }

    private fun setupControls() = with(binding) {
        // The back icon takes the same path as a system back press.
        conversationIvBackButton.setDebouncedClickListener { onBackPressed() }
        conversationButtonCall.setDebouncedClickListener { viewModel.onCallClick() }
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_SUBTITLE = "ARG_SUBTITLE"
        private const val ARG_IS_CALL_BUTTON_ENABLED = "ARG_IS_CALL_BUTTON_ENABLED"
        private const val ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER"

        fun newInstance(
            title: String?,
            subTitle: String?,
            isCallButtonEnabled: Boolean,
            phoneNumber: String
        ) : ChatUnavailableFragment {
            return ChatUnavailableFragment().apply {
                // These keys must match the ones the lazy properties read; title and subtitle may
                // be stored as null.
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_SUBTITLE to subTitle,
                    ARG_IS_CALL_BUTTON_ENABLED to isCallButtonEnabled,
                    ARG_PHONE_NUMBER to phoneNumber
                )
            }
        }
    }
}
