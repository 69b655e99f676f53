/*
 * An adapter delegate chosen purely by item type: for a position holding a ReviewItem it builds a
 * bare full-width TextView with no listeners, and binding copies the item's text into it.
 */
package app.ui.orders

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Draws the review rows among the extra items of the order-accepted list: each ReviewItem shows its
 * text.
 */
class ReviewAdapter : AdapterDelegate<MutableList<Any>>() {
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is ReviewItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; it keeps no
        // view references, which is why binding casts itemView back to TextView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * A null text shows an empty row. Payloads are ignored, so a partial rebind still resets the
     * whole text.
     */
    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder.itemView as TextView).text = (items[position] as ReviewItem).text
    }

    class ReviewItem(val text: String?)
}
