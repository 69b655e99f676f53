/*
 * Bottom sheet that lets the user pick the messenger service host from a predefined list or type a
 * custom one. On attach the fragment injects itself. It then routes list taps, text edits and the
 * save button to the view model, and redraws from each non-null view state. Typing only checks the
 * text, while a tap or a save stores a host.
 */
package com.obsazo.taxi.rides.messenger.common.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.common.appComponent
import app.common.setDebouncedClickListener
import app.common.toStringOrNull
import app.resources.AlertIcon
import app.resources.ColorIds
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.messenger.common.R
import com.obsazo.taxi.rides.messenger.common.databinding.MessengerChatApiHostsDialogBinding
import com.obsazo.taxi.rides.messenger.common.di.DaggerMessengerCommonComponent
import com.obsazo.taxi.rides.messenger.common.settings.recycler.MessengerHostItemsAdapter
import javax.inject.Provider

class MessengerChatHostsDialog : BaseBottomSheetDialogFragment() {
    override val layoutRes: Int
        get() = R.layout.messenger_chat_api_hosts_dialog

    /**
     * Must be set by the injection in onAttach before viewModel is first read, because reading a
     * lateinit field earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModelProvider: Provider<MessengerChatHostsDialogViewModel>

    /**
     * Created on first access, so each dialog instance keeps the one view model it takes from the
     * provider.
     */
    private val viewModel: MessengerChatHostsDialogViewModel by lazy {
        viewModelProvider.get()
    }

    private val binding: MessengerChatApiHostsDialogBinding by ViewBindingDelegate(
        this,
        MessengerChatApiHostsDialogBinding::class
    )

    private val adapter: MessengerHostItemsAdapter by lazy {
        // Tapping a row selects its host at once, which also stores it.
        MessengerHostItemsAdapter { viewModel.onItemSelected(it.host) }
    }

    /**
     * Tinted check mark for the custom host field. It is built lazily because it needs a context,
     * so it must not be read before attach.
     */
    private val checkDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), AlertIcon.checkMark)?.also {
            DrawableCompat.setTint(
                it,
                ContextCompat.getColor(requireContext(), ColorIds.checkMarkTint)
            )
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the provider is ready before any later
        // lifecycle step reads the view model.
        DaggerMessengerCommonComponent
            .factory()
            .create(appComponent)
            .inject(this)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the sheet, so only the close button dismisses
        // it.
        isCancelable = false
        binding.messengerApiHostsDialogRecyclerview.adapter = adapter
        binding.messengerApiHostsDialogCustomHostEdittext.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Fires on every edit and also when renderViewState rewrites the text. The view
                // model ignores text equal to its current custom host, which stops that loop.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.verifyAndUpdateCustomHost(s?.toStringOrNull())
                }
            }
        )
        binding.messengerApiHostsDialogCustomHostSaveButton.setDebouncedClickListener {
            // Sends the typed text as the selected host. The button is enabled only while the view
            // state allows saving.
            binding.messengerApiHostsDialogCustomHostEdittext.text?.toString()?.let {
                viewModel.onItemSelected(it)
            }
        }
        binding.messengerApiHostsDialogCloseButton.setDebouncedClickListener {
            dismiss()
        }
        // Null states are skipped, so renderViewState always receives a state.
        viewModel.viewState.observe(viewLifecycleOwner) {
            if (it != null) {
                renderViewState(it)
            }
        }
    }

    internal fun renderViewState(viewState: MessengerChatHostsDialogViewState) {
        adapter.updateData(viewState.hostItems)
        // The check mark sits at the start of the field only while the selected host is not one of
        // the predefined ones.
        binding.messengerApiHostsDialogCustomHostEdittext.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (viewState.isCustomHost) {
                checkDrawable
            } else null,
            null,
            null,
            null
        )
        // setTextKeepState replaces the text but keeps the cursor position.
        binding.messengerApiHostsDialogCustomHostEdittext.setTextKeepState(viewState.customHost)
        binding.messengerApiHostsDialogCustomHostSaveButton.isEnabled = viewState.canSaveCustomHost
    }

    companion object {
        const val TAG_MESSENGER_CHAT_DIALOG = "TAG_MESSENGER_CHAT_DIALOG"
    }
}
