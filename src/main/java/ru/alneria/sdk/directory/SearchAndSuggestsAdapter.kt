/*
 * Displays search results and suggestions in a RecyclerView, choosing a right-to-left or
 * left-to-right row for each item depending on whether its title or subtitle contains Arabic
 * characters. getItemViewType makes that choice, and onCreateViewHolder inflates the matching
 * binding. onBindViewHolder then fills the same four views through the sealed ViewHolder and
 * connects row taps to every registered callback.
 */
package ru.alneria.sdk.directory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisSuggestOrSearchItemLtrBinding
import ru.alneria.sdk.databinding.DgisSuggestOrSearchItemRtlBinding

class SearchAndSuggestsAdapter : ListAdapter<SearchOrSuggestUiItem, SearchAndSuggestsAdapter.ViewHolder>(
    SearchAndSuggestsDiffUtilCallback()
) {
    /**
     * Row for left-to-right text. Its layout root must be a ConstraintLayout, because init casts
     * it and throws ClassCastException for any other type.
     */
    class LtrViewHolder(binding: DgisSuggestOrSearchItemLtrBinding) : ViewHolder(binding.root) {
        override val rootView: View = binding.root
        override val titleTextView: TextView = binding.itemTitleView
        override val addressTextView: TextView = binding.itemAddressView
        override val distanceTextView: TextView = binding.itemDistanceView

        init {
            (rootView as ConstraintLayout).layoutDirection = View.LAYOUT_DIRECTION_LTR
        } }

    /**
     * Mirrors LtrViewHolder but forces right-to-left direction, so the title, address and distance
     * lay out from the right edge.
     */
    class RtlViewHolder(binding: DgisSuggestOrSearchItemRtlBinding) : ViewHolder(binding.root) {
        override val rootView: View = binding.root
        override val titleTextView: TextView = binding.itemTitleView
        override val addressTextView: TextView = binding.itemAddressView
        override val distanceTextView: TextView = binding.itemDistanceView

        init {
            (rootView as ConstraintLayout).layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
    }
    /**
     * Listeners notified on each row tap, in the order they were added. Nothing removes entries,
     * and a callback added twice fires twice per tap.
     */
    private val adapterItemCallback: MutableList<AdapterItemCallback> = mutableListOf()

    /**
     * Sealed so that onBindViewHolder can fill either row kind through the same four views without
     * knowing its direction.
     */
    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract val rootView: View
        abstract val titleTextView: TextView
        abstract val addressTextView: TextView
        abstract val distanceTextView: TextView
    }

    enum class ViewType {
        VIEW_TYPE_RTL,
        VIEW_TYPE_LTR
    }

    class SearchAndSuggestsDiffUtilCallback : DiffUtil.ItemCallback<SearchOrSuggestUiItem>() {
        /**
         * Items match only when they are equal, so DiffUtil treats a changed item as a removal
         * plus an insertion rather than an in-place update.
         */
        override fun areItemsTheSame(oldItem: SearchOrSuggestUiItem, newItem: SearchOrSuggestUiItem): Boolean = oldItem == newItem

        /**
         * DiffUtil calls this only after areItemsTheSame returned true, which here already means
         * the items are equal.
         */
        override fun areContentsTheSame(oldItem: SearchOrSuggestUiItem, newItem: SearchOrSuggestUiItem): Boolean = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            // View types are enum ordinals, the same values getItemViewType returns: RTL is 0 and
            // LTR is 1.
            ViewType.VIEW_TYPE_LTR.ordinal -> {
                LtrViewHolder(DgisSuggestOrSearchItemLtrBinding.inflate(inflater, parent, false))
            }
            ViewType.VIEW_TYPE_RTL.ordinal -> {
                RtlViewHolder(DgisSuggestOrSearchItemRtlBinding.inflate(inflater, parent, false))
            }
            else -> {
                // Any view type other than these two ordinals throws IllegalStateException.
                error("Unknown view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList[position]
        holder.titleTextView.text = item.title
        holder.addressTextView.text = item.subtitle
        // A null distance hides the field. Otherwise the value is formatted with the
        // dgis_formatted_km resource and made visible again, because a recycled holder may have
        // been hidden for an earlier item.
        if (item.distance == null) {
            holder.distanceTextView.visibility = View.GONE
        } else {
            holder.distanceTextView.text = holder.distanceTextView.context.resources.getString(R.string.dgis_formatted_km, item.distance)
            holder.distanceTextView.visibility = View.VISIBLE
        }
        if (item is SearchOrSuggestUiItem.SuggestUiItem) {
            // setOnClickListener replaces the listener left by any earlier binding. The callback
            // list is read at tap time, so callbacks registered after binding are still notified.
            holder.rootView.setOnClickListener {
                for (callback in adapterItemCallback) {
                    callback.suggestItemTappedCallback(item)
                }
            }
        } else if (item is SearchOrSuggestUiItem.SearchUiItem) {
            holder.rootView.setOnClickListener {
                for (callback in adapterItemCallback) {
                    callback.searchItemTappedCallback(item)
                }
            }
        }
    }

    fun addAdapterItemCallback(callback: AdapterItemCallback) {
        adapterItemCallback.add(callback)
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        // Example: a Latin title with a subtitle containing any character from U+0600 to U+06FF
        // gives RTL. Text with no such character gives LTR.
        return if (item.title.toString().containsArabic() || item.subtitle.toString().containsArabic()) {
            ViewType.VIEW_TYPE_RTL.ordinal
        } else {
            ViewType.VIEW_TYPE_LTR.ordinal
        }
    }
}
