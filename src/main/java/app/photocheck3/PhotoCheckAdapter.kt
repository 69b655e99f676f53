/*
 * Displays a mixed list in which String entries become text rows and all other entries become
 * Photo rows with an image and an optional caption. setItems replaces the whole list and redraws
 * it. getItemViewType picks the row type from each entry's runtime type, and onBindViewHolder
 * casts both holder and entry to match that type.
 */
package app.photocheck3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.loadImageWithCallback
import app.common.setVisibleOrGone
import infopanel.model.Photo
import photocheck.screens.LayoutIds
import photocheck.screens.ViewIds

class PhotoCheckAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries must be String or Photo, because anything else is given the photo type and cast to
     * Photo when bound.
     */
    private val items = mutableListOf<Any>()

    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // getOrNull returns null for a position out of range, and null is not a String, so that
        // position gets TYPE_PHOTO.
        return if (items.getOrNull(position) is String) TYPE_TEXT else TYPE_PHOTO
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TEXT) {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.TEXT_ITEM, parent, false)
            TextItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.PHOTO_ITEM, parent, false)
            PhotoItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the holder's view type instead of checking the entry again, so it depends on
        // that type matching the one chosen in getItemViewType.
        if (holder.itemViewType == TYPE_TEXT) {
            (holder as TextItemViewHolder).bindText(items[position] as String)
        } else {
            (holder as PhotoItemViewHolder).bind(items[position] as Photo)
        }
    }

    private class TextItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textView: TextView =
            itemView.findViewById(ViewIds.TEXT_VIEW)

        fun bindText(text: String) {
            textView.text = text
        }
    }

    private class PhotoItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView =
            itemView.findViewById(ViewIds.IMAGE_VIEW)
        private val selectionView: View =
            itemView.findViewById(ViewIds.SELECTION_VIEW)
        private val captionView: TextView =
            itemView.findViewById(ViewIds.CAPTION_VIEW)

        fun bind(photo: Photo) {
            imageView.loadImageWithCallback(photo.url)
            // The selection marker and the caption follow one rule: both show only when the
            // photo's text is non-blank.
            selectionView.setVisibleOrGone(photo.text.isNotBlank())
            captionView.setVisibleOrGone(photo.text.isNotBlank())
            captionView.text = photo.text
        }
    }

    private companion object {
        const val TYPE_TEXT = 0
        const val TYPE_PHOTO = 1
    }
}
