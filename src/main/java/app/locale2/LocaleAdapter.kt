/*
 * Shows locale items in a RecyclerView, with each row giving the native name above the English
 * name and a different title style for the selected row. Rows are matched by locale string and
 * compared by full equality, so a new list redraws only the rows whose data changed. A click on a
 * row is passed to the callback given to the constructor.
 */
package app.locale2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.setDebouncedClickListener
import app.common.setTextAppearanceRes
import app.locale.LocaleItem

internal class LocaleAdapter(
    private val localeClickListener: (LocaleItem) -> Unit,
) : ListAdapter<LocaleItem, LocaleAdapter.LocaleViewHolder>(LocaleDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocaleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_locale, parent, false)

        return LocaleViewHolder(view)
    }

    override fun onBindViewHolder(holder: LocaleViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
    }

    class LocaleDiffCallback : DiffUtil.ItemCallback<LocaleItem>() {
        override fun areItemsTheSame(oldItem: LocaleItem, newItem: LocaleItem): Boolean {
            return oldItem.localeString == newItem.localeString
        }

        override fun areContentsTheSame(oldItem: LocaleItem, newItem: LocaleItem): Boolean {
            return oldItem == newItem
        }
    }

    internal inner class LocaleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.item_locale_name)
        private val subtitleView = itemView.findViewById<TextView>(R.id.item_locale_eng_name)

        /**
         * The click listener is set once in init and reads this field, so it always reports the
         * item bound last. RecyclerView binds a row before it shows it, so the field is set before
         * any click can happen.
         */
        private lateinit var item: LocaleItem

        init {
            itemView.setDebouncedClickListener {
                localeClickListener(item)
            }
        }

        fun bind(item: LocaleItem) {
            this.item = item

            titleView.text = item.nativeName
            subtitleView.text = item.engName

            if (item.isSelected) {
                titleView.setTextAppearanceRes(R.style.TextAppearance_DriverTaxi_BigBody)
            } else {
                titleView.setTextAppearanceRes(R.style.TextAppearance_DriverTaxi_BigBody_Flex)
            }
        }
    }
}
