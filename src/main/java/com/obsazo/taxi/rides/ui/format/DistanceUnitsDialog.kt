/*
 * Shows a dialog for choosing between metric and imperial distance units, with the current choice
 * pre-checked from the string passed to newInstance. The choice goes back as "metric" or
 * "imperial" to whichever host implements Listener, and the dialog then closes. The pre-check is
 * applied before the radio group's listener is attached, so opening the dialog never reports a
 * selection by itself.
 */
package com.obsazo.taxi.rides.ui.format

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.databinding.DistanceUnitsDialogBinding
import app.common.setDebouncedClickListener

class DistanceUnitsDialog : DialogFragment() {

    interface Listener {
        fun onDistanceUnitSelected(distanceUnit: String)
    }

    private val binding by ViewBindingDelegate(this, DistanceUnitsDialogBinding::class)

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the activity; if neither implements Listener, a
        // selection only dismisses the dialog.
        listener = when {
            parentFragment is Listener -> parentFragment as Listener
            activity is Listener -> activity as Listener
            else -> null
        }
    }

    override fun onDetach() {
        // Dropping the host reference on detach keeps the dialog from holding a detached host.
        listener = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.distance_units_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Full width, with height wrapping the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the checked-change listener below is attached; otherwise restoring
        // the saved unit would report it and dismiss at once.
        restoreSelectedUnits()

        binding.distanceUnitsCancel.setDebouncedClickListener { dismiss() }

        // Any other checked id is ignored, so the dialog stays open.
        binding.distanceUnitsGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbkm -> notifyListenerAndDismiss("metric")
                R.id.rbmi -> notifyListenerAndDismiss("imperial")
            }
        }
    }

    private fun restoreSelectedUnits() {
        // A missing argument or an unknown value leaves both radio buttons unchecked.
        when (arguments?.getString(ARG_DISTANCE_UNITS)) {
            "metric" -> binding.rbkm.isChecked = true
            "imperial" -> binding.rbmi.isChecked = true
        }
    }

    private fun notifyListenerAndDismiss(distanceUnit: String) {
        listener?.onDistanceUnitSelected(distanceUnit)
        dismiss()
    }

    companion object {

        private const val ARG_DISTANCE_UNITS = "ARG_DISTANCE_UNITS"

        /**
         * The unit travels in the fragment arguments, so the pre-check also survives recreation of
         * the dialog.
         */
        fun newInstance(distanceUnits: String): DistanceUnitsDialog {
            val dialog = DistanceUnitsDialog()
            dialog.arguments = bundleOf(ARG_DISTANCE_UNITS to distanceUnits)
            return dialog
        }
    }
}
