/*
 * Support chat screen that acts as the ChatView for a SupportChatPresenter. It forwards user
 * actions to the presenter: send, retry, attach, rating and button taps inside messages. It
 * applies the presenter's list, error and progress updates to the views. Dagger fills the
 * presenter in beforeCreate, and createPresenter returns it. The SupportWebimConfig placed in the
 * arguments by create is read lazily and passed to the presenter in onViewCreated and onStart.
 * Results from the rating and media-source dialogs come back through activity-result listeners
 * keyed by fixed strings.
 */
package com.obsazo.taxi.rides.feature.support_chat.webim.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.BackHandler as BaseAnalytics
import app.camera.image.CameraImagePicker
import app.camera.image.CameraResult
import app.chat.message.ChatMessage
import app.chat.list.ChatListAdapter
import app.chat.list.EndlessScrollListener
import app.common.getTextString
import app.common.hideKeyboard
import app.common.setActivityResultListener
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import app.result.StringRes
import app.supportchat.di.SupportChatComponents
import com.obsazo.taxi.rides.core.common.base.BaseListener
import app.di2.ComponentHolder as CoreApplication
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.data.SupportWebimConfig
import com.obsazo.taxi.rides.feature.support_chat.R
import com.obsazo.taxi.rides.feature.support_chat.databinding.FeaturesWebimChatFragmentBinding
import com.obsazo.taxi.rides.legacy.common.mvp.MvpFragment
import com.obsazo.taxi.rides.messenger.chat_common.ui.SelectMediaSourceDialogFragment
import javax.inject.Inject
import support.chat.ChatView
import support.chat.SupportChatPresenter

class WebimChatFragment: MvpFragment<ChatView, SupportChatPresenter>(), ChatView, BaseListener {

    /**
     * Resolved on first access from the arguments under ARG_SUPPORT_WEBIM_CONFIG. Access throws if
     * the argument is absent or of another type, so the fragment has to be built through create.
     */
    private val supportConfig by lazy(SupportWebimConfigProvider(this,ARG_SUPPORT_WEBIM_CONFIG))

    @Inject
    lateinit var daggerPresenter: SupportChatPresenter

    @Inject
    lateinit var analytics: BaseAnalytics

    private lateinit var scrollListener: EndlessScrollListener
    private val binding: FeaturesWebimChatFragmentBinding by ViewBindingDelegate(this, FeaturesWebimChatFragmentBinding::class)
    override val layoutRes: Int = R.layout.features_webim_chat_fragment

    /**
     * Built as a field when the fragment is constructed; any picked media result is forwarded to
     * onMediaPicked.
     */
    private val mediaSourcePicker = CameraImagePicker(this) { onMediaPicked(it) }

    override fun beforeCreate() {
        // Injects daggerPresenter, which createPresenter returns as is, so this injection has to
        // run first. The application context is cast to ComponentHolder, and the cast fails if it
        // is anything else.
        SupportChatComponents.factory()
            .create((activity?.applicationContext as CoreApplication).appComponent)
            .showWebimChat(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // This initial check uses the untrimmed text, while ChatInputWatcher trims after each
            // edit.
            vSend.isEnabled = chatFragmentEdittext.getTextString().isNotEmpty()
            chatFragmentEdittext.addTextChangedListener(ChatInputWatcher(this))
            vRetry.setOnClickListener { onRetryClicked() }

            chatFragmentRecyclerview.apply {
                layoutManager = LinearLayoutManager(this@WebimChatFragment.context).also {
                    // Fills the list from the bottom, so a short history sits next to the input
                    // instead of at the top.
                    it.stackFromEnd = true
                }

                setAdapter(chatAdapter)

                // Passes COUNT_LOAD_MORE to the listener; each load call asks the presenter for
                // older history with loadUp = true.
                scrollListener = object : EndlessScrollListener(COUNT_LOAD_MORE) {
                    override fun setHasMore(hasMore: Boolean) {
                        // vRetry visibility follows hasMore, and the checks on current visibility
                        // make a repeated call with the same value do nothing.
                        if (hasMore && vRetry.visibility == View.GONE) {
                            vRetry.setVisibleOrGone(true)
                        } else if (!hasMore && vRetry.visibility == View.VISIBLE) {
                            vRetry.setVisibleOrGone(false)
                        }
                    }

                    override fun load() {
                        presenter.loadHistory(loadUp = true)
                    }
                }

                addOnScrollListener(scrollListener)
            }

            vSend.setOnClickListener { onSendClicked() }
            chatFragmentMediaAttach.setDebouncedClickListener { onAttachClicked() }

        }

        // The media key has to match the key SelectMediaSourceDialogFragment posts its choice
        // under, and the rating key comes from the dialog that clearItems shows.
        setActivityResultListener(ChatRateOperatorDialogFragment.ON_SEND_RESULT_KEY) { onRateResult(it) }
        setActivityResultListener("RESULT_ON_SELECT_MEDIA_SOURCE") { onMediaSourceResult(it) }
        // This is the first read of supportConfig in the lifecycle, so a missing or mistyped
        // argument throws here.
        presenter.applyConfig(supportConfig)
    }

