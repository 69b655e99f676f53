/*
 * Shows a bottom sheet that lists three driver notification modes, OFFLINE, ONLINE and AUTOBID,
 * and returns the mode the user taps. The caller passes the current mode through newInstance,
 * which stores it in the fragment arguments; selectionMode reads it back lazily. In onViewCreated,
 * bindItems first fills each row and marks the current mode with a check icon. bindClickListeners
 * then attaches listeners to the other rows. A tap sends the chosen mode through
 * sendActivityResult and closes the sheet.
 */
package com.obsazo.taxi.rides.feature.driver_notification_mode.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.feature.driver_notification_mode.R
import com.obsazo.taxi.rides.feature.driver_notification_mode.databinding.DriverNotificationModeDialogNotificationBinding
import com.obsazo.taxi.rides.feature.driver_notification_mode.databinding.DriverNotificationModeItemBinding as ItemRowBinding
import app.common.sendActivityResult
import app.common.setDebouncedClickListener
import app.common.setImageTintRes
import app.resources.AlertIcon
import app.resources.ColorIds
import app.result.StringRes
import com.obsazo.taxi.rides.core.common.base.BaseBottomSheetDialog
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate

/**
 * Dialog for selecting driver notification mode.
 *
 * Displays a list of available notification modes and allows the user
 * to choose one, sending the selected mode back as a result.
 */

class DriverNotificationModeDialog: BaseBottomSheetDialog() {

    companion object {

        /**
         * Bundle key shared by newInstance, which writes the mode, and selectionMode, which reads
         * it.
         */
        private const val ARG_SELECTION_MODE = "ARG_SELECTION_MODE"

        /**
         * Creates a new instance of [DriverNotificationModeDialog]
         * with an initially selected notification mode.
         */
        fun newInstance(selectedMode: String): DriverNotificationModeDialog {
            // Storing the mode in arguments rather than in a field lets it come back when the
            // framework recreates the fragment.
            return DriverNotificationModeDialog().apply {
                val args = bundleOf(
                    ARG_SELECTION_MODE to selectedMode
                )
                arguments = args
            }
        }
    }

    override val layoutRes: Int = R.layout.dialog

    private val binding by ViewBindingDelegate(this, DriverNotificationModeDialogNotificationBinding::class)

    /**
     * Read on first use during onViewCreated and cached after that; a missing argument or one that
     * is not a String throws, so the sheet cannot open without a valid mode.
     */
    private val selectionMode: String by lazy {
        val argument = requireArguments().get(ARG_SELECTION_MODE)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument " +
                        "with the key \"$ARG_SELECTION_MODE\""
            )
        argument as? String
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_SELECTION_MODE\" to ${String::class.java}"
            )
    }

    /**
     * Binds content and state to a single dialog item.
     */
    private fun bindItem(
        itemRowBinding: ItemRowBinding,
        icon: Int,
        iconTintColor: Int,
        headerText: Int,
        descriptionText: Int,
        isCheckVisible: Boolean,
    ) {
        // The icon, tint and texts are resource ids, so each row gets its look from resources
        // rather than from literal values.
        itemRowBinding.itemImageview.setImageResource(icon)
        itemRowBinding.itemImageview.setImageTintRes(iconTintColor)
        itemRowBinding.titleView.setText(headerText)
        itemRowBinding.subtitleView.setText(descriptionText)

        // GONE rather than INVISIBLE, so unselected rows take no space for the check mark.
        itemRowBinding.itemImageviewCheck.visibility = if (isCheckVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Populates dialog items with notification mode options
     * and marks the currently selected one.
     */
    private fun bindItems() {
        with(binding) {
            // Each row is marked by comparing selectionMode with its literal; a value such as
            // "unknown" matches no row, so no check is shown and all three rows stay clickable.
            bindItem(
                itemRowBinding = notificationIncludeOffline,
                icon = AlertIcon.OFFLINE,
                iconTintColor = ColorIds.OFFLINE,
                headerText = StringRes.OFFLINE_TITLE,
                descriptionText = StringRes.OFFLINE_DESCRIPTION,
                isCheckVisible = selectionMode == "OFFLINE"
            )

            bindItem(
                itemRowBinding = notificationIncludeOnline,
                icon = AlertIcon.ONLINE,
                iconTintColor = ColorIds.ONLINE,
                headerText = StringRes.ONLINE_TITLE,
                descriptionText = StringRes.ONLINE_DESCRIPTION,
                isCheckVisible = selectionMode == "ONLINE"
            )

            bindItem(
                itemRowBinding = notificationIncludeAutobid,
                icon = AlertIcon.AUTOBID,
                iconTintColor = ColorIds.AUTOBID,
                headerText = StringRes.AUTOBID_TITLE,
                descriptionText = StringRes.AUTOBID_DESCRIPTION,
                isCheckVisible = selectionMode == "AUTOBID"
            )
        }
    }

    /**
     * Sets up a click listener for a single dialog item.
     * The currently selected item gets no listener.
     */
    private fun setupItemClick(
        itemRowBinding: ItemRowBinding,
        isCheckVisible: Boolean,
        selectedMode: String
    ) {
        // The current mode's row gets no listener, so tapping it does nothing and the sheet stays
        // open.
        if(isCheckVisible) return

        itemRowBinding.root.setDebouncedClickListener {
            // The receiver must listen on this exact result key and read the mode under
            // "ARG_SELECTED_MODE", or the choice is lost.
            sendActivityResult(
                resultKey = "DriverNotificationModeDialog_RESULT_KEY_SELECTED_MODE",
                "ARG_SELECTED_MODE" to selectedMode
            )

            // Dismissing this way avoids an exception if the tap lands after the host state was
            // saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Binds click listeners to all notification mode items.
     */
    private fun bindClickListeners() {
        with(binding) {
            // These checks must match the ones in bindItems; if they drift apart, the checked row
            // could be clickable or an unchecked row dead.
            setupItemClick(
                itemRowBinding = notificationIncludeOffline,
                isCheckVisible = selectionMode == "OFFLINE",
                selectedMode = "OFFLINE"
            )

            setupItemClick(
                itemRowBinding = notificationIncludeOnline,
                isCheckVisible = selectionMode == "ONLINE",
                selectedMode = "ONLINE"
            )

            setupItemClick(
                itemRowBinding = notificationIncludeAutobid,
                isCheckVisible = selectionMode == "AUTOBID",
                selectedMode = "AUTOBID"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps need the inflated view behind binding, so they run here and not earlier in
        // the lifecycle.
        bindItems()
        bindClickListeners()
    }

}
