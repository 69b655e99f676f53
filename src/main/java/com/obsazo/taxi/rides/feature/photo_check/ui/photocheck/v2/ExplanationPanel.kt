/*
 * Shows a bottom sheet built from ExplanationParams, with an image, a title, a text and a button,
 * and reports the button press as an activity result. newInstance stores the params in the
 * arguments, and the lazy params property reads and checks them. onViewCreated fills the views
 * from them. A click sends the params' type back and dismisses the sheet.
 */
package com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.v2

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.feature.photo_check.R
import com.obsazo.taxi.rides.feature.photo_check.databinding.FeaturePhotoCheckExplanationBinding
import app.common.sendActivityResult as setActivityResult
import infopanel.model.ExplanationParams
import app.ui.setOnDebouncedClickListener

/**
 * A bottom sheet with an image, a title, a text and a button; the button click is sent back as a result
 */
internal class ExplanationPanel : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(params: ExplanationParams): ExplanationPanel {
            return ExplanationPanel().apply {
                arguments = bundleOf("ARG_PARAMS" to params)
            }
        }
    }

    override val layoutRes = R.layout.feature_photo_check_explanation
    private val binding by ViewBindingDelegate(this, FeaturePhotoCheckExplanationBinding::class)
    /**
     * Read once, on first access. requireArguments throws if there are no arguments, a missing key
     * throws IllegalArgumentException, and a value of another type throws ClassCastException.
     */
    private val params by lazy {
        val argument = requireArguments().get("ARG_PARAMS")
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"ARG_PARAMS\""
            )
        argument as? ExplanationParams
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"ARG_PARAMS\" to ${ExplanationParams::class.java}"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            icon.setImageResource(params.imageResId)
            titleView.setText(params.titleResId)
            subtitleView.setText(params.requirementText)
            button.setText(params.buttonTextResId)
            button.setOnDebouncedClickListener(clickListener = ::onOkClicked)
        }
    }

    private fun onOkClicked(view: View) {
        // The same string is used as the result key and as the bundle key, and the value is
        // params.type, so the receiver can tell which explanation was confirmed.
        setActivityResult(
            "EXPLANATION_PANEL_RESULT_KEY_BUTTON",
            "EXPLANATION_PANEL_RESULT_KEY_BUTTON" to params.type
        )
        // Dismisses only after the result is sent, so the receiver gets it even though the sheet
        // closes.
        dismiss()
    }
}
