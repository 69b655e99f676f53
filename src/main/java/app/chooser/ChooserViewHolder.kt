/*
 * Binds one navigator chooser entry to a row: the app icon and label are loaded through the system
 * PackageManager, a checkmark appears when the entry is saved, and a hint line appears only when
 * it is non-blank. The click listener is set once in init and reads boundItem, so a recycled
 * holder reports whichever entry was bound last.
 */
package app.chooser

import app.chooser.databinding.ChooserItemBinding
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import app.navigator3.NavigatorChooserItem

class ChooserViewHolder(
    itemView: View,
    private val onClickCallback: (NavigatorChooserItem) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    private val binding: ChooserItemBinding
    /**
     * Null until the first bind, so a tap before binding does nothing.
     */
    private var boundItem: NavigatorChooserItem? = null

    private val packageManager = itemView.context.packageManager

    init {
        binding = ChooserItemBinding.bind(itemView)

        itemView.setDebouncedClickListener {
            boundItem?.let(onClickCallback::invoke)
        }
    }

    fun bind(item: NavigatorChooserItem) {
        boundItem = item

        with(binding) {
            chooserItemImageview.setImageDrawable(item.appInfo.loadIcon(packageManager))
            chooserItemTextview.text = item.appInfo.loadLabel(packageManager)
            chooserItemImageviewCheckmark.setVisibleOrGone(item.isSaved)
            if (item.navigatorHint?.isNotBlank() == true) {
                chooserItemTextviewHint.setVisibleOrGone(true)
                chooserItemTextviewHint.text = item.navigatorHint
            } else {
                chooserItemTextviewHint.setVisibleOrGone(false)
            }
        }
    }
}
