/*
 * Binds a switch row of the settings list, where tapping the row toggles the switch. Only
 * user-driven changes reach the bound item's callback, because bind sets the state while the
 * switch's tag is 0.
 */
package feature.navigatorsettings.adapter

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.core.ui.cell.CellLayout
import navigation.model.NavigationItem
import navigator2.R

class SwitchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var item: NavigationItem.Switcher? = null

    private val switchView: SwitchCompat = itemView.findViewById(R.id.switch_view)

    init {
        // Toggling fires the checked listener below, so a row tap takes the same path as tapping
        // the switch itself.
        itemView.setOnClickListener { onRootClick() }
        switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }
    }

    private fun onRootClick() {
        switchView.toggle()
    }

    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The tag is null until the first bind, so changes made before it are not forwarded
        // either.
        if (buttonView.tag == 1) {
            item?.onCheckedChangeListener?.invoke(isChecked)
        }
    }

    // Tag 0 marks a programmatic change so the listener is not notified
    private fun setCheckedSilently(isChecked: Boolean) {
        switchView.tag = 0
        switchView.isChecked = isChecked
        switchView.tag = 1
    }

    fun bind(item: NavigationItem.Switcher) {
        this.item = item
        // Only the row is enabled or disabled here, not the switch itself.
        itemView.isEnabled = item.isEnabled
        (itemView as? CellLayout)?.setTitle(item.titleResId)
        if (item.subtitleResId != 0) {
            (itemView as? CellLayout)?.setSubtitle(item.subtitleResId)
        }
        setCheckedSilently(item.isChecked)
    }

    companion object

}
