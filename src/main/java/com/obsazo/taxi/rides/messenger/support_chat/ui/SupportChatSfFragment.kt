/*
 * Shows a support chat screen with an agent. The fragment turns the view model's state into a
 * message list and input controls, and carries out the one-off commands the view model queues. It
 * reports chat readiness and unavailability to its host through named results. The config and
 * optional case and contact ids come in as arguments and are passed to the view model factory.
 * Dependencies are injected in onAttach, before the lazily created view model is first used in
 * onCreate. Camera and gallery picks go back to the view model as MediaPickResult values.
 */
package com.obsazo.taxi.rides.messenger.support_chat.ui

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import app.ride.ui.SettingsIntentFactory as AppSettingsIntents
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.core.data.data.SupportSalesForceConfig
import com.obsazo.taxi.rides.messenger.chat_common.ui.OutgoingMessageAdapterDelegate
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler.ChatDelegationAdapter
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler.SystemMessageAdapterDelegate
import com.obsazo.taxi.rides.messenger.support_chat.R
import com.obsazo.taxi.rides.messenger.support_chat.databinding.FeaturesSupportChatSfFragmentBinding
import com.obsazo.taxi.rides.messenger.support_chat.di.SupportChatComponentHolder
import com.obsazo.taxi.rides.messenger.support_chat.domain.AgentChatSessionState
import com.obsazo.taxi.rides.messenger.support_chat.ui.recycler.AgentMessageAdapterDelegate
import com.obsazo.taxi.rides.messenger.support_chat.ui.recycler.ChatBotMenuDelegate
import com.obsazo.taxi.rides.messenger.support_chat.ui.recycler.ImageMessageSfAdapterDelegate
import androidx.core.view.isVisible
import app.common.setDebouncedClickListener as onClick
import app.common.optionalArgument
import app.common.requireArgument
import app.common.sendActivityResult as setFragmentResult
import app.common.setActivityResultListener as setFragmentResultListener
import app.common.getTextString as textString
import app.camera.image.CameraImagePicker as MediaPickerLauncher
import app.camera.image.CameraResult
import mediapicker.MediaPickResult
import com.obsazo.taxi.rides.messenger.common.di.asCoreDependencies
import com.obsazo.taxi.rides.messenger.support_chat.ChatConstants

class SupportChatSfFragment : BaseFragment() {

    /**
     * Set by inject in onAttach. Reading viewModel before that point would fail, because this
     * property is lateinit.
     */
    internal lateinit var viewModelFactory: SupportChatSfViewModel.Factory

    private val supportSalesForceConfig: SupportSalesForceConfig by requireArgument(ARG_SF_CONFIG)

    private val initCaseId: String? by optionalArgument(ARG_SF_INIT_CASE_ID)

    private val initContactId: String? by optionalArgument(ARG_SF_INIT_CONTACT_ID)

    /**
     * Created lazily on first access, so the factory gets the argument values, and the null ids
     * when the arguments lacked them.
     */
    private val viewModel: SupportChatSfViewModel by viewModels {
        viewModelFactory.get(
            supportSalesForceConfig, initCaseId, initContactId
        )
    }

    override val layoutRes = R.layout.features_support_chat_sf_fragment

    private val binding: FeaturesSupportChatSfFragmentBinding by ViewBindingDelegate(
        this, FeaturesSupportChatSfFragmentBinding::class
    )

    /**
     * Built once per fragment instance and reused across view recreations. The menu callback reads
     * viewModel only when a chatbot menu item is tapped, after onCreate.
     */
    private val messagesAdapter = ChatDelegationAdapter(
        AgentMessageAdapterDelegate(),
        OutgoingMessageAdapterDelegate(),
        SystemMessageAdapterDelegate(),
        ImageMessageSfAdapterDelegate(),
        ChatBotMenuDelegate(onMenuItemSelectedListener = { menu, menuItem ->
            viewModel.onChatBotMenuSelected(menu, menuItem)
        })
    )

