/*
 * Shows review tags as chips in a RecyclerView and passes each tapped tag to the supplied
 * callback. setItems replaces the whole list and redraws every row. Each holder keeps the tag it
 * last bound, so a click reports the tag shown in that row.
 */
package app.driver.rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.core.common.view.ReviewChipView
import com.obsazo.taxi.rides.data.ReviewTagData

class ReviewTagAdapter(
    private val clickListener: (ReviewTagData) -> Unit
) : RecyclerView.Adapter<ReviewTagAdapter.ReviewTagViewHolder>() {

    private val items = mutableListOf<ReviewTagData>()

    /**
     * Stable ids come from each tag's id, so tags in one list need distinct ids.
     */
    init { setHasStableIds(true) }

    /**
     * The incoming list is copied into the adapter's own list, so later changes to the caller's
     * list are not shown. Every row is redrawn, with no per-item diff.
     */
    fun setItems(items: List<ReviewTagData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun onBindViewHolder(holder: ReviewTagViewHolder, position: Int) = holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewTagViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.review_tag_chip, parent, false)
        return ReviewTagViewHolder(view)
    }

    inner class ReviewTagViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * This is set in bind, which runs before the row is shown, so a click always finds a tag.
         */
        private lateinit var item: ReviewTagData

        private val chipView: ReviewChipView = itemView.findViewById(R.id.chip)

        init {
            // The listener is set once per holder and reads the current item at click time, so a
            // recycled holder reports its newest tag.
            itemView.setOnClickListener { onItemClicked(it) }
        }

        fun bind(item: ReviewTagData) {
            this.item = item

            with(chipView) {
                setError(item.error)
                setSelected(item.activated)
                setText(item.text)
            }
        }

        private fun onItemClicked(v: View) {
            clickListener(item)
        }
    }
}
