/*
 * Shows a bottom-sheet list of order classes from the arguments bundle, lets the user tick them,
 * and reports the ticked ids to a parent fragment or activity. create() packs the panel data and
 * the preselected ids into the arguments, and the getters read them back on each access. onCreate
 * turns those into a per-row checked list, and onViewCreated binds the text, buttons and recycler.
 * Each toggle flips one row, tells the adapter, and rechecks whether Done is enabled. Done maps
 * the checked rows back to class ids before dismissing.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.order_type_classes

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.intDpToPx
import app.common.setDebouncedClickListener
import app.common.setTextAndVisibility
import app.order.OrderTypeClass
import app.order.OrderTypeClassesPanel
import app.screens.LayoutIds
import databinding.OrderFormDialogOrderTypeClassesBinding
import app.ui.selection.SelectableListAdapter

import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment

class ClassesDialogFragment : BaseBottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(this, OrderFormDialogOrderTypeClassesBinding::class)

    override val layoutRes = LayoutIds.orderFormDialogOrderTypeClasses

    /**
     * Each getter reads the arguments again on every access; a missing bundle or key yields an
     * empty string or list, or false for the flag.
     */
    private val title: String
        get() = arguments?.getString(ARG_TITLE).orEmpty()
    private val description: String
        get() = arguments?.getString(ARG_DESCRIPTION).orEmpty()
    private val isRequired: Boolean
        get() = arguments?.getBoolean(ARG_REQUIRED) ?: false
    private val classes: List<OrderTypeClass>
        get() = arguments?.getParcelableArrayList<OrderTypeClass>(ARG_CLASSES).orEmpty()
    private val selectedClassIds: List<Int>
        get() = arguments?.getIntegerArrayList(ARG_SELECTED_CLASSES_IDS).orEmpty()

    private val adapter: SelectableListAdapter by lazy { createAdapter() }
    /**
     * Parallel to classes by index: the adapter's toggle index and the filterIndexed in
     * onDoneClicked both depend on the two lists staying the same length and order.
     */
    private val checkedStates = mutableListOf<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing first keeps the list exactly as long as classes even if it already held
        // entries; states are rebuilt from the argument ids, not from savedInstanceState.
        checkedStates.clear()
        checkedStates.addAll(classes.map(::isClassChecked))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            classesTextviewTitle.setTextAndVisibility(title)
            classesTextviewDescription.setTextAndVisibility(description)
            // Sets the initial Done state before any toggle, e.g. a required panel with no
            // preselected ids starts with Done disabled.
            updateDoneButton()
            classesButtonDone.setDebouncedClickListener { onDoneClicked(it) }
            classesButtonClose.setDebouncedClickListener { onCloseClicked(it) }
            recycler.run {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context)
                this.adapter = this@ClassesDialogFragment.adapter
                addItemDecoration(
                    SpacingDecoration(
                        topSpacing = resources.intDpToPx(16),
                        bottomSpacing = resources.intDpToPx(DEFAULT_SPACING)
                    )
                )
            }
            // Items and their initial checks go in together and in the same order, which keeps
            // adapter positions equal to checkedStates indices.
            adapter.setItems(classes, checkedStates)
        }
    }

    private fun isClassChecked(orderClass: OrderTypeClass) = selectedClassIds.contains(
        orderClass.id
    )

    private fun createAdapter() = SelectableListAdapter(::onClassToggled)

    private fun onClassToggled(index: Int) {
        // The local list is the source of truth; the adapter is only told the new value after it
        // is flipped here.
        checkedStates[index] = !checkedStates[index]
        adapter.setSelected(index, checkedStates[index])
        updateDoneButton()
    }

    private fun updateDoneButton() {
        binding.classesButtonDone.isEnabled = when (isRequired) {
            false -> true
            // With states [false, true] Done is enabled; with all false, or with no classes at
            // all, any() is false and Done stays disabled.
            true -> checkedStates.any(true::equals)
        }
    }

    private fun onDoneClicked(it: View) {
        // Example: ids [3, 7, 9] with states [true, false, true] give [3, 9].
        val selectedClassesIds = classes.filterIndexed { index, _ -> checkedStates[index] }.map { it.id }
        listener.onClassesSelected(selectedClassesIds)
        // Allowing state loss lets the dismissal go through even if the fragment's state was
        // already saved.
        dismissAllowingStateLoss()
    }

    private fun onCloseClicked(it: View) {
        dismissAllowingStateLoss()
    }

    // Adds space above the first item and below every item
    class SpacingDecoration(
        private val topSpacing: Int,
        private val bottomSpacing: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the row at adapter position 0 gets top space; any other position, including -1
            // for a view with no position, gets bottom space only.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = topSpacing
            }
            outRect.bottom = bottomSpacing

        }
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"
        private const val ARG_REQUIRED = "ARG_REQUIRED"
        private const val ARG_CLASSES = "ARG_CLASSES"
        private const val ARG_SELECTED_CLASSES_IDS = "ARG_SELECTED_CLASSES_IDS"

        private const val DEFAULT_SPACING = 8

        fun create(
            classesPanel: OrderTypeClassesPanel,
            selectedClassesIds: List<Int>,
        ) = ClassesDialogFragment().apply {
            // Values go into arguments so the getters above see them again after the fragment is
            // recreated.
            arguments = Bundle().apply {
                putString(ARG_TITLE, classesPanel.title)
                putString(ARG_DESCRIPTION, classesPanel.description)
                putBoolean(ARG_REQUIRED, classesPanel.required)
                putParcelableArrayList(ARG_CLASSES, ArrayList(classesPanel.classes))
                putIntegerArrayList(ARG_SELECTED_CLASSES_IDS, ArrayList(selectedClassesIds))
            }
        }
    }

    private val listener: Listener
        get() = when {
            parentFragment is ClassesDialogFragment.Listener -> parentFragment as ClassesDialogFragment.Listener
            activity is ClassesDialogFragment.Listener -> activity as ClassesDialogFragment.Listener
            else -> throw IllegalAccessException("Listener is not implemented")
        }

    interface Listener {
        fun onClassesSelected(selectedClassesIds: List<Int>)
    }



}
