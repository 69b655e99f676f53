/*
 * Shows an order summary dialog from an inflated DialogButtonsBinding, whose text views are filled
 * from optional string arguments keyed by the companion constants. Its single action button closes
 * the dialog. onCreateDialog inflates the binding, fills it through bindArguments and passes its
 * root view to createDialog, and onDestroyView drops the binding afterwards.
 */
package com.obsazo.taxi.rides.ui.common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.common.createDialog
import app.ui.binding8.DialogButtonsBinding
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment

class OrderAddedDialog : AbstractionDialogFragment() {
    private var binding: DialogButtonsBinding? = null

    override fun releaseResources() {
    }

    override fun initialize() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        binding = DialogButtonsBinding.inflate(inflater)

        arguments?.let { bindArguments(it) }

        binding?.actionButton?.setOnClickListener { dismissOnClick() }

        return requireActivity().createDialog(
            view = binding?.root
        )
    }

    /**
     * Each key is applied only when present, and the checks run in a fixed order, so later keys
     * overwrite earlier ones on the same view. Departure replaces the from-city text in dateText,
     * and destination replaces the to-city text in footerText.
     */
    private fun bindArguments(args: Bundle) {
        if (args.containsKey(KEY_TITLE)) {
            binding?.priceText?.text = args.getString(KEY_TITLE)
        }
        if (args.containsKey(KEY_DESCRIPTION)) {
            binding?.subtitleText?.text = args.getString(KEY_DESCRIPTION)
        }
        if (args.containsKey(KEY_FROM_CITY)) {
            // The address is appended only when its city key is present: for fromCity "A" and
            // fromAddress "B" the text is "A: B", while an address without a city is ignored.
            var from = args.getString(KEY_FROM_CITY)
            if (args.containsKey(KEY_FROM_ADDRESS)) {
                from += ": " + args.getString(KEY_FROM_ADDRESS)
            }
            binding?.dateText?.text = from
        }
        if (args.containsKey(KEY_TO_CITY)) {
            var to = args.getString(KEY_TO_CITY)
            if (args.containsKey(KEY_TO_ADDRESS)) {
                to += ": " + args.getString(KEY_TO_ADDRESS)
            }
            binding?.footerText?.text = to
        }
        if (args.containsKey(KEY_DEPARTURE)) {
            binding?.dateText?.text = args.getString(KEY_DEPARTURE)
        }
        if (args.containsKey(KEY_DESTINATION)) {
            binding?.footerText?.text = args.getString(KEY_DESTINATION)
        }
        // Only the price, date and order description views are explicitly made visible, and only
        // when their keys are present.
        if (args.containsKey(KEY_PRICE)) {
            binding?.addressText?.text = args.getString(KEY_PRICE)
            binding?.addressText?.visibility = View.VISIBLE
        }
        if (args.containsKey(KEY_DATE)) {
            var title = args.getString(KEY_DATE)
            // With date "D" and time "T", the title becomes "D", a space, the R.string.string_in
            // text, a space and "T". A time without a date is ignored.
            if (args.containsKey(KEY_TIME)) {
                title += " " + resources.getString(R.string.string_in) + " " + args.getString(KEY_TIME)
            }
            binding?.titleText?.text = title
            binding?.titleText?.visibility = View.VISIBLE
        }
        if (args.containsKey(KEY_ORDER_DESCRIPTION)) {
            binding?.timeText?.text = args.getString(KEY_ORDER_DESCRIPTION)
            binding?.timeText?.visibility = View.VISIBLE
        }
    }

    private fun dismissOnClick() {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every access in this class goes through safe calls on binding, so once it is null those
        // accesses do nothing.
        binding = null
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_DESCRIPTION = "description"
        const val KEY_FROM_CITY = "fromCity"
        const val KEY_FROM_ADDRESS = "fromAddress"
        const val KEY_TO_CITY = "toCity"
        const val KEY_TO_ADDRESS = "toAddress"
        const val KEY_PRICE = "price"
        const val KEY_DATE = "date"
        const val KEY_TIME = "time"
        const val KEY_DEPARTURE = "departure"
        const val KEY_DESTINATION = "destination"
        const val KEY_ORDER_DESCRIPTION = "orderDescription"
    }
}
