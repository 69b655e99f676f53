/*
 * Shows a list of app sectors in a RecyclerView and reports taps through the constructor's
 * callback. setItems replaces the whole list and redraws every row. setSupportBadge stores a count
 * and redraws only the row whose sector name is "support". Every row uses the same layout and
 * holder. The separate view type for "support" keeps its holders, which are the only ones that set
 * the badge, from being recycled into other rows.
 */
package app.di.factory

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.loadImageWithCallback
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import app.theme.isNightMode
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData

class SectorAdapter(private val clickListener: (AppSectorData) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter-owned list; setItems copies entries in, so later changes to the caller's list do not
     * reach it.
     */
    private val items: MutableList<AppSectorItem> = mutableListOf()
    private val sectorViewType = 1
    private val supportViewType = 2

    // Badge counter shown on the "support" sector
    private var selectedPosition: Int = 0

    fun setItems(items: List<AppSectorItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Calls with any other type are ignored. Example: setSupportBadge(3, "support") with "support"
     * at index 2 redraws row 2 with badge "3". If no such row exists, the count is still stored
     * and appears on the next setItems.
     */
    fun setSupportBadge(badgeCount: Int, type: String) {
        if (type == "support") {
            selectedPosition = badgeCount
            val index = indexOfSector(type)
            if (index >= 0) notifyItemChanged(index)
        }
    }

    /**
     * Returns -1 when no sector has that name, and the first match when several do.
     */
    private fun indexOfSector(name: String): Int =
        items.indexOfFirst { it.sector.name == name }

    /**
     * viewType is not used here; both view types inflate item_app_sector into a SectorViewHolder.
     */
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SectorViewHolder(
            LayoutInflater.from(container.context).inflate(
                R.layout.item_app_sector,
                container,
                false
            )
        )

    override fun getItemCount(): Int =
        items.size

    override fun getItemViewType(position: Int): Int = when (items[position].sector.name) {
        "support" -> supportViewType
        else -> sectorViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SectorViewHolder).bind(items[position])
    }

    private inner class SectorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val iconView: ImageView = view.findViewById(R.id.icon)
        private val titleView: TextView = view.findViewById(R.id.title)
        private val badgeView: TextView = view.findViewById(R.id.badgeTv)
        private val defaultTitleColors = titleView.textColors
        /**
         * Read once when the holder is created, not on each bind.
         */
        private val isDarkTheme = view.context.isNightMode()
        /**
         * Reassigned on every bind, so a tap reports the sector this holder showed last.
         */
        private lateinit var sector: AppSectorData

        init {
            view.setDebouncedClickListener {
                clickListener.invoke(sector)
            }
        }

        fun bind(item: AppSectorItem) {
            sector = item.sector

            val titleColor: String?
            val icon: String?
            val iconColor: String?
            if (isDarkTheme) {
                titleColor = sector.darkTheme?.titleColor
                // With no darkTheme block, icon becomes an empty string and both colours stay
                // null, so no tint and the default text colour are used.
                icon = sector.darkTheme?.icon ?: ""
                iconColor = sector.darkTheme?.iconColor
            } else {
                // Light theme reads the top-level fields, and any of them may be null.
                titleColor = sector.titleColor
                icon = sector.icon
                iconColor = sector.iconColor
            }

            // Both branches are needed because holders are reused; without the reset, a recycled
            // row would keep an earlier highlight.
            if (item.selected) {
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.selectedContentBackground
                    )
                )
            } else {
                itemView.background = null
            }
            titleView.text = sector.title

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
            // else branch restores the colours the layout started with.
            if (titleColor != null) {
                titleView.setTextColor(Color.parseColor(titleColor))
            } else {
                titleView.setTextColor(defaultTitleColors)
            }
            // Only support-type rows touch the badge. A count of 0 or below hides it.
            if (getItemViewType(bindingAdapterPosition) == supportViewType) {
                if (selectedPosition > 0) {
                    badgeView.setVisibleOrGone(true)
                    badgeView.text = selectedPosition.toString()
                } else {
                    badgeView.setVisibleOrGone(false)
                }
            }
            iconView.loadImageWithCallback(icon)

            // clearColorFilter removes a tint left from an earlier binding of this holder.
            if (iconColor != null) {
                iconView.setColorFilter(Color.parseColor(iconColor))
            } else {
                iconView.clearColorFilter()
            }
        }
    }
}
