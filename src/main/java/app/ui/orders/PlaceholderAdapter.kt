package app.ui.orders

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Draws the row that stands at the end of the list when loading more items failed; the row only
 * tells the user to retry. OrderAcceptedAdapter appends at most one PlaceholderItem.
 */
class PlaceholderAdapter : AdapterDelegate<MutableList<Any>>() {
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is PlaceholderItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setText(R.string.retry)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // No op.
    }

    /**
     * A stateless marker: its type alone selects this delegate.
     */
    class PlaceholderItem
}
