/*
 * Bottom-sheet dialog that collects a star rating and returns it through sendActivityResult under
 * ON_SEND_RESULT_KEY, with the rating as an Int under ARG_OPERATOR_RATE. While the user picks, the
 * rating bar listener switches the view switcher between its cancel and clear children. Send posts
 * the result first and then dismisses.
 */
package com.obsazo.taxi.rides.feature.support_chat.webim.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.common.sendActivityResult
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.feature.support_chat.R
import com.obsazo.taxi.rides.feature.support_chat.databinding.FeaturesChatRateOperatorDialogBinding

class ChatRateOperatorDialogFragment: BaseBottomSheetDialogFragment() {

    override val layoutRes: Int = R.layout.features_chat_rate_operator_dialog

    private val binding: FeaturesChatRateOperatorDialogBinding by ViewBindingDelegate(this, FeaturesChatRateOperatorDialogBinding::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps cannot close the sheet, so it closes only through the cancel
        // or send buttons.
        isCancelable = false

        binding.apply {
            // The float rating is truncated, so 0.5 gives 0 and shows child 0 (cancel), while 2.5
            // gives 2 and shows child 1 (clear).
            ratingBar.setOnRatingBarChangeListener { _, i, _ ->
                if (i.toInt() == EMPTY_RATING) vSwitcher.displayedChild = RATE_ACTION_CANCEL
                else vSwitcher.displayedChild = RATE_ACTION_CLEAR
            }
            btnCancel.setOnClickListener { dismiss() }
            // The rating is truncated here too, so 3.5 stars is sent as 3.
            btnSend.setOnClickListener { sendActivityResult(
                resultKey = ON_SEND_RESULT_KEY,
                ARG_OPERATOR_RATE to ratingBar.rating.toInt()
            ) ; dismiss() }
        }
    }

    companion object {
        private const val EMPTY_RATING = 0
        private const val RATE_ACTION_CANCEL = 0
        private const val RATE_ACTION_CLEAR = 1
        const val ON_SEND_RESULT_KEY = "RESULT_ON_SEND_RATE"
        const val ARG_OPERATOR_RATE = "ARG_OPERATOR_RATE"

        fun create(): DialogFragment {
            return ChatRateOperatorDialogFragment()
        }
    }

}
