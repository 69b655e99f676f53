/*
 * Shows a bottom sheet where the user types a price and picks a payment method, checks the price
 * against optional min/max bounds, and reports the result to a parent fragment or the activity.
 * All configuration comes lazily from the PaymentScreenParams parcelable that create() puts in the
 * arguments. onCreateView inflates a price-type-specific layout into the container. onViewCreated
 * wires the field, the method list, the buttons and the hints. Each edit goes through the
 * TextWatcher, which resets error colours, refreshes hints and submit state, and strips leading
 * zeros. submitPrice validates through validatePrice and then either notifies the listener and
 * dismisses, or shows an error hint and sends a MinMaxPriceErrorEvent result keyed by the fragment
 * tag.
 */
package com.obsazo.taxi.rides.feature.payment.ui.payment_dialog

import analytics.PaymentAnalyticsTracker
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.view.LightningSpannableString
import app.driverorder.convert.DataSourceProvider as RepositoryApplication
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.feature.payment.R
import com.obsazo.taxi.rides.feature.payment.databinding.CommonDialogPaymentBinding
import app.payment.di.DependencyGraph
import ui.dismiss.DismissReason
import app.common.EMPTY
import app.common.clearActivityFocus
import app.common.dpToPx
import app.common.getAppComponent
import app.common.sendActivityResult
import app.common.setDebouncedClickListener
import app.common.setEditorActionListener
import app.common.setTextAndVisibility
import app.common.setTextColorRes
import app.common.setVisibleOrGone
import app.common.setVisibleOrInvisible
import app.common.showToastRes
import app.ride.ui.DecimalInputFilter
import app.ride.ui.PositiveIntegerFilter
import inputfilter.DigitsKeyListenerWrapper
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import logging.Logger
import app.payment.MinMaxPriceErrorEvent
import app.payment.PaymentItem
import app.payment.PaymentMethodAdapter
import app.payment.PaymentScreenParams
import app.payment.PriceDigits
import app.driver.model.PaymentMethod as PaymentMethodType
import pricing.MinPriceExplanationParams
import app.resources.ColorIds
import app.result.StringRes
import tracking.ActionPlace

class PaymentDialogFragment : BaseBottomSheetDialogFragment() {
    override val layoutRes: Int = R.layout.common_dialog_payment
    override val shouldSendCancelReasonResult: Boolean = true

    @Inject
    internal lateinit var analyticsManager: PaymentAnalyticsTracker

    /**
     * Looks up the view by the id held in type.fractionDigits. Both lazies are first read in
     * onViewCreated, so they resolve against the created view. Each stays null if the inflated
     * layout lacks that id.
     */
    private val closeView: View? by lazy { view?.findViewById(type.fractionDigits) }
    private val submitButton: TextView? by lazy { view?.findViewById(type.totalDigits) }

    private val binding: CommonDialogPaymentBinding by ViewBindingDelegate(this, CommonDialogPaymentBinding::class)

    override val hasKeyboardSupport: Boolean = true

    private val screenParams: PaymentScreenParams by lazy {
        // The !! throws if the fragment was not built through create().
        arguments?.getParcelable<PaymentScreenParams>(ARG_SCREEN_PARAMS)!!
    }

    private val price: BigDecimal? by lazy { screenParams.price }
    private val minPrice: BigDecimal? by lazy { screenParams.minPrice }
    private val maxPrice: BigDecimal? by lazy { screenParams.maxPrice }
    private val recommendedPrice: BigDecimal? by lazy { screenParams.recommendedPrice }

    private val isCurrencySymbolOnTheLeftSide: Boolean by lazy {
        screenParams.isCurrencySymbolOnTheLeftSide
    }

    private val title: String by lazy { screenParams.titleText }
    private val hint: String by lazy { screenParams.hintText }
    private val errorMinPriceHint: String by lazy { screenParams.errorMinPriceHintText }
    private val errorMaxPriceHint: String by lazy { screenParams.errorMaxPriceHintText }
    private val recommendedPriceHint: String by lazy { screenParams.recommendedPriceHintText }

    private val isFloatPrice: Boolean by lazy { screenParams.isFloatPrice }
    private val currencySymbol: String by lazy { screenParams.currencySymbol }

    private val digitsBeforeDelimiter: Int by lazy { screenParams.digitsBeforeDelimiter }
    private val digitsAfterDelimiter: Int by lazy { screenParams.digitsAfterDelimiter }
    private val paymentTypes: List<PaymentItem> by lazy { screenParams.paymentTypes }

