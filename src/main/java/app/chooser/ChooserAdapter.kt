/*
 * Shows navigator chooser entries in a RecyclerView. It inflates one CHOOSER_ITEM row per entry
 * and gives the shared click callback to every holder, which passes the bound entry back when the
 * row is tapped.
 */
package app.chooser

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.inflateView
import app.navigator.LayoutRes
import app.navigator3.NavigatorChooserItem

class ChooserAdapter(
    private val items: MutableList<NavigatorChooserItem>,
    private val onClickCallback: (NavigatorChooserItem) -> Unit,
) : RecyclerView.Adapter<ChooserViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooserViewHolder {
        val itemView = parent.inflateView(LayoutRes.CHOOSER_ITEM)
        return ChooserViewHolder(itemView, onClickCallback)
    }

    override fun onBindViewHolder(holder: ChooserViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * Refills the list passed into the constructor and redraws every row, so the caller's list
     * object changes as well.
     */
    fun updateData(newData: List<NavigatorChooserItem>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }
}
