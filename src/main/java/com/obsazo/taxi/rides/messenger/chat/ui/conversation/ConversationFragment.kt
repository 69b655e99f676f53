/*
 * Shows one chat conversation and connects its views to a ConversationViewModel. newInstance
 * stores five arguments. onAttach injects the fields. The view model is created lazily from those
 * arguments, and button presses, lifecycle events and back presses are forwarded to it. Results
 * come back through handleState, which redraws the views and the message adapter from a
 * ConversationViewState, and handleCommand, which applies one-off ViewCommands. The two scroll
 * listeners read the adapter's items to ask for older messages and to report read messages.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.conversation

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.copyToClipboard
import app.common.getTextString
import app.common.hideKeyboard
import app.common.loadRoundedImage
import app.common.requireArgument
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import app.common.showToast
import app.device.EmulatorChecker
import androidx.core.os.bundleOf
import app.resources.R as ResourcesR
import app.ride.api.PhoneCaller
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.messenger.chat.R
import com.obsazo.taxi.rides.messenger.chat.di.ChatComponentProvider
import com.obsazo.taxi.rides.messenger.chat.mvi.ClearInputTextCommand
import com.obsazo.taxi.rides.messenger.chat.mvi.PauseScrollListenerCommand
import com.obsazo.taxi.rides.messenger.chat.mvi.ResumeScrollListenerCommand
import com.obsazo.taxi.rides.messenger.chat.mvi.ScrollToPositionCommand
import com.obsazo.taxi.rides.messenger.chat.mvi.ShowConfirmationCommand
import com.obsazo.taxi.rides.messenger.chat.mvi.ShowGreetingCommand
import com.obsazo.taxi.rides.messenger.chat.mvi.ShowToastCommand
import com.obsazo.taxi.rides.messenger.chat.mvi.StopScrollListenerCommand
import com.obsazo.taxi.rides.messenger.chat.ui.conversation.recycler.AutoLoadScrollListener
import com.obsazo.taxi.rides.messenger.chat.ui.conversation.recycler.IncomingMessageAdapterDelegate
import com.obsazo.taxi.rides.messenger.chat.ui.conversation.recycler.LastVisibleItemScrollListener
import com.obsazo.taxi.rides.messenger.chat.ui.conversation.recycler.UnsupportedMessageTypeAdapterDelegate
import com.obsazo.taxi.rides.messenger.chat_common.ui.IncomingMessage
import com.obsazo.taxi.rides.messenger.chat_common.ui.OutgoingMessageAdapterDelegate
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.BaseConversationFragment
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.ConversationViewState
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler.ChatDelegationAdapter
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler.SystemMessageAdapterDelegate
import javax.inject.Inject

internal class ConversationFragment : BaseConversationFragment() {
	
	/**
	 * Requests the next older page by passing the id of the adapter's first item as
	 * oldestMessageId, so the first item is taken to be the oldest one loaded. If the items are
	 * null or empty, nothing is requested. handleCommand sets this listener's status to idle,
	 * paused or stopped.
	 */
	private val scrollListener = object : AutoLoadScrollListener(AUTO_LOAD_THRESHOLD) {
		override fun load() {
			messagesAdapter.items?.firstOrNull()?.id?.let { viewModel.getMessages(isInitial = false, oldestMessageId = it) }
		}
	}
	/**
	 * The outgoing and incoming delegates both get a callback that copies the item's message text.
	 * The system and unsupported-type delegates get no callback.
	 */
	override val messagesAdapter: ChatDelegationAdapter = ChatDelegationAdapter(
		OutgoingMessageAdapterDelegate { copyMessageToClipBoard(it.message) },
		IncomingMessageAdapterDelegate { copyMessageToClipBoard(it.message) },
		SystemMessageAdapterDelegate(),
		UnsupportedMessageTypeAdapterDelegate(),
	)
	// Marks the latest incoming message up to the last visible position as read
	private val lastVisibleItemListener = LastVisibleItemScrollListener { position ->
		messagesAdapter.items.orEmpty()
			.take(position + 1)
			.lastOrNull { it is IncomingMessage }
			?.let { viewModel.messageRead(it) }
	}
	@Inject
	lateinit var nativeCallManager: PhoneCaller
	
	@Inject
	internal lateinit var viewModelFactory: ConversationViewModel.Factory
	
	/**
	 * ViewModelProvider calls this factory only when its store has no ConversationViewModel yet,
	 * so the arguments are read at that point. The factory ignores modelClass and always returns
	 * what viewModelFactory.get builds. LazyThreadSafetyMode.NONE assumes every access comes from
	 * a single thread.
	 */
	override val viewModel: ConversationViewModel by lazy(LazyThreadSafetyMode.NONE) {
		ViewModelProvider(
			this,
			object : ViewModelProvider.Factory {
				@Suppress("UNCHECKED_CAST")
				override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
					return viewModelFactory.get(
						moduleId = moduleId,
						entityId = entityId,
						isCallButtonEnabled = isCallButtonEnabled,
						isCallOnErrorEnabled = isCallOnErrorEnabled,
						phoneNumber = phoneNumber,
					) as VM
				}
			},
		).get(ConversationViewModel::class.java)
	}
	
	/**
	 * These five values are read by key from the arguments bundle that newInstance writes. A
	 * fragment built any other way has no such keys.
	 */
	private val moduleId: Int by requireArgument<Int>(ARG_MODULE_ID)
	private val entityId: String by requireArgument<String>(ARG_ENTITY_ID)
	private val isCallButtonEnabled: Boolean by requireArgument<Boolean>(ARG_IS_CALL_BUTTON_ENABLED)
	private val isCallOnErrorEnabled: Boolean by requireArgument<Boolean>(ARG_IS_CALL_ON_ERROR_ENABLED)
	private val phoneNumber: String by requireArgument<String>(ARG_PHONE_NUMBER)
	
	
	override fun onAttach(context: Context) {
		(activity as ChatComponentProvider).component.inject(this)
		super.onAttach(context)
	}
	
	override fun onStart() {
		super.onStart()
		viewModel.onStart()
	}
	
	override fun onStop() {
		super.onStop()
		viewModel.onStop()
	}
	
	/**
	 * The keyboard is hidden first. The returned Boolean is whatever the view model decides about
	 * the back press.
	 */
	override fun onBackPressed(): Boolean {
		hideKeyboard()
		return viewModel.onBackPressed()
	}
	
	private fun copyMessageToClipBoard(message: String) {
		context?.copyToClipboard(message, false)
		// A toast confirming the copy is shown only when EmulatorChecker.belowApi33 is true.
		if (EmulatorChecker.belowApi33) showToast(getString(R.string.chat_copied_message))
	}
	
	override fun setupToolbarAndControls() = with(binding) {
		conversationTextviewNoMessagesYet.setText(R.string.chat_no_messages_yet)
		conversationImageviewBack.setDebouncedClickListener { onBackPressed() }
		conversationEdittextMessage.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
			
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
			
			override fun afterTextChanged(s: Editable?) {
				// Whitespace-only input, such as "  ", leaves the send button disabled because the
				// check uses isNullOrBlank.
				conversationButtonSend.isEnabled = !s?.toString().isNullOrBlank()
			}
		})
		conversationButtonSend.setDebouncedClickListener {
			// The text is trimmed before sending, so " hi " is sent as "hi".
			viewModel.sendTextMessage(conversationEdittextMessage.getTextString().trim().toString())
		}
		
		// Both listeners watch the same RecyclerView and both read messagesAdapter.items, so they
		// depend on the items passed to updateItems in handleState.
		conversationRecyclerviewMessages.addOnScrollListener(scrollListener)
		conversationRecyclerviewMessages.addOnScrollListener(lastVisibleItemListener)
		conversationImageviewCall.setDebouncedClickListener { viewModel.onCallPressed() }
	}
	
	override fun handleCommand(command: ViewCommand) {
		// Any ViewCommand type not listed here is ignored. ShowGreetingCommand fills the input
		// field, which triggers the TextWatcher, so a non-blank greeting enables the send button.
		when (command) {
			is ScrollToPositionCommand -> binding.conversationRecyclerviewMessages.scrollToPosition(command.position)
			is ClearInputTextCommand -> binding.conversationEdittextMessage.text.clear()
			is ResumeScrollListenerCommand -> scrollListener.status = AutoLoadScrollListener.Status.IDLE
			is PauseScrollListenerCommand -> scrollListener.status = AutoLoadScrollListener.Status.PAUSE
			is StopScrollListenerCommand -> scrollListener.status = AutoLoadScrollListener.Status.STOP
			is ShowConfirmationCommand -> command.confirmationFun(requireContext(), command.chatId)
			is ShowGreetingCommand -> binding.conversationEdittextMessage.setText(command.message)
			is ShowToastCommand -> showToast(getString(command.messageResId))
		}
	}
	
	override fun handleState(state: ConversationViewState) = with(binding) {
		// During global loading, the back image, the recycler, the input field and the send button
		// are all made non-interactive.
		conversationImageviewBack.isClickable = !state.isGlobalLoading
		conversationRecyclerviewMessages.isClickable = !state.isGlobalLoading
		conversationRecyclerviewMessages.setVisibleOrGone(state.isConversationContainerVisible)
		// When the controls are hidden, any typed draft is discarded and focus is removed.
		if (!state.isControlsContainerVisible) {
			hideKeyboard()
			conversationEdittextMessage.text.clear()
			conversationEdittextMessage.clearFocus()
		}
		// The input area is shown only when the controls are visible and the chat is not
		// read-only. For example, a read-only chat hides it even when the controls flag is true.
		conversationContainerInputBackground.setVisibleOrGone(state.isControlsContainerVisible && !state.isChatStatusReadOnly)
		conversationEdittextMessage.isEnabled = !state.isGlobalLoading
		// This repeats the TextWatcher's blank check. That way a state update does not enable
		// sending while the input is empty.
		conversationButtonSend.isEnabled = !state.isGlobalLoading && !conversationEdittextMessage.text.isNullOrBlank()
		conversationTextviewTitle.text = state.chatTitle
		// A null or empty title or subtitle hides its view rather than showing an empty line.
		conversationTextviewTitle.setVisibleOrGone(!state.chatTitle.isNullOrEmpty())
		conversationTextviewSubtitle.text = state.chatSubtitle
		conversationTextviewSubtitle.setVisibleOrGone(!state.chatSubtitle.isNullOrEmpty())
		// A rounded avatar is loaded from avatarUrl, with profile_placeholder as the fallback
		// drawable.
		conversationImageviewAvatar.loadRoundedImage(state.avatarUrl, ResourcesR.drawable.profile_placeholder)
		// The hint is changed only when the state carries one, so a null value keeps the previous
		// hint.
		state.sendMessageInputHint?.let { conversationEdittextMessage.setHint(it) }
		state.sendMessageMaxLength?.let {
			conversationEdittextMessage.filters += InputFilter.LengthFilter(it)
		}
		
		// The events list becomes the adapter's items. Both scroll listeners read those items for
		// message ids and read tracking.
		messagesAdapter.updateItems(state.events)
		
		conversationProgressbarInitialLoader.setVisibleOrGone(state.isInitialLoading)
		conversationProgressbarPageLoader.setVisibleOrGone(state.isPageLoading)
		conversationTextviewNoMessagesYet.setVisibleOrGone(state.isNoMessagesYet())
		conversationContainerProgressbarGlobal.isVisible = state.isGlobalLoading
		conversationImageviewCall.isVisible = state.isCallButtonVisible
	}
	
	companion object {
		private const val ARG_MODULE_ID = "ARG_MODULE_ID"
		private const val ARG_ENTITY_ID = "ARG_ENTITY_ID"
		private const val ARG_IS_CALL_BUTTON_ENABLED = "ARG_IS_CALL_BUTTON_ENABLED"
		private const val ARG_IS_CALL_ON_ERROR_ENABLED = "ARG_IS_CALL_ON_ERROR_ENABLED"
		private const val ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER"
		/**
		 * Passed to the AutoLoadScrollListener constructor for scrollListener.
		 */
		private const val AUTO_LOAD_THRESHOLD = 10
		
		/**
		 * Writes the arguments under the same keys that the delegated properties read.
		 */
		fun newInstance(
			moduleId: Int,
			entityId: String,
			isCallButtonEnabled: Boolean,
			isCallOnErrorEnabled: Boolean,
			phoneNumber: String,
		): ConversationFragment = ConversationFragment().apply {
			arguments = bundleOf(
				ARG_MODULE_ID to moduleId,
				ARG_ENTITY_ID to entityId,
				ARG_IS_CALL_BUTTON_ENABLED to isCallButtonEnabled,
				ARG_IS_CALL_ON_ERROR_ENABLED to isCallOnErrorEnabled,
				ARG_PHONE_NUMBER to phoneNumber,
			)
		}
	}
}
