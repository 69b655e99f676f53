/*
 * Shows address search results in a RecyclerView, mixing address rows, text dividers and a
 * no-results placeholder. updateItems replaces the whole list and redraws. getItemViewType maps
 * each item class to an AddressItemType ordinal, onCreateViewHolder turns that ordinal back into a
 * holder, and onBindViewHolder fills the holder. The search string is read only when a row binds,
 * so setSearchString, which does not redraw, shows on rows bound after it, such as after the next
 * updateItems. Tapping an address row passes its item to clickListener.
 */
package ui.autocomplete

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.emptyString
import app.common.setDebouncedClickListener
import app.ui.binding8.CellBinding
import app.ui.binding8.CellItemBinding
import app.ui.binding8.TextBinding
import app.ui.resolveThemeColor
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.ui.cell.CellLayout
import address.model.AddressDivider as AddressDivider
import address.model.AddressItem as AddressItem
import address.model.AddressItemType
import address.model.AddressListItem
import address.model.NoResultsItem

internal class AddressAdapter(
    private val clickListener: (AddressItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept as state because highlightSearch reads it at bind time, not when the list is set.
     */
    private var searchString = String.emptyString()
    private var items = listOf<AddressListItem>()

    fun setSearchString(searchString: String) {
        this.searchString = searchString
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Any item that is neither NoResultsItem nor AddressDivider counts as an address, and
        // onBindViewHolder later casts it to AddressItem.
        return when (items[position]) {
            is NoResultsItem -> AddressItemType.NO_RESULTS.ordinal
            is AddressDivider -> AddressItemType.DIVIDER.ordinal
            else -> AddressItemType.ADDRESS.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType paired each holder type with its item class;
        // no-results holders have nothing to bind.
        when (holder) {
            is DividerViewHolder -> holder.bind(items[position] as AddressDivider)
            is AddressViewHolder -> holder.bind(items[position] as AddressItem)
            else -> Unit
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            AddressItemType.DIVIDER.ordinal -> {
                DividerViewHolder(
                    TextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            AddressItemType.ADDRESS.ordinal -> {
                AddressViewHolder(
                    CellItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> {
                NoResultsViewHolder(
                    CellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }

    fun updateItems(items: List<AddressListItem>) {
        this.items = items
        // Redraws every row, so the new list also picks up the current search highlight.
        notifyDataSetChanged()
    }

    inner class DividerViewHolder(private val binding: TextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AddressDivider) {
            binding.root.setText(item.text)
        }
    }

    inner class NoResultsViewHolder(binding: CellBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AddressViewHolder(private val binding: CellItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun CellLayout.bindContentDescription(item: AddressItem) = apply {
            // Title and subtitle are joined with no separator, then put into the cell label
            // together with the button modifier string.
            contentDescription = with(resources) {
                getString(
                    R.string.cda_common_cell_with_title,
                    item.title + item.subtitle,
                    getString(R.string.btn_modifier_button)
                )
            }
        }

        // Colours the first case-insensitive match of the search string in the title
        private fun AddressItem.highlightSearch(): Spannable {
            // For the title "Main Street" and the search "street", index is 5, so characters 5 up
            // to 11 are coloured.
            val index = title.indexOf(searchString, 0, true)
            return SpannableString(title).also { spannable ->
                if (index != -1) {
                    // The theme's link colour is resolved from the row's context on each bind.
                    val color = itemView.context.resolveThemeColor(android.R.attr.textColorLink)
                    spannable.setSpan(
                        ForegroundColorSpan(color), index, index + searchString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        /**
         * Every property is set on each bind, because recycled rows keep the previous item's
         * title, icon and listener.
         */
        fun bind(item: AddressItem) = with(binding.root) {
            bindContentDescription(item)
            setTitle(item.highlightSearch())
            setSubtitle(item.subtitle)
            if (item.isFavorite) {
                setStartIconResource(R.drawable.ic_ride_option_home_dark_24dp)
            } else {
                // Clears a home icon that a recycled row may still carry from a favourite.
                setStartIcon(null)
            }
            // The listener captures this item, so each rebind replaces it with the current row's
            // item.
            setDebouncedClickListener { clickListener(item) }
        }
    }
}
