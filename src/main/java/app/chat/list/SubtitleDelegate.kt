/*
 * Binds TextMessage rows as subtitles. The shared bind sets the date label and the last-row bottom
 * margin, and this holder only adds the message text. Unlike the sender and image delegates, it
 * sets no top margin.
 */
package app.chat.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.TextMessage
import chat.LayoutIds
import chat.Ids
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class SubtitleDelegate : AdapterDelegate<List<Any>>() {
    private class SubtitleViewHolder(view: View) : ChatItemViewHolder(view) {
        private val container = view.findViewById<View>(Ids.subtitleContainer)
        override val labelView = view.findViewById<TextView>(Ids.subtitleLabel)
        private val subtitleView = view.findViewById<TextView>(Ids.subtitleText)

        override val rowView: View
            get() = container

        override fun bind(items: List<Any>, position: Int) {
            super.bind(items, position)
            // The as? cast gives null only for a non-TextMessage, and isForViewType keeps those
            // items away from this holder.
            subtitleView.text = (item as? TextMessage)?.text
        }
    }

    /**
     * Matching on TextMessage is what routes these items to this delegate.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is TextMessage

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        (holder as SubtitleViewHolder).bind(items, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SubtitleViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.itemChatSubtitle, parent, false))
    }
}
