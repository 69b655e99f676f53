/*
 * Shows the navigation settings list, picking a switch row or a navigation row for each item.
 * ListAdapter diffs submitted lists with SettingsDiffCallback.
 */
package feature.navigatorsettings.adapter

import app.common.inflateView
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import navigation.model.NavigationItem
import navigator2.R

class SettingsAdapter : ListAdapter<NavigationItem, RecyclerView.ViewHolder>(SettingsDiffCallback) {

    /**
     * The when has no else branch, so every NavigationItem subtype must map to a view type here.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is NavigationItem.Switcher -> TYPE_SWITCH
            is NavigationItem.Navigation -> TYPE_NAVIGATION
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on onCreateViewHolder having built the holder that matches this
        // position's item type.
        when(holder) {
            is SwitchItemViewHolder -> {
                holder.bind(getItem(position) as NavigationItem.Switcher)
            }
            is NavigationItemViewHolder -> {
                holder.bind(getItem(position) as NavigationItem.Navigation)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SWITCH -> {
                SwitchItemViewHolder(parent.inflateView(R.layout.item_settings_switch))
            }
            TYPE_NAVIGATION -> {
                NavigationItemViewHolder(parent.inflateView(R.layout.item_settings_navigation))
            }
            else -> {
                // Any view type not produced by getItemViewType ends here with an exception.
                throw ClassCastException(EXCEPTION_VIEW_TYPE)
            }
        }
    }

    companion object {
        /**
         * These ids only need to be distinct, and getItemViewType and onCreateViewHolder must
         * agree on them.
         */
        private const val TYPE_SWITCH = 1
        private const val TYPE_NAVIGATION = 2

        private const val EXCEPTION_VIEW_TYPE = "WTF. Нет необходимого viewType"
    }

}