    private val isPriceOptional: Boolean by lazy { screenParams.isPriceOptional }
    private val type: PriceDigits by lazy { screenParams.type }
    private val priceEditText: EditText get() = binding.paymentEdittextPrice
    private val recommendedPriceText: CharSequence by lazy { screenParams.recommendedPriceFullText }
    private val isCttImprovingEnabled: Boolean by lazy { screenParams.isCttImprovingEnabled }

    private val minPriceExplanationParams: MinPriceExplanationParams by lazy {
        screenParams.minPriceExplanationParams
    }

    /**
     * Re-parsed from the field on every read, so it always reflects the current text. Empty or
     * unparsable text reads as zero.
     */
    private val enteredPrice: BigDecimal get() = priceEditText.text.toString().parsePrice()

    /**
     * Resolved anew on each access: the parent fragment wins over the activity. If neither
     * implements Listener, this throws.
     */
    private val listener: Listener
        get() {
            if (parentFragment is Listener) return parentFragment as Listener
            if (activity is Listener) return activity as Listener
            throw IllegalAccessException("Listener is not implemented")
        }

    private val dismissListener: DismissListener?
        get() = parentFragment as? DismissListener

    /**
     * Assigned in onViewCreated before any click handler can read it.
     */
    private lateinit var currentPaymentType: PaymentItem

    /**
     * Set by the recommended-price button and cleared by the TextWatcher once the entered value no
     * longer equals recommendedPrice.
     */
    private var isRecPriceApplied = false

    private lateinit var adapter: PaymentMethodAdapter

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Skipped while the activity is recreating for a configuration change, so the parent only
        // hears of real dismissals.
        if (activity?.isChangingConfigurations == false) dismissListener?.onDismissed()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so analyticsManager is set before any lifecycle
        // code of the base class runs.
        DependencyGraph.get()
            .with(
                getAppComponent(),
                (context.applicationContext as RepositoryApplication).dataSources
            )
            .inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        clearActivityFocus(priceEditText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with the first item flagged as selected, or PaymentItem.EMPTY if none is.
        currentPaymentType = paymentTypes.firstOrNull { it.isSelected } ?: PaymentItem.EMPTY

        // ADD_CARD never becomes the current method. It tracks the click, tells an
        // ExperimentListener via onOfferDone and closes the sheet. Any other item simply replaces
        // currentPaymentType.
        adapter = PaymentMethodAdapter { paymentItem ->
            when (paymentItem.method) {
                PaymentMethodType.ADD_CARD -> {
                    analyticsManager.trackAddPaymentClick(ActionPlace.OFFER_PRICE)
                    (listener as? ExperimentListener)?.onOfferDone()
                    dismissAllowingStateLoss()
                }
                else -> {
                    currentPaymentType = paymentItem
                }
            }
        }

        binding.headerLayout.setOnClickListener {
            clearActivityFocus(priceEditText)
        }

        binding.paymentTextviewTitle.setTextAndVisibility(title)
        setupPriceEditText(priceEditText)

        submitButton?.setDebouncedClickListener { submitPrice() }
        closeView?.setOnClickListener {
            // Fixed-price screens send a fixed result key. Otherwise a MANUAL_CLOSE reason is sent
            // under the fragment tag, and nothing is sent if the tag is null.
            if (type is PriceDigits.FixedPriceDigits) {
                sendActivityResult("RESULT_DRIVER_PAYMENT_CLOSE")
            } else {
                tag?.let { tag ->
                    sendActivityResult(
                        tag,
                        tag to DismissReason.MANUAL_CLOSE
                    )
                }
            }
            dismissAllowingStateLoss()
        }

        // Setting the text fires the TextWatcher, so the submit state and hints are computed for
        // the initial price. The cursor is then moved to the end.
        priceEditText.setText(price?.toString() ?: "")
        priceEditText.setSelection(priceEditText.text.toString().length)

        val currencyTextView =
            if (isCurrencySymbolOnTheLeftSide) binding.paymentTextviewCurrencyLeft else binding.paymentTextviewCurrencyRight
        currencyTextView.setVisibleOrGone(true)
        currencyTextView.text = currencySymbol
        // Spacing is 16dp above the first item and below the last, and 8dp below every other item.
        with(binding.itemsList) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PaymentDialogFragment.adapter
            isNestedScrollingEnabled = false
            val horizontalSpacing = resources.dpToPx(16f)
            val verticalSpacing = resources.dpToPx(8f)
            addItemDecoration(SpacingItemDecoration(horizontalSpacing, verticalSpacing))
        }

