package feature.navigatorsettings.adapter

import androidx.recyclerview.widget.DiffUtil
import navigation.model.NavigationItem

/**
 * Rows are the same item when they stand for the same navigator setting (id); their contents are
 * the same when the data classes are equal.
 */
object SettingsDiffCallback : DiffUtil.ItemCallback<NavigationItem>() {

    override fun areItemsTheSame(oldItem: NavigationItem, newItem: NavigationItem): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NavigationItem, newItem: NavigationItem): Boolean =
        oldItem == newItem
}
