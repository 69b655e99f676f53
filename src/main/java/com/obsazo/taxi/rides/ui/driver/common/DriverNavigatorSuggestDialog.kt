/*
 * Shows a bottom sheet that offers navigator help with up to four choices, and sends the chosen
 * one to the host activity as a string result before closing. newInstance stores the params under
 * "ARG_PARAMS", and the params delegate reads them back lazily from that key, so both strings must
 * stay equal. The params decide whether the "later" link and the second button are visible. A
 * cancel attempt reports the same result as the first button.
 */
package com.obsazo.taxi.rides.ui.driver.common

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import app.common.argument
import app.common.sendActivityResult
import app.common.setDebouncedClickListener
import app.ui.binding8.BottomSheetThreeButtonBinding
import ui.dismiss.DismissReason
import app.cytevio.NavigatorSuggestDialogParams

class DriverNavigatorSuggestDialog : BaseBottomSheetDialogFragment() {

    companion object {

        internal fun newInstance(params: NavigatorSuggestDialogParams): DriverNavigatorSuggestDialog {
            return DriverNavigatorSuggestDialog()
                .apply {
                    arguments = bundleOf("ARG_PARAMS" to params)
                }
        }
    }

    //region Properties
    override val layoutRes: Int
        get() = R.layout.driver_navigator_suggest_dialog

    private val binding: BottomSheetThreeButtonBinding by ViewBindingDelegate(this, BottomSheetThreeButtonBinding::class)
    private val params: NavigatorSuggestDialogParams by argument("ARG_PARAMS")
    //endregion

    override fun onCancelAttempt(reason: DismissReason): Boolean {
        // A cancel that arrives through onCancelAttempt is reported as
        // RESULT_NAVIGATOR_SUGGEST_CANCEL before the base class decides the outcome, so the host
        // cannot tell it apart from a tap on the first button.
        sendActivityResult("RESULT_NAVIGATOR_SUGGEST_CANCEL")
        return super.onCancelAttempt(reason)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setTitle(params.title)
        binding.subtitleText.setText(params.subtitle)
        binding.titleText.isVisible = params.isLaterTextVisible

        // The titleText view is turned into a "later" link: its text is replaced with the _later
        // string, underlined by a span that runs from 0 to the full length.
        val span = SpannableString(getString(R.string._later))
        span.setSpan(UnderlineSpan(), 0, span.length, 0)
        binding.titleText.text = span
        // Each choice sends its result before calling dismiss(), so the host gets the choice ahead
        // of the dismissal.
        binding.titleText.setDebouncedClickListener {
            sendActivityResult("RESULT_NAVIGATOR_SUGGEST_LATER")
            dismiss()
        }
        binding.thirdButton.setDebouncedClickListener {
            sendActivityResult("RESULT_NAVIGATOR_SUGGEST_POSITIVE")
            dismiss()
        }
        binding.secondButton.isVisible = params.isNegativeButtonVisible
        binding.secondButton.setDebouncedClickListener {
            sendActivityResult("RESULT_NAVIGATOR_SUGGEST_NEGATIVE")
            dismiss()
        }
        binding.firstButton.setDebouncedClickListener {
            sendActivityResult("RESULT_NAVIGATOR_SUGGEST_CANCEL")
            dismiss()
        }
    }
}
