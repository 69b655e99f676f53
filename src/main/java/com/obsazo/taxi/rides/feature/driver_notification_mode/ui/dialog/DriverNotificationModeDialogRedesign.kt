/*
 * Shows a bottom sheet with two selectable cells, ONLINE and OFFLINE, and returns whichever cell
 * the user taps. The current mode comes from the fragment arguments under its own key and only
 * sets the initial radio state. In onViewCreated, applySelection sets the radios first, then
 * bindListeners wires the cells and the close button. A cell tap sends the mode as an activity
 * result and dismisses the sheet.
 */
package com.obsazo.taxi.rides.feature.driver_notification_mode.ui.dialog

import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.feature.driver_notification_mode.R
import com.obsazo.taxi.rides.feature.driver_notification_mode.databinding.DriverNotificationModeDialogNotificationRedesignBinding
import app.common.sendActivityResult
import app.common.setDebouncedClickListener
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.core.ui.cell.CellLayout

/**
 * Redesigned dialog for selecting driver notification mode.
 *
 * Displays available notification modes using updated UI components
 * and allows the user to choose one, returning the selected mode
 * as a result.
 */

class DriverNotificationModeDialogRedesign: BaseBottomSheetDialogFragment() {

    companion object {

        /**
         * Key selectionMode reads; it differs from the other dialog's key, so each dialog's
         * arguments must use its own.
         */
        private const val ARG_SELECTION_MODE_REDESIGN = "ARG_SELECTION_MODE_REDESIGN"
    }

    override val layoutRes: Int = R.layout.redesign

    private val binding by ViewBindingDelegate(this, DriverNotificationModeDialogNotificationRedesignBinding::class)

    /**
     * Evaluated on first access in applySelection; throws if the argument is absent or not a
     * String.
     */
    private val selectionMode: String by lazy {
        val argument = requireArguments().get(ARG_SELECTION_MODE_REDESIGN)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument " +
                        "with the key \"$ARG_SELECTION_MODE_REDESIGN\""
            )
        argument as? String
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_SELECTION_MODE_REDESIGN\" to ${String::class.java}"
            )
    }

    /**
     * Sets up a click listener for a selectable notification mode cell.
     */
    private fun bindCellClick(
        cell: CellLayout,
        selectedMode: String
    ) {
        // Every cell gets a listener, including the current one, so tapping the checked cell still
        // sends a result.
        cell.setDebouncedClickListener {
            // Result key and bundle key differ from the other dialog's, so a receiver must listen
            // for these strings specifically.
            sendActivityResult(
                resultKey = "DriverNotificationModeDialogRedesign_RESULT_KEY_SELECTED_MODE",
                "ARG_SELECTED_MODE_REDESIGN" to selectedMode
            )

            dismissAllowingStateLoss()
        }
    }

    /**
     * Binds click listeners to all dialog elements.
     */
    private fun bindListeners() {
        with(binding) {
            // Only ONLINE and OFFLINE are offered; no cell here returns AUTOBID.
            bindCellClick(
                cell = notificationCellOnline,
                selectedMode = "ONLINE"
            )

            bindCellClick(
                cell = notificationCellOffline,
                selectedMode = "OFFLINE"
            )

            // Closing sends no result, so the receiver sees no change.
            sheetRoot.setOnCloseClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Applies the initial visual state of selection
     * based on the provided selection mode argument.
     */
    private fun applySelection() {
        with(binding) {
            // radioOne stands for OFFLINE and radioTwo for ONLINE; any other value, e.g.
            // "AUTOBID", leaves both radios in their layout defaults.
            if (selectionMode == "OFFLINE") {
                radioOne.isChecked = true
                radioTwo.isChecked = false
            } else if (selectionMode == "ONLINE") {
                radioTwo.isChecked = true
                radioOne.isChecked = false
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Radios are set before listeners are attached; both rely on binding, which needs the
        // created view.
        applySelection()
        bindListeners()
    }

}
