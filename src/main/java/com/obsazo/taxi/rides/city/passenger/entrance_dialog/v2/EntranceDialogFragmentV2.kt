/*
 * Shows an entrance input dialog and delivers the typed value to the parent fragment in two ways:
 * through EntranceDialogListener when the parent implements it, and as a fragment result under a
 * key chosen by the caller. Build the dialog with newInstance so the arguments bundle holds that
 * key. resultKey is read lazily from the bundle and throws when the key is missing or its value is
 * not a String.
 */
package com.obsazo.taxi.rides.city.passenger.entrance_dialog.v2

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.city.passenger.entrance_dialog.base.BaseEntranceDialogFragment
import com.obsazo.taxi.rides.city.passenger.entrance_dialog.databinding.FeatureEntranceDialogV2Binding
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import app.common.sendParentFragmentResult
import app.common.setDebouncedClickListener
import app.ids.views.ButtonIds
import app.ids.views.EntranceDialogListener

class EntranceDialogFragmentV2 : BaseEntranceDialogFragment() {
    override val layoutRes: Int = ButtonIds.primaryButtonId
    private val binding by ViewBindingDelegate(this, FeatureEntranceDialogV2Binding::class)
    /**
     * Read on first use. A missing key fails with IllegalArgumentException, and a value that is
     * not a String fails with ClassCastException.
     */
    private val resultKey: String by lazy(ArgumentLookup(this, "ARG_RESULT_KEY"))

    override val inputField: EditText
        get() = binding.entranceField

    /**
     * Both notifications fire on each submit, and the result bundle carries the text under
     * RESULT_VALUE.
     */
    override fun submitEntrance(entrance: String) {
        (parentFragment as? EntranceDialogListener)?.onEntranceSubmitted(entrance = entrance)
        sendParentFragmentResult(resultKey, "RESULT_VALUE" to entrance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnCloseClickListener {
            dismissAllowingStateLoss()
        }

        binding.doneButton.setDebouncedClickListener {
            submit()
        }
    }

    companion object {

        fun newInstance(entrance: String, required: Boolean, resultKey: String) =
            EntranceDialogFragmentV2().apply {
                arguments = bundleOf(
                    "ARG_ENTRANCE" to entrance,
                    "ARG_REQUIRED" to required,
                    "ARG_RESULT_KEY" to resultKey,
                )
            }
    }
}
