/*
 * A destination-list dialog that supplies its RecyclerView, adapter and layout to
 * BaseDestinationListDialogFragment. newInstance puts the destinations, as a String array, and a
 * show-add-button flag into the arguments. onViewCreated reads the flag and configures the
 * header's end button only when it is true. The back action dismisses the dialog, and the end
 * button calls onCancelClicked and then dismisses.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.destination_list

import adapters.DestinationListAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.city.passenger.order_form.databinding.PassengerFormDialogDestinationListBinding
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.destination_list.base.BaseDestinationListDialogFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import app.screens.LayoutIds
import app.resources.AlertIcon
import app.resources.ColorIds
import app.result.StringRes

class DestinationListDialogFragment : BaseDestinationListDialogFragment() {

    private val binding: PassengerFormDialogDestinationListBinding by ViewBindingDelegate(this, PassengerFormDialogDestinationListBinding::class)

    // Required Boolean argument; fails fast when it is missing or of another type.
    private val showAddButton: Boolean by lazy {
        requireArguments().get("ARG_SHOW_ADD_BUTTON")
            .let {
                if (it == null) {
                    throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_SHOW_ADD_BUTTON\"")
                } else if (it !is Boolean) {
                    throw ClassCastException("Can't cast an argument with the key \"ARG_SHOW_ADD_BUTTON\" to ${Boolean::class.javaObjectType}")
                } else {
                    it
                }
            }
    }

    private val layoutResId = LayoutIds.dialogDestinationList

    /**
     * Reads binding.list on every access, so the base class gets the list from the current view.
     */
    override val recyclerView: RecyclerView
        get() = binding.list

    /**
     * Built once with the fragment. Its removal and drag callbacks are method references bound to
     * this fragment's onItemRemoved and startDrag.
     */
    private val listAdapter = DestinationListAdapter(
        this::onItemRemoved,
        this::startDrag
    )

    override val adapter: DestinationListAdapter
        get() = listAdapter

    override val layoutRes: Int get() = layoutResId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnBackClickListener(::onBackClick)
        // When the flag is false, the end button is left with whatever setup the layout gives it.
        if (showAddButton) setupAddButton()
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun setupAddButton() {
        with(binding.root) {
            setEndButtonIconRes(AlertIcon.endButtonIcon)
            setEndButtonIconTint(ContextCompat.getColorStateList(context, ColorIds.iconTint))
            setEndButtonContentDescription(getString(StringRes.endButtonDescription))
            setOnEndButtonClickListener(::onEndButtonClick)
        }
    }

    /**
     * onCancelClicked runs before dismiss, so it executes while the dialog is still showing.
     */
    private fun onEndButtonClick(view: View) {
        onCancelClicked()
        dismiss()
    }

    companion object {

        fun newInstance(
            destinationList: List<String>,
            showAddButton: Boolean,
        ): DestinationListDialogFragment {
            return DestinationListDialogFragment().apply {
                // The list is stored as an array; for example, listOf("A", "B") becomes
                // arrayOf("A", "B"). The flag is stored as a Boolean, which passes the type check
                // in showAddButton.
                arguments = bundleOf(
                    "ARG_DESTINATION_ARRAY" to destinationList.toTypedArray(),
                    "ARG_SHOW_ADD_BUTTON" to showAddButton,
                )
            }
        }
    }
}
