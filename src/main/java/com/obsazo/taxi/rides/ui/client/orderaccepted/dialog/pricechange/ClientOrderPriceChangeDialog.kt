/*
 * Lets the client type a new price for the order and sends it back through sendActivityResult
 * under "orderPriceChangeDialog". PriceChangeParams from the arguments decides which view shows
 * the currency symbol and whether decimals are allowed, and the old price is filled in first.
 * onViewCreated must call updateCurrencySymbol before anything reads the lateinit
 * currentCurrencySymbol. Every dismissal is sent through a posted call that hides the keyboard
 * first. The key-event subscription kept in disposables is released in onDestroy.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.databinding.ClientCityOrderPriceChangeBinding
import app.common.sendActivityResult
import app.common.setEditorActionListener
import app.ride.ui.DecimalInputFilter
import app.ride.ui.PositiveIntegerFilter
import app.factories.single.PriceChangeParams
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ClientOrderPriceChangeDialog : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * bundleOf only accepts types a Bundle can hold, so PriceChangeParams must be Parcelable
         * or Serializable. A null price leaves the input empty.
         */
        fun newInstance(params: PriceChangeParams, price: String?) = ClientOrderPriceChangeDialog()
            .apply {
                arguments = bundleOf(
                    "ARG_PARAMS" to params,
                    "price" to price
                )
            }
    }
    private val disposables = CompositeDisposable()

    private val binding by ViewBindingDelegate(this, ClientCityOrderPriceChangeBinding::class)

    // Required argument: fails when it is missing or of another type
    private val params: PriceChangeParams by lazy {
        // Read on first access, which is updateCurrencySymbol during onViewCreated.
        val value = requireArguments().get("ARG_PARAMS")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_PARAMS\"")
        value as? PriceChangeParams
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_PARAMS\" to ${PriceChangeParams::class.java}")
    }

    override val layoutRes: Int get() = R.layout.client_city_order_price_change

    /**
     * Every dismissAllowingStateLoss call ends up here, including the first button and the back
     * key. The close is posted to the input view's queue so the keyboard is hidden first.
     */
    override fun dismissAllowingStateLoss() {
        binding.inputEdit.post { hideKeyboardAndDismiss() }
    }

    private fun hideKeyboardAndDismiss() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.inputEdit.windowToken, 0)
        // Calls the base implementation directly, because calling the override would post again
        // and never close.
        super.dismissAllowingStateLoss()
    }

    private fun updateCurrencySymbol() {
        // A prefix symbol goes into titleText and a suffix symbol into subtitleText. The other
        // view keeps the visibility set in the layout.
        currentCurrencySymbol = if (params.isSymbolPrefix) {
            binding.titleText
        } else {
            binding.subtitleText
        }
        with(currentCurrencySymbol) {
            text = params.currencySymbol
            visibility = View.VISIBLE
        }

    }

    private fun configureInput() {
        with(binding) {
            // In decimal mode, the DigitsKeyListener (unsigned, decimal) accepts digits and a
            // separator, and DecimalInputFilter limits the digits on each side of the dot.
            // Otherwise PositiveIntegerFilter is the only filter. Assigning filters replaces any
            // filters from the layout.
            if (params.allowDecimal) {
                with(inputEdit) {
                    inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
                    keyListener = DigitsKeyListener.getInstance(null, false, true)
                    filters = arrayOf(DecimalInputFilter(params.numbersBeforeDot, params.numbersAfterDot))
                }
            } else {
                with(inputEdit) {
                    filters = arrayOf(PositiveIntegerFilter())
                }
            }
        }
    }


    private lateinit var currentCurrencySymbol: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps and the system back do not close the sheet. Closing goes through
        // firstButton or the back-key subscription.
        isCancelable = false
        // Keeps the keyboard open while the sheet is shown.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        updateCurrencySymbol()
        configureInput()
        val editText = binding.inputEdit

        val oldPrice = arguments?.getString("price")
        editText.setText(oldPrice)
        // Moves the cursor to the end of the filled-in price, e.g. "350" puts it at 3, so typing
        // appends.
        editText.setSelection(editText.length())

        // Turns off the long-press text menu on the input.
        editText.isLongClickable = false



        editText.setEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || ((event.action == KeyEvent.ACTION_DOWN) && (event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                sendActivityResult("orderPriceChangeDialog", "ARG_ORDER_PRICE_CHANGED_BUTTON" to editText.text.toString())
                return@setEditorActionListener true
            }
            return@setEditorActionListener false
        }

        // The back key on the input closes the dialog
        disposables.add(
            editText.getKeyEvents()
                .filter { keyEvent: KeyEvent -> keyEvent.keyCode == KeyEvent.KEYCODE_BACK }
                .subscribe { dismissAllowingStateLoss() }
        )
        binding.firstButton.setOnClickListener {
            this@ClientOrderPriceChangeDialog.dismissAllowingStateLoss()
        }
        binding.secondButton.setOnClickListener {
            // Sends the same result as the Done key, with the raw text, which may be empty.
            sendActivityResult("orderPriceChangeDialog", "ARG_ORDER_PRICE_CHANGED_BUTTON" to editText.text.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the key-event subscription.
        disposables.dispose()
    }
}
