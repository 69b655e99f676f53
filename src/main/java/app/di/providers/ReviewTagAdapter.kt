/*
 * RecyclerView adapter that shows review tags as chips and keeps each tag's activated and error
 * flags on the tag objects themselves. Binding reads those flags and attaches a click handler. A
 * click toggles the tag, clears errors or redraws the row, and then pushes whether any tag is
 * selected through selectionSubject. replaceTags swaps in a new set with all flags reset.
 */
package app.di.providers

import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.view.ReviewChipView
import com.obsazo.taxi.rides.data.ReviewTagData
import java.util.ArrayList
import io.reactivex.rxjava3.core.Observable

class ReviewTagAdapter(private val tags: ArrayList<ReviewTagData>) :
    RecyclerView.Adapter<ReviewTagAdapter.TagViewHolder>() {

    /**
     * Starts at false and replays the latest value, so a late subscriber still learns the current
     * selection state.
     */
    private val selectionSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    init {
        // Item ids come from each tag's id, so those ids need to be unique within the list.
        setHasStableIds(true)
    }

    fun getSelectionObservable(): Observable<Boolean> = selectionSubject

    override fun getItemCount(): Int = tags.size

    override fun getItemId(position: Int): Long = tags[position].id.toLong()

    /**
     * Ids are returned in list order, not in click order.
     */
    fun getSelectedIds(): List<Long> = tags.filter { it.activated }.map { it.id.toLong() }

    fun hasSelection(): Boolean = tags.any { it.activated }

    /**
     * Sets the error flag on every tag. Each row is then redrawn from the flag when it is bound.
     */
    fun markAllWithErrors() {
        tags.forEachIndexed { index, tag ->
            notifyItemChanged(index)
            tag.error = true
        }
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) = bindTag(holder, position)

    private fun bindTag(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        // The listener captures this tag and position. Each rebind replaces it, so it follows the
        // current list contents.
        holder.chipView.setOnClickListener { onTagClicked(tag, this, position, it) }
        holder.chipView.apply {
            setError(tag.error)
            isSelected = tag.activated
            setText(tag.text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_review_chip, parent, false)

        return TagViewHolder(view)
    }

    fun replaceTags(newItems: List<ReviewTagData>) {
        // The list passed to the constructor is cleared and refilled in place, not replaced.
        tags.clear()
        newItems.forEach {
            it.apply {
                // The incoming objects are mutated, so their previous activated or error state is
                // lost.
                activated = false
                error = false
            }
            tags.add(it)
        }
        notifyDataSetChanged()
        // After a reset no tag is active, so listeners are told there is no selection.
        selectionSubject.onNext(false)
    }

    private fun clearErrors() {
        tags.forEachIndexed { index, tag ->
            notifyItemChanged(index)
            tag.error = false
        }
    }

    companion object {
        private fun onTagClicked(tag: ReviewTagData, adapter: ReviewTagAdapter, position: Int, view: View) {
            tag.apply {
                activated = !activated
            }
            // Tapping any tag that has an error clears errors on all tags and redraws every row.
            // Otherwise only the tapped row is redrawn.
            if (tag.error) {
                adapter.clearErrors()
            } else {
                adapter.notifyItemChanged(position)
            }
            // Emits after every click, even when the value has not changed, for example when one
            // tag of two selected is toggled off.
            adapter.selectionSubject.onNext(adapter.hasSelection())
        }
    }

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val chipView: ReviewChipView = view.findViewById(R.id.chipView)
    }
}
