/*
 * Defines the screen operations a chat presenter drives: setting or clearing the whole list,
 * insert, change and remove notices by position, scrolling, progress, empty state and errors.
 */
package support.chat

import app.base.BaseView
import app.chat.message.ChatMessage

interface ChatView : BaseView {

    fun scrollToPosition(position: Int)

    fun setItems(chatItems: List<ChatMessage>)

    fun itemsInserted(position: Int, count: Int, post: Boolean = false)

    fun itemsRemoved(position: Int, count: Int)

    fun itemsChanged(position: Int, count: Int)

    fun showOverlayProgress(show: Boolean)

    fun showEmptyState()

    fun notifyListChanged()

    fun showError(text: String)

    fun clearItems()
}
