/*
 * Keeps a chat's messages in memory and mirrors each change to the view as insert, change and
 * remove calls by position. Message diffs from the controller, history pages from loadHistory and
 * button presses all change `items` first. The view is then told which positions moved, so view
 * positions stay equal to indexes in `items`. View calls are made on `emptyView`, and
 * subscriptions are kept in `disposables`. Diff, department and state events are only handled once
 * onFirstAttach has subscribed. The lifecycle methods only forward to the controller.
 */
package support.chat

import android.net.Uri
import app.base.RxPresenter
import app.camera.image.CameraResult
import app.chat.message.ButtonMessage
import app.chat.message.ChatMessage
import app.chat.message.MessageDiff
import app.ride.api.ResourceProvider
import app.support.NotificationSource
import app.support.SupportChatController
import com.obsazo.taxi.rides.core.data.data.SupportWebimConfig
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SupportChatPresenter(
    resourceManagerApi: ResourceProvider,
    _interactor: NotificationSource,
) : RxPresenter<ChatView>() {

    companion object {
    }

    private val resourceManager = resourceManagerApi
    /**
     * The cast fails at construction unless the given source is a SupportChatController, and every
     * controller call below relies on that type.
     */
    private val interactor = _interactor as SupportChatController
    /**
     * Holds the message list; each index here is the position reported to the view.
     */
    private val items: MutableList<ChatMessage> = mutableListOf()

    fun onUploadResult(result: CameraResult) {
        // Only a successful camera result starts an upload; any other result is ignored.
        when (result) {
            is CameraResult.Success -> {
                uploadAttachment(
                    uri = result.imageUri
                )
            }
            else -> {}
        }
    }

    fun onDraftSaved(draft: String?) {
        interactor.selectDepartment(draft)
    }

    fun applyConfig(supportWebimConfig: SupportWebimConfig) {
        // The view is bound to `items` first, and the controller is configured after that.
        emptyView.setItems(
            chatItems = items
        )
        interactor.configure(supportWebimConfig)
    }

    fun onRatingSelected(rating: Int) {
        interactor.rateChat(rating)
    }

    override fun onFirstAttach() {
        super.onFirstAttach()
        // Each diff is applied to `items` and reported to the view; diff types other than the
        // three handled here are dropped.
        disposables.add(
            interactor.observeMessages().subscribe { event ->
                when (event) {
                    is MessageDiff.Added -> onMessageAdded(event = event)
                    is MessageDiff.Changed -> onMessageUpdated(event = event)
                    is MessageDiff.Removed -> onMessageRemoved(event = event)
                    else -> {}
                }
            }
        )
        disposables.add(
            interactor.observeDepartments().subscribe {
                // A departments emission clears the view's list; `items` itself is not changed
                // here.
                emptyView.clearItems()
            }
        )
        // History loads after the diff subscription is in place and with loadUp false, so the
        // overlay progress is shown and an empty page reports nothing.
        loadHistory()
        disposables.add(
            interactor.observeState().subscribe {
                // Each state value is shown to the user as error text.
                emptyView.showError(
                    text = it
                )
            }
        )
    }

    fun updateScrollPosition() {
        // Targets the last item: with 5 items it scrolls to 4, and an empty list scrolls to 0.
        val scrollPosition = if (items.isNotEmpty()) items.size - 1 else 0
        emptyView.scrollToPosition(
            position = scrollPosition
        )
    }

    fun selectButton(buttonId: String, groupId: String) {
        // The controller is told first, and the local button states below are then set without
        // waiting for any reply.
        interactor.pressButton(
            buttonId = buttonId,
            groupId = groupId
        )
        // Every button in the same group is updated. With buttons a and b in group g, pressing a
        // marks a SELECTED and b INACTIVE, and each gets itemsChanged at its own index.
        items.filter { it is ButtonMessage && it.buttonIdData.groupId == groupId }
            .forEach { item ->
                item as ButtonMessage
                // The lookup compares with equality, so it finds the first item equal to this one.
                val index = indexOfItem {
                    it == item
                }
                (items[index] as? ButtonMessage)?.state = if (item.buttonIdData.buttonId == buttonId) {
                    ButtonMessage.ButtonState.SELECTED
                } else {
                    ButtonMessage.ButtonState.INACTIVE
                }
                emptyView.itemsChanged(
                    position = index,
                    count = 1
                )
            }
    }

    fun sendTextMessage(text: String) {
        interactor.sendMessage(
            text = text
        )
    }

    // Forwards every view call as a command to the attached views.
    override fun createEmptyView(): ChatView {
        return object : ChatView {
            override fun clearItems() {
                execute { it?.clearItems() }
            }

            override fun setItems(chatItems: List<ChatMessage>) {
                execute { it?.setItems(chatItems) }
            }

            override fun showError(text: String) {
                executeTagged("showOnErrorText") { it?.showError(text) }
            }

            override fun scrollToPosition(position: Int) {
                execute { it?.scrollToPosition(position) }
            }

            override fun itemsInserted(position: Int, count: Int, post: Boolean) {
                execute { it?.itemsInserted(position, count, post) }
            }

            override fun notifyListChanged() {
                execute { it?.notifyListChanged() }
            }

            override fun showOverlayProgress(show: Boolean) {
                executeTagged("showOverlayProgress") { it?.showOverlayProgress(show) }
            }

            override fun itemsRemoved(position: Int, count: Int) {
                execute { it?.itemsRemoved(position, count) }
            }

            override fun showEmptyState() {
                execute { it?.showEmptyState() }
            }

            override fun itemsChanged(position: Int, count: Int) {
                execute { it?.itemsChanged(position, count) }
            }
        }
    }

    /**
     * Requests up to 50 messages and fails with a timeout after 15 seconds; errors are only
     * logged. loadUp true is the paging case: no overlay progress is shown, and an empty page
     * shows the empty state.
     */
    fun loadHistory(loadUp: Boolean = false) {
        disposables.add(
            interactor.loadMessages(
                limit = 50
            )
                .timeout(15000, TimeUnit.MILLISECONDS)
                .doOnSubscribe {
                    if (!loadUp) {
                        emptyView.showOverlayProgress(
                            show = true
                        )
                    }
                }
                .doFinally {
                    // doFinally hides the progress on success, error and disposal alike.
                    if (!loadUp) {
                        emptyView.showOverlayProgress(
                            show = false
                        )
                    }
                }
                .subscribe(
                    {
                        if (loadUp) {
                            prependItems(
                                history = it
                            )
                        } else {
                            prependItemsQuietly(
                                history = it
                            )
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.onDestroy()
    }

    fun onResume() {
        // Resuming calls clearSession, the same call made after each added message.
        interactor.clearSession()
    }

    fun onStop() {
        interactor.onStop()
    }

    fun onViewDestroyed() {
        interactor.onDestroyView()
    }

    /**
     * Paging path: history goes before the existing items, the insert is posted, the whole list is
     * notified, and an empty page reports the empty state.
     */
    private fun prependItems(history: List<ChatMessage>) {
        if (history.isNotEmpty()) {
            items.addAll(
                index = 0,
                elements = history
            )
            emptyView.itemsInserted(
                position = 0,
                count = history.size,
                post = true
            )
            emptyView.notifyListChanged()
        } else {
            emptyView.showEmptyState()
        }
    }

    /**
     * Initial load path: inserts at the top with no post, no full refresh and no empty state, so
     * an empty page changes nothing.
     */
    private fun prependItemsQuietly(history: List<ChatMessage>) {
        if (history.isNotEmpty()) {
            items.addAll(
                index = 0,
                elements = history
            )
            emptyView.itemsInserted(
                position = 0,
                count = history.size
            )
        }
    }

    private fun onMessageAdded(event: MessageDiff.Added) {
        items.add(
            event.message
        )
        // The message is appended. With 3 items after the add, it is inserted at 2, and the item
        // at 1 is refreshed below because its neighbour changed.
        emptyView.itemsInserted(
            position = items.size - 1,
            count = 1
        )

        val previousMessageIndex = items.size - 2
        if (previousMessageIndex >= 0) {
            emptyView.itemsChanged(
                position = previousMessageIndex,
                count = 1
            )
        }
        updateScrollPosition()
        interactor.clearSession()
    }

    private fun onMessageUpdated(event: MessageDiff.Changed) {
        val message = event.to
        val index = indexOfId(message.uuid)
        if (index >= 0) {
            items[index] = message
            emptyView.itemsChanged(
                position = index,
                count = 1
            )
        }
    }

    private fun onMessageRemoved(event: MessageDiff.Removed) {
        val index = indexOfId(id = event.message.uuid)
        if (index >= 0) {
            // Removing index 2 from 5 items leaves 4. Position 2 is reported removed, then
            // positions 1 and 2 (the former index 3) are refreshed, each only if it exists.
            items.removeAt(index)
            emptyView.itemsRemoved(
                position = index,
                count = 1
            )
            val previousMessageIndex = index - 1
            if (previousMessageIndex >= 0) {
                emptyView.itemsChanged(
                    position = previousMessageIndex,
                    count = 1
                )
            }
            if (index < items.size) {
                emptyView.itemsChanged(
                    position = index,
                    count = 1
                )
            }
        }
    }

    private fun indexOfId(id: String): Int {
        return indexOfItem {
            it.uuid == id
        }
    }

    /**
     * A linear scan returns the first matching index, or -1 if none matches; the return inside the
     * inline forEachIndexed exits this function.
     */
    private fun indexOfItem(predicate: (ChatMessage) -> Boolean): Int {
        items.forEachIndexed { index, chat ->
            if (predicate(chat)) {
                return index
            }
        }
        return -1
    }

    private fun uploadAttachment(uri: Uri) {
        // Any exception from resolving the file or sending it is caught and passed to Timber.a.d, so
        // it never reaches the caller.
        try {
            val file = resourceManager.getFileFromUri(uri)
            // A null file returns early, so nothing is sent.
            interactor.sendImage(file ?: return)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