    override fun createPresenter(): SupportChatPresenter {
        return daggerPresenter
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and passes the department key from the same lazily read config.
        presenter.onDraftSaved(supportConfig.departmentKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    class SupportWebimConfigProvider(
        private val targetFragment: Fragment,
        private val key: String,
    ) : () -> SupportWebimConfig {

        override fun invoke(): SupportWebimConfig {
            // requireArguments throws if no bundle was set at all; a bundle that lacks the key
            // yields null and reaches the check below.
            val arg = targetFragment.requireArguments().get(key)
            if (arg == null) {
                throw IllegalArgumentException("The Fragment $targetFragment does not have an argument with the key \"$key\"")
            }
            if (arg !is SupportWebimConfig) {
                throw ClassCastException("Can't cast an argument with the key \"$key\" to ${SupportWebimConfig::class.java}")
            }
            return arg
        }
    }

    /**
     * Holds the binding and re-evaluates the send button on every edit. Whitespace-only text such
     * as "  " trims to empty and disables sending.
     */
    class ChatInputWatcher(private val b: FeaturesWebimChatFragmentBinding) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
            /*no-op*/
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            /*no-op*/
        }

        override fun afterTextChanged(s: Editable?) {
            b.vSend.isEnabled = b.chatFragmentEdittext.getTextString().trim().isNotEmpty()
        }
    }

    //region Chat Adapter

    override fun itemsInserted(position: Int, count: Int, post: Boolean) {
        if (post) {
            // With post, the notify is queued on the RecyclerView and runs after the current
            // callback returns instead of immediately.
            binding.chatFragmentRecyclerview.post { chatAdapter.notifyItemRangeInserted(position, count) }
        } else {
            chatAdapter.notifyItemRangeInserted(position, count)
        }
    }

    override fun itemsChanged(position: Int, count: Int) {
        chatAdapter.notifyItemRangeChanged(position, count)
    }

    override fun itemsRemoved(position: Int, count: Int) {
        chatAdapter.notifyItemRangeRemoved(position, count)
    }

    override fun scrollToPosition(position: Int) {
        binding.chatFragmentRecyclerview.scrollToPosition(position)
    }

    override fun setItems(chatItems: List<ChatMessage>) {
        chatAdapter.setItems(chatItems)
    }

    override fun clearItems() {
        // Shows the rating dialog unless one tagged rateOperatorDialog is already attached, so
        // repeated calls open at most one; the list items are not touched.
        val fragment = childFragmentManager.findFragmentByTag(RATE_OPERATOR_DIALOG_TAG) as? ChatRateOperatorDialogFragment
        fragment ?: ChatRateOperatorDialogFragment.create().show(childFragmentManager, RATE_OPERATOR_DIALOG_TAG)
    }

    override fun showError(text: String) {
        binding.chatFragmentRecyclerview.setVisibleOrGone(false)
        binding.chatFragmentTextviewOnerrortext.setVisibleOrGone(true)
        // With the edit text disabled, afterTextChanged no longer fires from typing, so send stays
        // disabled.
        binding.chatFragmentEdittext.isEnabled = false
        binding.vSend.isEnabled = false
        binding.chatFragmentTextviewOnerrortext.text = text
        hideKeyboard()
    }

    override fun showEmptyState() {
        // scrollListener is assigned in onViewCreated, so calling this earlier throws
        // UninitializedPropertyAccessException. notifyListChanged sets the state back to IDLE.
        scrollListener.state = EndlessScrollListener.LoadState.STOP
    }

    /**
     * Property initializers run at construction, before onViewCreated, so the adapter exists when
     * setAdapter uses it even though it is declared further down. Taps on buttons inside messages
     * reach presenter.selectButton with the button and group ids.
     */
    private val chatAdapter: ChatListAdapter = ChatListAdapter { buttonId, groupId ->
        presenter.selectButton(buttonId, groupId)
    }

    override fun notifyListChanged() {
        scrollListener.state = EndlessScrollListener.LoadState.IDLE
    }

    //endregion

    override fun showOverlayProgress(show: Boolean) {
        binding.vOverlay.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    private fun onRetryClicked() {
        // The retry button only asks the presenter to update the scroll position; it reloads
        // nothing itself.
        presenter.updateScrollPosition()
    }

    private fun onSendClicked() {
        sendMessage()
    }

    private fun onAttachClicked() {
        SelectMediaSourceDialogFragment.newInstance()
            .show(childFragmentManager, "SELECT_MEDIA_SOURCE_DIALOG")
    }

    private fun sendMessage() {
        // The trimmed text is both checked and sent, so "  hi " goes out as "hi". The field is
        // cleared only when something is actually sent.
        val message = binding.chatFragmentEdittext.text.toString().trim()
        if (message.isNotEmpty()) {
            binding.chatFragmentEdittext.text?.clear()
            presenter.sendTextMessage(message)
        }
    }

    private fun onRateResult(result: Bundle) {
        // The toast appears before the presenter receives the rating. A bundle without the key
        // reads as 0 through getInt's default.
        Toast.makeText(context, getString(StringRes.operatorRateSent), Toast.LENGTH_SHORT).show()
        val rate = result.getInt(ChatRateOperatorDialogFragment.ARG_OPERATOR_RATE)
        presenter.onRatingSelected(rate)
    }

    private fun onMediaSourceResult(bundle: Bundle) {
        // 1312 opens the camera and 1313 the gallery. Any other value is ignored.
        when(bundle.getInt("ARG_SELECTED_MEDIA_SOURCE")) {
            1312 -> mediaSourcePicker.launchCamera()
            1313 -> mediaSourcePicker.launchGallery()
        }
    }
    
    private fun onMediaPicked(data: CameraResult) {
        presenter.onUploadResult(data)
    }

    companion object {
        private const val ARG_SUPPORT_WEBIM_CONFIG = "ARG_SUPPORT_WEBIM_CONFIG"

        private const val RATE_OPERATOR_DIALOG_TAG = "rateOperatorDialog"
        private const val COUNT_LOAD_MORE = 15

        /**
         * The config placed in the arguments here is what supportConfig later reads and casts
         * back.
         */
        fun create(supportWebimConfig: SupportWebimConfig): WebimChatFragment {
            return WebimChatFragment().apply {
                arguments = bundleOf(
                    ARG_SUPPORT_WEBIM_CONFIG to supportWebimConfig
                )
            }
        }
    }
}
