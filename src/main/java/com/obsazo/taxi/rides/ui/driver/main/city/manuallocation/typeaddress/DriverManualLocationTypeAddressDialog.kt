/*
 * Shows a plain input dialog whose hint comes from its arguments and sends the typed address to
 * the parent fragment on OK, while Cancel sends nothing.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.typeaddress

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.common.sendParentFragmentResult

/**
 * Lets the driver type the address by hand. The trimmed text goes to the parent under
 * RESUL_SET_ADDRESS, the key the map screen listens for.
 */
class DriverManualLocationTypeAddressDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when the dialog has no arguments, so it must be created through
        // newInstance, which sets the hint.
        val input = EditText(requireContext()).apply { hint = requireArguments().getString(ARG_HINT) }
        // OK sends a result even for an empty field: "  Main St 5 " arrives as "Main St 5", and a
        // field of only spaces arrives as an empty string. The bundle key is the same as the
        // request key.
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                sendParentFragmentResult(RESUL_SET_ADDRESS, RESUL_SET_ADDRESS to input.text.toString().trim())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_HINT = "ARG_HINT"
        private const val RESUL_SET_ADDRESS = "RESUL_SET_ADDRESS"

        fun newInstance(hint: String) = DriverManualLocationTypeAddressDialog().apply {
            arguments = bundleOf(ARG_HINT to hint)
        }
    }
}
