/*
 * Shows a bottom sheet with a colored heading and body text taken from GradientInfoDialogParams.
 * newInstance packs the params into the fragment arguments, and onViewCreated reads them back
 * through a lazy property, fills the texts and color, and installs an insets listener that offsets
 * the sheet by the top system bar.
 */
package com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.payment.databinding.CommonGradientInfoDialogBinding
import app.pricing2.GradientInfoDialogParams
import app.ui.getColorCompat

class GradientInfoDialog: BaseBottomSheetDialogFragment() {

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * Keeping the params in arguments, not in fields, lets them survive when the system
         * recreates the fragment.
         */
        fun newInstance(params: GradientInfoDialogParams) = GradientInfoDialog().apply {
            arguments = bundleOf(ARG_PARAMS to params)
        }
    }

    override val layoutRes: Int get() = R.layout.common_gradient_info_dialog

    private val binding by ViewBindingDelegate(this, CommonGradientInfoDialogBinding::class)
    /**
     * Resolved on first use, so it must run after arguments are set; a missing entry throws
     * IllegalArgumentException and a value of another type throws ClassCastException.
     */
    private val params: GradientInfoDialogParams by lazy {
        val argument = requireArguments().get(ARG_PARAMS)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$ARG_PARAMS\"")
        argument as? GradientInfoDialogParams
            ?: throw ClassCastException("Can't cast an argument with the key \"$ARG_PARAMS\" to ${GradientInfoDialogParams::class.java}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindWithInsets()

        // The subtitle view gets params.title and the title view gets params.text; only the
        // subtitle is recolored.
        binding.subtitleText.text = params.title
        binding.titleText.text = params.text
        binding.subtitleText.setTextColor(requireContext().getColorCompat(params.titleColor))
    }

    private fun bindWithInsets() = binding.apply {
        // Offsets the sheet by the top system bar inset and consumes the insets
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.setExpandOffset(systemBarInsets.top)
            // Returning CONSUMED stops the insets from being dispatched on to the child views.
            WindowInsetsCompat.CONSUMED
        }
    }
}
