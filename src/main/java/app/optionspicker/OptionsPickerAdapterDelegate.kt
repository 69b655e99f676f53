/*
 * Renders a list of option items as rows built in code, with one delegate per item type, and
 * reports taps through the callbacks. The delegates manager asks each delegate whether an item
 * belongs to it and lets the first match create and bind the row. Views are recycled, so every
 * bind resets a row's text, state and listeners from the item now at that position. No tap edits
 * the list. The callbacks report the requested value, and the row shows it only once the caller
 * passes a new list to updateItems.
 */
package app.optionspicker

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.rides.options.BooleanOptionItem
import app.rides.options.NumberOptionItem
import app.rides.options.OptionItem
import app.rides.options.TextOptionItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The options picker's list: a switch for each boolean option, minus and plus buttons for each
 * number option (within its min and max), and a row for each text option that opens its comment
 * dialog. Each change goes out through the callbacks; the list shown is the one given to
 * updateItems.
 */
class OptionsPickerAdapterDelegate(
    onBooleanOptionClicked: (id: String, value: Boolean) -> Unit,
    onTextOptionClicked: (id: String) -> Unit,
    onNumberOptionChanged: (id: String, value: Int) -> Unit,
) : ListDelegationAdapter<List<OptionItem>>() {

    init {
        // The list is empty until updateItems is called; each delegate registered next handles the
        // rows of one item type.
        items = emptyList()
        delegatesManager
            .addDelegate(BooleanOptionDelegate(onBooleanOptionClicked))
            .addDelegate(NumberOptionDelegate(onNumberOptionChanged))
            .addDelegate(TextOptionDelegate(onTextOptionClicked))
    }

    fun updateItems(list: List<OptionItem>) {
        items = list
        // The whole list is rebound because old and new items are not compared. For example, a
        // number row shows its new value only after the caller hands a changed list back here.
        notifyDataSetChanged()
    }
}

/**
 * Every row is full width and as tall as its content.
 */
private fun ViewGroup.rowParams() =
    RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

private class BooleanOptionDelegate(
    private val onClicked: (String, Boolean) -> Unit
) : AdapterDelegate<List<OptionItem>>() {

    // Only a boolean item gets a switch row; other types fall to the next delegate.
    override fun isForViewType(items: List<OptionItem>, position: Int) = items[position] is BooleanOptionItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(SwitchCompat(parent.context).apply { layoutParams = parent.rowParams() }) {}

    override fun onBindViewHolder(items: List<OptionItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as BooleanOptionItem
        (holder.itemView as SwitchCompat).apply {
            // Set without a listener, so binding the row reports no click.
            setOnCheckedChangeListener(null)
            text = item.title
            isChecked = item.value
            // A new listener on each bind, so a recycled switch reports the id of the item bound
            // to it now, not of an earlier one.
            setOnCheckedChangeListener { _, isChecked -> onClicked(item.id, isChecked) }
        }
    }
}

private class NumberOptionDelegate(
    private val onChanged: (String, Int) -> Unit
) : AdapterDelegate<List<OptionItem>>() {

    private class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val title = TextView(row.context)
        val minus = Button(row.context).apply { text = "−" }
        val value = TextView(row.context).apply { gravity = Gravity.CENTER }
        val plus = Button(row.context).apply { text = "+" }

        init {
            row.gravity = Gravity.CENTER_VERTICAL
            // The title gets zero width and weight 1, so it fills whatever the minus, value and
            // plus views leave after taking their own width.
            row.addView(title, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            listOf(minus, value, plus).forEach { row.addView(it) }
        }
    }

    override fun isForViewType(items: List<OptionItem>, position: Int) = items[position] is NumberOptionItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(LinearLayout(parent.context).apply { layoutParams = parent.rowParams() })

    override fun onBindViewHolder(items: List<OptionItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as NumberOptionItem
        with(holder as Holder) {
            title.text = item.title
            value.text = item.value.toString()
            // Example: with min 0, max 3 and value 3, minus is enabled and plus disabled. A tap
            // therefore reports only 2 here, never 4, so the buttons keep requests within min..max
            // when the value starts in range.
            minus.isEnabled = item.value > item.min
            plus.isEnabled = item.value < item.max
            // The listeners capture this bind's item and report its value minus or plus one; the
            // next bind replaces them with ones for the current value.
            minus.setOnClickListener { onChanged(item.id, item.value - 1) }
            plus.setOnClickListener { onChanged(item.id, item.value + 1) }
        }
    }
}

private class TextOptionDelegate(
    private val onClicked: (String) -> Unit
) : AdapterDelegate<List<OptionItem>>() {

    override fun isForViewType(items: List<OptionItem>, position: Int) = items[position] is TextOptionItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = parent.rowParams() }) {}

    override fun onBindViewHolder(items: List<OptionItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as TextOptionItem
        (holder.itemView as TextView).apply {
            // An empty comment shows the option's hint.
            text = item.value
            hint = item.hint
            // The tap reports only the option's id; a changed text appears here only when a new
            // list comes through updateItems.
            setOnClickListener { onClicked(item.id) }
        }
    }
}
