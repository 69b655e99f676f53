/*
 * Shows an autobid information bottom sheet built from AutobidInfoParams that newInstance stores
 * in the arguments bundle under ARG_PARAMS. The params property reads that bundle lazily, first in
 * onViewCreated. onViewCreated fills the two cell titles by substituting the params' eta and
 * rating into string resources and presets the switch from isAutobidEnabled. Each later switch
 * change is sent as a parent fragment result keyed by this class's name. The action button
 * dismisses the sheet.
 */
package com.obsazo.taxi.rides.city.passenger.autobid.ui

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import app.common.sendParentFragmentResult
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import app.res.LayoutIds
import app.result.StringRes
import app.ui.sheet.BottomSheetBinding
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import autobid.AutobidInfoParams

class AutobidInfoBottomSheet : BaseBottomSheetDialogFragment() {

    override val layoutRes = LayoutIds.layoutSheet

    companion object {

        fun newInstance(params: AutobidInfoParams) = AutobidInfoBottomSheet().apply {
            // The key must match the one params reads; otherwise params throws on first access.
            arguments = bundleOf("ARG_PARAMS" to params)
        }
    }

    private val binding by ViewBindingDelegate(this, BottomSheetBinding::class)

    // Read from the fragment arguments; fails when missing or of another type
    private val params: AutobidInfoParams by lazy {
        val value = requireArguments().get("ARG_PARAMS")
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"ARG_PARAMS\""
            )
        value as? AutobidInfoParams
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"ARG_PARAMS\" to ${AutobidInfoParams::class.java}"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setDebouncedClickListener(clickListener = ::dismissSheet)
        binding.switchCell.switchView.apply {
            // The checked state is set before the listener is attached, so the initial value is
            // not reported back as a toggle.
            isChecked = params.isAutobidEnabled
            setOnCheckedChangeListener(::onAutobidToggled)
        }

        // The placeholder is replaced with the value's string form, so an eta of 5 turns "{eta}"
        // into "5". A title without the placeholder stays unchanged.
        binding.firstCell.setTitle(
            getString(StringRes.autobidEtaTitle)
                .replace("{eta}", "${params.eta}")
        )
        binding.secondCell.setTitle(
            getString(StringRes.autobidRatingTitle)
                .replace("{rating}", "${params.rating}")
        )
        binding.switchCell.root.setVisibleOrGone(true)
    }

    private fun onAutobidToggled(button: CompoundButton, checked: Boolean) {
        // Fires on every change, carrying the new state under ARG_IS_AUTOBID_ENABLED.
        sendParentFragmentResult(
            AutobidInfoBottomSheet::class.java.name, "ARG_IS_AUTOBID_ENABLED" to checked
        )
    }

    private fun dismissSheet(view: View) {
        // This still dismisses if the host's state has already been saved, rather than failing.
        dismissAllowingStateLoss()
    }
}
