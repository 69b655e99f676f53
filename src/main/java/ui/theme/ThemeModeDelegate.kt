/*
 * Creates and binds the single row type for the theme mode list, handing the selection listener to
 * each new view holder.
 */
package ui.theme

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import databinding.ThemeModeItemBinding
import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import theme.ThemeModeTypeUi as ThemeModeUi

class ThemeModeDelegate(
    private val changeThemeModeTypeListener: (ThemeModeType) -> Unit
) : AdapterDelegate<List<ThemeModeUi>>() {

    /**
     * Every element already has the ThemeModeUi type, so this delegate claims all positions.
     */
    override fun isForViewType(items: List<ThemeModeUi>, position: Int): Boolean {
        return items[position] is ThemeModeUi
    }

    /**
     * Payloads are ignored, so even partial updates rebind the whole row.
     */
    override fun onBindViewHolder(
        items: List<ThemeModeUi>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ThemeModeViewHolder).bind(item = items[position])
    }

    /**
     * The row is inflated with attachToParent false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ThemeModeViewHolder(
            binding = ThemeModeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            changeThemeModeTypeListener = changeThemeModeTypeListener
        )
    }
}
