/*
 * Tells DiffUtil how theme mode lists changed: rows with the same themeModeType count as the same
 * item, and full equality decides whether a row needs rebinding.
 */
package ui.theme

import androidx.recyclerview.widget.DiffUtil
import theme.ThemeModeTypeUi as ThemeModeUi

/**
 * Parameters are declared new-first, so callers pass them by name as ThemeModeAdapter does.
 */
class ThemeModeDiffCallback(
    private val newData: List<ThemeModeUi>,
    private val oldData: List<ThemeModeUi>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldData[oldItemPosition] == newData[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldData[oldItemPosition].themeModeType == newData[newItemPosition].themeModeType
    }

    override fun getNewListSize(): Int {
        return newData.size
    }

    override fun getOldListSize(): Int {
        return oldData.size
    }
}
