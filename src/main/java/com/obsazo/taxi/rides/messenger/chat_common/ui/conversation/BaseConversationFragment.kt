/*
 * Hosts a chat conversation screen. Once the view exists, it sets up the message list, then sends
 * each queued view command and each non-null view state from the subclass's view model to the
 * subclass's handlers. Last, it lets the subclass set up its toolbar and controls. Subclasses
 * supply the adapter, the view model and all three handlers.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui.conversation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.messenger.chat_common.R
import com.obsazo.taxi.rides.messenger.chat_common.databinding.ChatCommonFragmentConversationBinding
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler.ChatDelegationAdapter

internal abstract class BaseConversationFragment : BaseFragment() {

    val binding by ViewBindingDelegate(this, ChatCommonFragmentConversationBinding::class)

    override val layoutRes = R.layout.chat_common_fragment_conversation

    abstract val messagesAdapter: ChatDelegationAdapter

    abstract val viewModel: BaseConversationViewModel

    abstract fun handleCommand(command: ViewCommand)

    abstract fun handleState(state: ConversationViewState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.conversationRecyclerviewMessages.apply {
            layoutManager = LinearLayoutManager(context).apply {
                // With reverseLayout, adapter position 0 sits at the bottom of the list and later
                // positions stack upward.
                reverseLayout = true
            }
            adapter = messagesAdapter
        }

        // Drain every queued command so each one is handled exactly once
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            var command: ViewCommand?
            do {
                // The loop stops at the first null from poll, which means the queue is empty;
                // polling removes each command, so a re-delivered queue yields only commands not
                // yet handled.
                command = commands.poll()
                command?.let { handleCommand(it) }
            } while (command != null)
        }

        // Null states are dropped here, so handleState never receives null.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state != null) handleState(state)
        }

        // The subclass hook runs only after both observers are registered.
        setupToolbarAndControls()
    }

    abstract fun setupToolbarAndControls()
}
