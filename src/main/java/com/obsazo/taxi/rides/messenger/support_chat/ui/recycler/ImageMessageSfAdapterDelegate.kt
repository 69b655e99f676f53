/*
 * Renders image messages in a RecyclerView list of ChatEvent through the adapterdelegates library.
 * isForViewType claims positions that hold an ImageMessage, onCreateViewHolder inflates the item
 * layout, and onBindViewHolder passes the event to the private holder. The holder loads the image
 * and the time text, then uses the message status to choose which of the loader, time, status icon
 * and error icon are shown. A pending message shows only the loader; every other status goes
 * through setStatusImage and then setErrorImageVisibility.
 */
package com.obsazo.taxi.rides.messenger.support_chat.ui.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.chat_common.ui.OutgoingMessage
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler.BaseViewHolder
import com.obsazo.taxi.rides.messenger.support_chat.R
import com.obsazo.taxi.rides.messenger.support_chat.databinding.FeaturesSupportChatSfImageMessageItemBinding
import com.obsazo.taxi.rides.messenger.support_chat.domain.ImageMessage
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import drawables.DrawableIds
import app.common.inflateView as inflate
import app.common.loadImage
import app.common.setVisibleOrGone as setVisible

class ImageMessageSfAdapterDelegate :
    AdapterDelegate<List<ChatEvent>>() {

    override fun isForViewType(
        items: List<ChatEvent>,
        position: Int
    ): Boolean = items[position] is ImageMessage

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(
        parent.inflate(
        R.layout.features_support_chat_sf_image_message_item)
    )

    override fun onBindViewHolder(
        items: List<ChatEvent>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position])
    }

    private class ViewHolder(view: View) : BaseViewHolder(view) {

        private val binding: FeaturesSupportChatSfImageMessageItemBinding =
            FeaturesSupportChatSfImageMessageItemBinding.bind(view)

        override fun bind(event: ChatEvent?) {
            // A non-image event returns before any view is touched, so the views keep whatever the
            // last bind set.
            val message = event as? ImageMessage ?: return

            binding.imageviewImage.loadImage(
                message.imageUri,
            )
            binding.messageTime.text = message.timeText
            // Each branch sets visibility on every view it uses, because a recycled holder may
            // still carry a previous message's state. For example, FAILED hides the loader and
            // shows the time, clears the status drawable and shows only the error icon.
            if (message.status == OutgoingMessage.Status.PENDING) {
                binding.loaderView.setVisible(true)
                binding.messageTime.setVisible(false)
                binding.imageviewStatus.setVisible(false)
                binding.imageviewDeliveryError.setVisible(false)
            } else {
                binding.loaderView.setVisible(false)
                binding.messageTime.setVisible(true)
                // The drawable is set first, and the next call decides whether that icon or the
                // error icon is visible.
                setStatusImage(message.status)
                setErrorImageVisibility(message.status)
            }

        }

        /**
         * UNDEFINED hides both icons, FAILED shows the error icon in place of the status icon, and
         * every other status shows the status icon.
         */
        private fun setErrorImageVisibility(status: OutgoingMessage.Status) {
            when (status) {
                OutgoingMessage.Status.UNDEFINED -> {
                    binding.imageviewStatus.visibility = View.GONE
                    binding.imageviewDeliveryError.visibility = View.GONE
                }
                OutgoingMessage.Status.FAILED -> {
                    binding.imageviewStatus.visibility = View.GONE
                    binding.imageviewDeliveryError.visibility = View.VISIBLE
                }
                else -> {
                    binding.imageviewStatus.visibility = View.VISIBLE
                    binding.imageviewDeliveryError.visibility = View.GONE
                }
            }
        }

        /**
         * Changes only the drawable; visibility is left to setErrorImageVisibility. Statuses with
         * no icon here, such as FAILED or UNDEFINED, get a null drawable.
         */
        private fun setStatusImage(status: OutgoingMessage.Status) {
            with(binding.imageviewStatus) {
                when (status) {
                    OutgoingMessage.Status.PENDING ->
                        setImageResource(DrawableIds.pendingIcon)
                    OutgoingMessage.Status.DELIVERED ->
                        setImageResource(DrawableIds.deliveredIcon)
                    OutgoingMessage.Status.READ ->
                        setImageResource(DrawableIds.readIcon)
                    else -> setImageDrawable(null)
                }
            }
        }
    }
}
