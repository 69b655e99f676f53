/*
 * Shows one theme mode row, styling its title as selected or regular, and reports a click on an
 * unselected row to the listener.
 */
package ui.theme

import androidx.recyclerview.widget.RecyclerView
import app.common.setDebouncedClickListener
import app.common.setTextAppearanceRes
import app.resources.AlertStyle
import android.view.View
import databinding.ThemeModeItemBinding
import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import theme.ThemeModeTypeUi as ThemeModeUi

class ThemeModeViewHolder(
    private val binding: ThemeModeItemBinding,
    private val changeThemeModeTypeListener: (ThemeModeType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in bind; a click arriving before the first bind would throw because the lateinit is
     * still unset.
     */
    private lateinit var item: ThemeModeUi

    init {
        itemView.setDebouncedClickListener(clickListener = ::onItemClick)
    }

    private fun onItemClick(view: View) {
        // Clicking the mode that is already selected does nothing, so the listener only sees real
        // changes.
        if (!item.isSelected) {
            changeThemeModeTypeListener.invoke(item.themeModeType)
        }
    }

    fun bind(item: ThemeModeUi) {
        this.item = item
        binding.title.run {
            setText(item.titleResId)
            setTextAppearanceRes(
                id = if (item.isSelected) AlertStyle.selected else AlertStyle.regular
            )
        }
    }
}