    /**
     * Maps each CameraResult case to the matching MediaPickResult. A denial keeps its
     * isDeniedForever flag.
     */
    private val pickImage = MediaPickerLauncher(this) { result ->
        viewModel.onPickImageResult(when (result) {
            is CameraResult.Success -> MediaPickResult.Success(result.imageUri)
            is CameraResult.CameraPermissionDenied -> MediaPickResult.PermissionDenied(result.isDeniedForever)
            CameraResult.Cancelled -> MediaPickResult.Cancelled
        })
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is ready before any lifecycle
        // step can touch viewModel.
        SupportChatComponentHolder.getComponent(coreProvider.asCoreDependencies()).inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so recreating the view, for example on return from
        // the back stack, does not call init again.
        viewModel.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The view model's onStart and onStop follow the fragment's visible period, starting after
        // super.onStart and stopping after super.onStop.
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        setupBottomControls()

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state != null) handleState(state)
        }

        viewModel.viewCommands.observe(viewLifecycleOwner) { viewCommandQueue ->
            if (viewCommandQueue != null) {
                // The queue may hold several commands per emission. Polling until null runs all of
                // them in order, so none waits for the next emission.
                var viewCommand: ViewCommand?
                do {
                    viewCommand = viewCommandQueue.poll()
                    if (viewCommand != null) {
                        handleCommand(viewCommand)
                    }
                } while (viewCommand != null)
            }
        }

        // Because of distinctUntilChanged, a result is sent only when the chat state changes.
        // Loading sends false. Closed, or any other non-Loading state, sends true.
        viewModel.viewState.map {
            it.agentChatState
        }.distinctUntilChanged()
            .observe(viewLifecycleOwner) { chatState ->
                val isChatInitialized = chatState != AgentChatSessionState.Loading
                setFragmentResult(
                    RESULT_CHAT_IS_INITIALIZED,
                    ARG_CHAT_IS_INITIALIZED to isChatInitialized
                )
            }

        // The visibility flag and chat state are paired so that one observer handles both. A
        // change in either value re-runs it.
        viewModel.viewState
            .map { it.isInputContainerVisible to it.agentChatState }
            .distinctUntilChanged().observe(viewLifecycleOwner) { (isVisible, chatState) ->
                binding.containerInput.isVisible = isVisible
                // The input is also hidden while loading and on error; only a closed session
                // closes the whole screen, also when it closes straight from loading or an error.
                if (chatState == AgentChatSessionState.Closed) requestFinish()
            }

        // Take a photo or choose from gallery dialog result
        setFragmentResultListener(
            "RESULT_ON_SELECT_MEDIA_SOURCE"
        ) { bundle ->
            when (bundle.getInt("ARG_SELECTED_MEDIA_SOURCE")) {
                ChatConstants.ACTION_CAMERA -> pickImage.launchCamera()
                ChatConstants.ACTION_GALLERY -> pickImage.launchGallery()
            }
        }
    }

    private fun setupRecycler() {
        binding.recyclerviewMessages.apply {
            layoutManager = LinearLayoutManager(context).apply {
                // Stacking from the end keeps short lists anchored at the bottom, next to the
                // input.
                stackFromEnd = true
            }
            adapter = messagesAdapter
        }
    }

    private fun setupBottomControls() {
        with(binding) {
            edittextMessage.doAfterTextChanged {
                // Whitespace-only or null text disables sending. For example, "  " trims to empty
                // and turns the button off.
                buttonSend.isEnabled = it?.trim()?.isNotBlank() ?: false
            }
            buttonSend.onClick {
                // The trimmed text is sent, but the field is not cleared here. Clearing happens
                // only when the view model issues ClearInputTextCommand.
                val text = edittextMessage.textString().trim().toString()
                viewModel.sendTextMessage(text)
            }
            buttonMediaAttach.onClick {
                // Shown in the child fragment manager under a fixed tag. The selected source is
                // expected back through the RESULT_ON_SELECT_MEDIA_SOURCE listener in
                // onViewCreated.
                SelectMediaSourceDialogFragment.newInstance()
                    .show(childFragmentManager, SELECT_MEDIA_SOURCE_DIALOG)
            }
        }
    }

    private fun handleCommand(command: ViewCommand) {
        // The when has no else branch, so command types not listed here are dropped silently.
        when (command) {
            is ClearInputTextCommand -> {
                binding.edittextMessage.text.clear()
            }

            is ScrollToPositionCommand -> {
                with(binding.recyclerviewMessages) {
                    // Posted so the scroll runs after the adapter's pending update has been laid
                    // out. An immediate scroll could target a position that does not exist yet.
                    post {
                        scrollToPosition(command.position)
                    }
                }
            }

            is DisplayUnavailableScreenCommand -> {
                // This sends only a result key with no payload. The host decides what to show.
                setFragmentResult(RESULT_DISPLAY_UNAVAILABLE_CHAT_SCREEN)
            }
            is ShowPermissionReasonDialogCommand -> {
                showAlertDialog(
                    availableMessage = command.message
                )
            }
        }
    }

    private fun handleState(state: SupportChatSfViewState) {
        // The full message list is handed over on every state emission, with no diffing here.
        messagesAdapter.updateItems(state.messages)

        binding.buttonMediaAttach.isVisible = state.canSendFile

        // A null max length leaves the existing filters unchanged.
        state.sendMessageMaxLength?.also { maxLength ->
            binding.edittextMessage.apply {
                filters = filters + InputFilter.LengthFilter(maxLength.toInt())
            }
        }
    }

    private fun showAlertDialog(
        availableMessage: String
    ) {
        // If the fragment is detached, context is null and no dialog appears. Cancel only
        // dismisses, and Settings opens the intent built by AppSettingsIntents.
        context?.let { context ->
            AlertDialog.Builder(context)
                .setMessage(availableMessage)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(
                    getString(R.string.settings)
                ) { _, _ ->
                    val intent = AppSettingsIntents.createIntent(context)
                    context.startActivity(intent)
                }.create().show()
        }
    }

    companion object {
        private const val ARG_SF_CONFIG = "ARG_SF_CONFIG"

        private const val ARG_SF_INIT_CASE_ID = "ARG_SF_INIT_CASE_ID"

        private const val ARG_SF_INIT_CONTACT_ID = "ARG_SF_INIT_CONTACT_ID"

        /**
         * Public so the host can listen for readiness. The boolean is read under
         * ARG_CHAT_IS_INITIALIZED.
         */
        const val RESULT_CHAT_IS_INITIALIZED = "RESULT_CHAT_IS_INITIALIZED"

        const val ARG_CHAT_IS_INITIALIZED = "ARG_CHAT_IS_INITIALIZED"

        private const val SELECT_MEDIA_SOURCE_DIALOG = "SELECT_MEDIA_SOURCE_DIALOG_SF"

        const val RESULT_DISPLAY_UNAVAILABLE_CHAT_SCREEN =
            "RESULT_DISPLAY_UNAVAILABLE_CHAT_SCREEN"

        /**
         * Null ids are stored as-is and come back as null through optionalArgument. The config is
         * required, since requireArgument reads it.
         */
        @JvmStatic
        fun newInstance(
            supportSalesForceConfig: SupportSalesForceConfig,
            initCaseId: String?,
            initContactId: String?
        ): Fragment = SupportChatSfFragment().apply {
            arguments = bundleOf(
                ARG_SF_CONFIG to supportSalesForceConfig,
                ARG_SF_INIT_CASE_ID to initCaseId,
                ARG_SF_INIT_CONTACT_ID to initContactId
            )
        }
    }
}
