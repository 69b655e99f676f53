/*
 * Shows address search results in a RecyclerView as three row kinds: address rows, section
 * dividers and a static no-results row. The caller sets searchString and passes a full list to
 * updateItems. getItemViewType picks a SearchResultType ordinal for each item, onCreateViewHolder
 * inflates the matching binding for that ordinal, and onBindViewHolder fills the holder. Address
 * rows highlight the first case-insensitive match of searchString in the title and pass taps to
 * clickListener.
 */
package autocomplete

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.address4.AddressDivider
import app.address4.AddressItem
import app.address4.AddressListItem
import app.address4.AddressResult
import app.address4.SearchResultType
import app.common.empty
import app.common.setDebouncedClickListener
import app.resources.AlertIcon
import app.result.StringRes
import app.common.getThemeColor as themeColor
import app.ui.binding4.CellItemBinding
import app.ui.binding4.CellSectionBinding
import app.ui.binding4.TextItemBinding
import com.obsazo.taxi.rides.core.ui.cell.CellLayout

internal class AddressAdapter(
    private val clickListener: (AddressItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<AddressListItem> = emptyList()
    /**
     * Read only at bind time, so a change shows on rows bound afterwards, such as after the next
     * updateItems.
     */
    var searchString: String = String.empty()

    override fun getItemViewType(position: Int): Int {
        // The ordinals returned here must match the branches in onCreateViewHolder. Any item that
        // is neither AddressResult nor AddressDivider gets the address type and is later cast to
        // AddressItem.
        return when (val item = items[position]) {
            is AddressResult -> SearchResultType.NO_RESULTS.ordinal
            is AddressDivider -> SearchResultType.DIVIDER.ordinal
            else -> SearchResultType.ADDRESS.ordinal
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<AddressListItem>) {
        this.items = items
        // Rebinds every visible row, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // NoResultsViewHolder has nothing to bind and falls through. The casts depend on the type
        // chosen in getItemViewType.
        when (holder) {
            is DividerViewHolder -> holder.bindDivider(items[position] as AddressDivider)
            is AddressViewHolder -> holder.bindItem(items[position] as AddressItem)
        }
    }

    inner class AddressViewHolder(
        private val binding: CellSectionBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun highlightSearchText(text: String): Spannable {
            // Searches from the start, ignoring case, and only the first occurrence gets a span.
            // For example, the title Main Street with searchString street gives index 5 and
            // colours characters 5 to 10.
            val index = text.indexOf(searchString, 0, true)
            val spannableText: Spannable = SpannableString(text)
            if (index != -1) {
                spannableText.setSpan(
                    ForegroundColorSpan(itemView.context.themeColor(android.R.attr.textColorLink)),
                    index,
                    index + searchString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableText
        }

        private fun CellLayout.applyAccessibility(item: AddressItem): CellLayout {
            // Title and subtitle are joined with no separator and passed, together with the role
            // label, as format arguments.
            contentDescription = resources.getString(
                StringRes.ADDRESS_CONTENT_DESCRIPTION,
                item.title + item.subtitle,
                resources.getString(StringRes.ADDRESS_ROLE_LABEL),
            )
            return this
        }

        fun bindItem(item: AddressItem) {
            with(binding.root) {
                applyAccessibility(item)
                setTitle(highlightSearchText(item.title))
                setSubtitle(item.subtitle)
                if (item.isFavorite) {
                    setStartIconResource(AlertIcon.FAVORITE_ICON)
                } else {
                    // Clearing the icon is needed because holders are recycled; without it a
                    // non-favorite row could keep the favorite icon from an earlier item.
                    setStartIcon(null)
                }
                // Set on every bind so the listener captures the current item rather than one from
                // an earlier binding.
                setDebouncedClickListener { clickListener.invoke(item) }
            }
        }
    }

    inner class DividerViewHolder(private val binding: TextItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindDivider(item: AddressDivider) {
            binding.root.setText(item.text)
        }
    }

    /**
     * Static layout with no bind step, used for every view type other than DIVIDER and ADDRESS.
     */
    inner class NoResultsViewHolder(
        binding: CellItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            SearchResultType.DIVIDER.ordinal -> {
                DividerViewHolder(
                    TextItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            SearchResultType.ADDRESS.ordinal -> {
                AddressViewHolder(
                    CellSectionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                NoResultsViewHolder(
                    CellItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
}