        // The flag is raised after setText. That way the watcher's reset check, which runs during
        // setText, sees it still false.
        binding.paymentTextviewRecommendedPriceExperiment.setDebouncedClickListener {
            priceEditText.setText(recommendedPrice?.toString() ?: "" )
            priceEditText.setSelection(priceEditText.text.toString().length)
            isRecPriceApplied = true
        }

        adapter.setItems(paymentTypes)

        // With the experiment on, a tappable recommended-price button replaces the
        // recommended-price hint. The watcher then skips updateHints.
        if (isCttImprovingEnabled) {
            showRecommendedPriceExperiment()
        } else {
            updateHints()
        }
        setupIconView()
    }

    /**
     * A valid price goes to an ExperimentListener with isRecPrice true only if the button was used
     * and the value still equals recommendedPrice; any other listener gets onPaymentConfirmed. An
     * invalid price keeps the sheet open: fixed-price screens disable submit, and a
     * PaymentSelectedListener parent still receives the rejected price.
     */
    private fun submitPrice() {
        if (validatePrice(enteredPrice)) {
            when(val listener = listener) {
                is ExperimentListener -> {
                    listener.onExperimentPriceConfirmed(
                        paymentItem = currentPaymentType,
                        price = enteredPrice,
                        isRecPrice = isRecPriceApplied && enteredPrice == recommendedPrice
                    )
                }
                else -> listener.onPaymentConfirmed(
                    paymentType = currentPaymentType,
                    price = enteredPrice
                )
            }
            dismissAllowingStateLoss()
        } else {
            if (type is PriceDigits.FixedPriceDigits) {
                submitButton?.isEnabled = false
            }

            (parentFragment as? PaymentSelectedListener)?.onPaymentSelected(
                paymentType = currentPaymentType,
                price = enteredPrice
            )
        }
    }

    private fun setupPriceEditText(editText: EditText) {
        editText.setText(price?.toString() ?: "")
        editText.setSelection(editText.text.toString().length)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (isRecPriceApplied && enteredPrice != recommendedPrice) {
                    isRecPriceApplied = false
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit drops the error colouring that a failed validation set.
                setPriceViewsVisible(false)
                if (!isCttImprovingEnabled) {
                    updateHints()
                }
                updateSubmitState(s.toString())

                // Drops a leading zero from the entered price, except the "0", "0." or "0," a
                // float price starts with
                val text = s.toString()
                if (text.startsWith("0") &&
                    !(isFloatPrice && (text.length == 1 || text[1] == '.' || text[1] == ','))
                ) {
                    // Example: typing '5' before a lone "0" gives "50"? No: with "0" present and
                    // '5' typed after it, text "05", start 1, count 1, gives cursor 1; the field
                    // becomes "5" with the cursor at 1. This setText re-enters the watcher, so
                    // "007" loses one zero per pass until none leads.
                    val cursor = start + count - 1
                    priceEditText.setText(text.substring(1))
                    priceEditText.setSelection(cursor.coerceIn(0, priceEditText.text.length))
                }
            }
        })

        // Float prices accept digits and both '.' and ',' as delimiters, limited by
        // DecimalInputFilter to the configured digit counts. Integer prices only pass
        // PositiveIntegerFilter.
        if (isFloatPrice) {
            val numericKeyListener =
                DigitsKeyListenerWrapper(DigitsKeyListener.getInstance("0123456789.,"))

            editText.setKeyListener(numericKeyListener)
            editText.filters = arrayOf<InputFilter>(DecimalInputFilter(digitsBeforeDelimiter, digitsAfterDelimiter))
        } else {
            editText.filters = arrayOf<InputFilter>(PositiveIntegerFilter())
        }

        // Only a non-empty field reacts to Enter or IME Done. ACTION_UP is ignored, so a hardware
        // Enter key submits once, on key down. An IME action has a null event and submits.
        editText.setEditorActionListener { _, actionId, event ->
                if (editText.text.isNotEmpty() &&
                    (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE)
                ) {
                    if (event?.action != KeyEvent.ACTION_UP) submitPrice()
                    true
                } else {
                    false
                }
        }
    }

    /**
     * Zero counts as valid when the price is optional, whatever the bounds. Example: minPrice 100
     * and price 80 colour the views red, send a min error event, show errorMinPriceHint, and show
     * the info icon only if explanations are enabled with a non-empty url. Bounds that are null
     * are not checked.
     */
    private fun validatePrice(price: BigDecimal): Boolean {
        return if (price == BigDecimal.ZERO && isPriceOptional) true
        else when {
            minPrice != null && price < minPrice!! -> {
                val isIconVisible = minPriceExplanationParams.isEnabled &&
                        minPriceExplanationParams.url.isNotEmpty()

                setPriceViewsVisible(true)
                sendMinPriceError()

                binding.paymentTextviewHint.text = errorMinPriceHint
                binding.paymentTextviewHint.setVisibleOrGone(true)
                binding.paymentImageviewHint.setVisibleOrGone(isIconVisible)
                false
            }

            maxPrice != null && price > maxPrice!! -> {
                setPriceViewsVisible(true)
                sendMaxPriceError()

                binding.paymentTextviewHint.text = errorMaxPriceHint
                binding.paymentTextviewHint.setVisibleOrGone(true)
                binding.paymentImageviewHint.setVisibleOrGone(false)
                false
            }

            else -> {
                true
            }
        }
    }

    private fun sendMaxPriceError() {
        sendMinMaxPriceError(isMinPriceError = false)
    }

    private fun sendMinPriceError() {
        sendMinMaxPriceError(isMinPriceError = true)
    }

    /**
     * The event carries the entered price and both bounds and is sent under the fragment tag.
     * Nothing is sent when the tag is null.
     */
    private fun sendMinMaxPriceError(isMinPriceError: Boolean) {
        tag?.let { tag ->
            sendActivityResult(
                tag,
                tag to MinMaxPriceErrorEvent(
                    selectedPrice = enteredPrice,
                    minPrice = this@PaymentDialogFragment.minPrice,
                    maxPrice = this@PaymentDialogFragment.maxPrice,
                    isMinPriceError = isMinPriceError
                )
            )
        }
    }

    /**
     * The icon's click opens the explanation url. The icon itself is only shown by validatePrice
     * on a min-price error.
     */
    private fun setupIconView() {
        binding.paymentImageviewHint.apply {
            contentDescription = minPriceExplanationParams.description
            setDebouncedClickListener {
                openLink()
            }
        }
    }

    /**
     * startActivity throws when no app can handle the url. The failure is logged and a toast is
     * shown instead of crashing.
     */
    private fun openLink() {
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(minPriceExplanationParams.url)).run(::startActivity)
        } catch (t: Throwable) {
            Logger.error(t)
            showToastRes(StringRes.linkOpenError)
        }
    }

    /**
     * The offer line shows only while a recommended price exists and differs from the entered one;
     * the general hint shows only while the offer is hidden. Example: recommended 150, entered
     * 120: offer shown, hint hidden. Entered 150: offer hidden, recommendedPriceHint shown.
     */
    private fun updateHints() {
        val needHideOffer = recommendedPrice == enteredPrice || recommendedPrice == null
        binding.paymentTextviewRecommendedPriceHint.setVisibleOrGone(!needHideOffer)
        binding.paymentTextviewRecommendedPriceHint.text = recommendedPriceText

        val hintTextView = binding.paymentTextviewHint
        val hintTextToShow =
            if (recommendedPrice == enteredPrice && recommendedPrice != null) {
                recommendedPriceHint
            } else if (hint.contains(LIGHTNING_TAG)) {
                LightningSpannableString(requireContext(), hint)
            } else {
                hint
            }

        hintTextView.setVisibleOrGone(needHideOffer && hintTextToShow.isNotEmpty())
        hintTextView.text = hintTextToShow

        binding.paymentImageviewHint.setVisibleOrGone(false)
    }

    /**
     * "{price}" in the button text is replaced by the recommended price, with the currency symbol
     * on the configured side, e.g. symbol plus "150" when left. The caption appears only when the
     * hint contains the lightning tag. The button is hidden without a recommended price.
     */
    private fun showRecommendedPriceExperiment() {
        val buttonTitle = getString(StringRes.recommendedPriceButton)
            .replace(
                oldValue = "{price}",
                newValue = if (isCurrencySymbolOnTheLeftSide) "$currencySymbol$recommendedPrice"
                    else "$recommendedPrice$currencySymbol"
            )
        val captionText = if (hint.contains(LIGHTNING_TAG)) {
            LightningSpannableString(requireContext(), hint)
        } else {
            String.EMPTY
        }

        with(binding) {
            paymentTextviewRecommendedPriceExperiment.setVisibleOrGone(recommendedPrice != null)
            paymentTextviewRecommendedPriceExperiment.text = buttonTitle

            paymentTextviewHint.setVisibleOrGone(captionText.isNotEmpty())
            paymentTextviewHint.text = captionText

            paymentTextviewRecommendedPriceHint.setVisibleOrGone(false)
        }
    }

    /**
     * True paints the price, the hint and both currency labels in the error colour. False restores
     * the normal colours.
     */
    private fun setPriceViewsVisible(isShow: Boolean) {
        val priceColor = if (isShow) ColorIds.errorColor else ColorIds.priceColor
        val hintColor = if (isShow) ColorIds.errorColor else ColorIds.hintColor

        with(binding) {
            paymentEdittextPrice.setTextColorRes(priceColor)
            paymentTextviewHint.setTextColorRes(hintColor)
            paymentTextviewCurrencyLeft.setTextColorRes(priceColor)
            paymentTextviewCurrencyRight.setTextColorRes(priceColor)
        }
    }

    /**
     * Fixed-price screens toggle whether submit is enabled. Others toggle its visibility, keeping
     * it visible for an empty field when the price is optional.
     */
    private fun updateSubmitState(input: String) {
        if (type is PriceDigits.FixedPriceDigits) {
            submitButton?.isEnabled = input.isNotBlank()
        } else {
            submitButton?.setVisibleOrInvisible(input.isNotEmpty() || isPriceOptional)
        }
    }

    /**
     * A comma is read as the decimal point. A value with a real fraction is rounded HALF_UP to
     * digitsAfterDelimiter places; one without is kept as is. Example: "12,5" with two places
     * gives 12.50, while "12.00" stays 12.00 and "abc" gives 0.
     */
    private fun String.parsePrice(): BigDecimal {
        return (replace(",", ".").toBigDecimalOrNull() ?: BigDecimal.ZERO).run {
            if (stripTrailingZeros().scale() > 0) {
                setScale(digitsAfterDelimiter, RoundingMode.HALF_UP)
            } else {
                this
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Inflates the layout whose id is held in type.integerDigits into payment_container. The
        // submit and close lookups by id later search this inflated content.
        inflater.inflate(type.integerDigits, view.findViewById<ViewGroup>(R.id.payment_container))

        return view
    }

    /**
     * Receives the confirmed method and price. It is resolved from the parent fragment or
     * activity.
     */
    interface Listener {
        fun onPaymentConfirmed(
            paymentType: PaymentItem,
            price: BigDecimal
        )
    }

    /**
     * Optional parent callback, called only when validation rejects the entered price.
     */
    interface PaymentSelectedListener {
        fun onPaymentSelected(
            paymentType: PaymentItem,
            price: BigDecimal
        )
    }

    /**
     * A Listener that also learns whether the confirmed price came from the recommended-price
     * button, and when add-card was chosen.
     */
    interface ExperimentListener : Listener {
        fun onExperimentPriceConfirmed(
            paymentItem: PaymentItem,
            price: BigDecimal,
            isRecPrice: Boolean
        )

        fun onOfferDone()
    }

    /**
     * Implemented only by a parent fragment. It is told when the sheet closes outside a
     * configuration change.
     */
    fun interface DismissListener {
        fun onDismissed()
    }

    class SpacingItemDecoration(
        private val edgeSpacing: Int,
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds edgeSpacing above the first item. Below the last item it adds edgeSpacing, and
            // below every other item it adds spacing.
            val itemPosition = parent.getChildAdapterPosition(view)
            if (itemPosition == 0) {
                outRect.top = edgeSpacing
            }
            if (itemPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                outRect.bottom = edgeSpacing
            } else {
                outRect.bottom = spacing
            }
        }
    }

    companion object {
        private const val ARG_SCREEN_PARAMS = "ARG_SCREEN_PARAMS"
        private const val LIGHTNING_TAG = "{lightning}"

        /**
         * The only way to supply the parameters the lazy properties read; any other construction
         * fails at the !! in screenParams.
         */
        fun create(screenParams: PaymentScreenParams): PaymentDialogFragment {
            return PaymentDialogFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_SCREEN_PARAMS, screenParams) }
            }
        }
    }
}
