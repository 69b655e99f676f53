/*
 * Shows a reorderable list of destination strings in a bottom sheet, with subclasses supplying the
 * adapter and RecyclerView. Drags and removals change the adapter and are reported to the action
 * listener. The list comes from saved state when there is one, otherwise from the fragment
 * arguments, and the current order is saved back under the same key.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.destination_list.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.SlideOutItemAnimator
import app.ui.reorder.ReorderableListAdapter
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.destination_list.DestinationListActionListener
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.destination_list.SwipeHelper
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment

abstract class BaseDestinationListDialogFragment : BaseBottomSheetDialogFragment() {

    abstract val adapter: ReorderableListAdapter

    abstract val recyclerView: RecyclerView

    /**
     * Falls back to an empty array when there are no arguments or no array under the key, so the
     * list starts empty instead of failing.
     */
    private val readDestinationArray: Array<String>
        get() = arguments?.getStringArray(KEY_ARG_DESTINATION_ARRAY) ?: emptyArray()

    // The listener is either the parent fragment or the hosting activity
    private val actionListener: DestinationListActionListener
        get() {
            // The parent fragment wins even when the activity also implements the listener; if
            // neither implements it, reading this property throws.
            when {
                parentFragment is DestinationListActionListener -> return parentFragment as DestinationListActionListener
                activity !is DestinationListActionListener -> throw IllegalStateException("parent not implemented listener")
            }

            return activity as DestinationListActionListener
        }

    private val swipeHelper = SwipeHelper(::onItemMoved)

    /**
     * Passed to SwipeHelper as the move callback; the adapter is updated before the listener hears
     * of the move.
     */
    private fun onItemMoved(fromPosition: Int, toPosition: Int) {
        adapter.moveItem(fromPosition, toPosition)
        actionListener.onDestinationMoved(fromPosition, toPosition)
    }

    internal fun onItemRemoved(position: Int) {
        // The size is read before removal, so removing the only remaining item (size 1) dismisses
        // the sheet after the listener and adapter are updated.
        val listSize = adapter.itemCount
        actionListener.onDestinationRemoved(position)
        adapter.removeItem(position)
        if (listSize == 1) {
            dismiss()
        }
    }

    internal fun onCancelClicked() {
        actionListener.onDestinationListCancelled()
    }

    internal fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        swipeHelper.startDrag(viewHolder)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current, possibly reordered list under the argument key so onViewCreated can
        // read either source the same way; each item is cast to String, so a non-String item would
        // throw here.
        outState.putStringArray(
            KEY_ARG_DESTINATION_ARRAY,
            adapter.currentList.map { it as String }.toTypedArray()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(recyclerView) {
            adapter = this@BaseDestinationListDialogFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = SlideOutItemAnimator()
            swipeHelper.attachToRecyclerView(this)
        }

        // Saved state wins over the arguments, so after recreation the user's reordering and
        // removals are kept instead of reverting to the initial list.
        val submitList = savedInstanceState?.getStringArray(KEY_ARG_DESTINATION_ARRAY) ?: readDestinationArray
        adapter.submitList(submitList.toList())
    }

    companion object {
        const val KEY_ARG_DESTINATION_ARRAY = "ARG_DESTINATION_ARRAY"
    }
}
