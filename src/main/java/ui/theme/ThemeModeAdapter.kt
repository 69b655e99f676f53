/*
 * Lists theme mode choices in a RecyclerView through a single delegate and animates changes by
 * diffing the previous list against each new one.
 */
package ui.theme

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import theme.ThemeModeTypeUi as ThemeModeUi

class ThemeModeAdapter(
    changeThemeModeTypeListener: (ThemeModeType) -> Unit
) : ListDelegationAdapter<List<ThemeModeUi>>() {

    init {
        items = emptyList<ThemeModeUi>()
        delegatesManager.addDelegate(
            ThemeModeDelegate(
                changeThemeModeTypeListener = changeThemeModeTypeListener
            )
        )
    }

    private fun applyDiff(oldData: List<ThemeModeUi>) {
        val diffCallback = ThemeModeDiffCallback(
            oldData = oldData,
            newData = items as List<ThemeModeUi>
        )
        // Move detection is off, so reordered entries are shown as removals plus insertions.
        DiffUtil.calculateDiff(diffCallback, false).dispatchUpdatesTo(this)
    }

    /**
     * The old list is captured before items is replaced because applyDiff reads the new list back
     * from items.
     */
    fun updateItems(list: List<ThemeModeUi>) {
        val oldItems = items as List<ThemeModeUi>
        items = list
        applyDiff(oldData = oldItems)
    }
}
