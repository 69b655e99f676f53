/*
 * Bottom sheet that shows a title and subtitle passed in at creation and closes when its status
 * view's button is pressed; the two texts travel through the fragment arguments so they survive
 * recreation.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.idpassport

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.common.argument
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import databinding.RegIdPassportHelpDialogBinding
import app.registration2.ItemLayouts

class RegIdPassportHelpDialog : BaseBottomSheetDialogFragment() {
    private val title: String by argument(TITLE)
    private val subtitle: String by argument(SUBTITLE)
    private val binding: RegIdPassportHelpDialogBinding by ViewBindingDelegate(this, RegIdPassportHelpDialogBinding::class)

    override val layoutRes: Int = ItemLayouts.regIdPassportHelpDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.status.apply {
            setTitle(this@RegIdPassportHelpDialog.title)
            setSubtitle(this@RegIdPassportHelpDialog.subtitle)
            setOnButtonClickListener {
                // Allows dismissing even after state has been saved, where a plain dismiss would
                // throw.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val TITLE = "ARG_TITLE"
        private const val SUBTITLE = "ARG_SUBTITLE"

        /**
         * The only way to pass the texts; a dialog built with the bare constructor has no
         * arguments under these keys for the delegates to read.
         */
        fun newInstance(title: String, subtitle: String) = RegIdPassportHelpDialog().apply {
            arguments = bundleOf(TITLE to title, SUBTITLE to subtitle)
        }
    }
}
