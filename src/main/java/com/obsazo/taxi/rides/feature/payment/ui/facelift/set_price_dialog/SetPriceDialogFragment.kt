/*
 * Runs a bottom-sheet dialog where the user types a ride price, sees it checked against optional
 * min and max bounds, and sees either a recommended-price hint or a price gradient. The user can
 * also pick a payment method and confirm. Dependencies are injected in onAttach, and onViewCreated
 * wires the views in a fixed order: currentPaymentMethod is assigned before setupPriceInput,
 * because setting the initial text fires the watcher, which ends in publishPaymentMethodResult.
 * Each time the submit state changes, the current method and price are sent as an activity result
 * keyed by the fragment tag. Payment choices return through a child fragment result, and the
 * parent fragment hears about options and confirmation through Listener.
 */
package com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog

import analytics.PaymentAnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import app.driverorder.convert.DataSourceProvider as RepositoryApplication
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.payment.databinding.CommonSetPriceDialogBinding
import com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog.PaymentMethodDialogFragment
import common.accessibleDescription
import app.common.argument
import app.common.emptyString
import app.common.getAppComponent
import app.common.hideKeyboard
import app.common.loadThemedIcon
import app.common.requireArgument
import app.common.sendActivityResult as setActivityResult
import app.common.setActivityResultListener
import app.common.setChildFragmentResultListener
import app.common.setDebouncedClickListener
import app.common.setTextColorRes
import app.common.setVisibleOrGone
import app.common.showKeyboard
import app.resources.ColorIds
import app.payment.di.DependencyGraph
import ui.dismiss.DismissReason
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ride.ui.DecimalInputFilter
import app.ride.ui.PositiveIntegerFilter
import ui.pricegradient.PriceGradient as priceGradient
import inputfilter.DigitsKeyListenerWrapper
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.payment.PaymentItem
import paymentmethods.PaymentMethodsListener
import app.payment2.PriceState
import app.pricing2.GradientInfoDialogParams
import app.pricing2.SetPriceDialogParams
import io.reactivex.rxjava3.core.Observable
import com.obsazo.taxi.rides.R as ResourcesR
import schedulers.AppSchedulers

class SetPriceDialogFragment :
    BaseBottomSheetDialogFragment(),
    PaymentMethodDialogFragment.Listener,
    PaymentMethodsListener {

    @Inject
    lateinit var analyticsManager: PaymentAnalyticsTracker

    @Inject
    lateinit var viewModelProvider: PriceLandmarkViewModel.AssistedFactory

    /**
     * View binding for the dialog layout; every view access in this class goes through it.
     */
    private val binding by ViewBindingDelegate(this, CommonSetPriceDialogBinding::class)

    override val layoutRes = R.layout.common_set_price_dialog

    override val hasKeyboardSupport = true

    override val shouldSendCancelReasonResult = true

    /**
     * Parcelable params from newInstance; every getter below reads them again on each access
     * rather than caching them.
     */
    private val params by argument<SetPriceDialogParams>(ARG_PARAMS)

    private val title
        get() = params.title

    private val initialPrice
        get() = params.price

    private val recommendedPrice
        get() = params.recommendedPrice

    private val currencySymbol
        get() = params.currencySymbol

    private val currencyPrefix
        get() = params.isCurrencySymbolOnTheLeftSide

    private val decimalInput
        get() = params.isFloatPrice

    private val maxIntegerDigits
        get() = params.digitsBeforeDelimiter

    private val decimalPlaces
        get() = params.digitsAfterDelimiter

    private val recommendedPriceText
        get() = params.recommendedPriceHintText

    private val rushHour
        get() = params.isRushHour

    private val paymentMethods
        get() = params.paymentMethods

    private val showDivider
        get() = params.isDividerVisible

    /**
     * Despite its name, this holds params.orderTypeId, which is passed to analytics and to the
     * PriceState given to the payment-method dialog.
     */
    private val selectedTimestamp
        get() = params.orderTypeId

    private val gradientItems
        get() = params.pricePoints

    private val hasGradientItems
        get() = gradientItems.isNotEmpty()

    /**
     * Compose state read by the gradient composable in setupGradient, so changing it redraws the
     * marker; null means no marker is drawn.
     */
    private val gradientSelection = mutableStateOf<Int?>(null)

    private val priceBounds
        get() = params.priceControl

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory ignores modelClass and always builds a PriceLandmarkViewModel
                    // from params, so it is only valid for that class.
                    return viewModelProvider.create(params) as T
                }
            }
        )[PriceLandmarkViewModel::class.java]
    }

    /**
     * Created in onViewCreated and disposed in onDestroyView, so it only holds work tied to the
     * current view.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * The payment method shown in the selectable and single rows, and sent in results;
     * PaymentItem.EMPTY when none is selected.
     */
    private lateinit var currentPaymentMethod: PaymentItem

    /**
     * Local copy of the method list with the current selection marked; it is handed to the
     * payment-method dialog.
     */
    private lateinit var updatedPaymentMethods: List<PaymentItem>

    private val validationError: String?
        get() {
            val price = currentPrice
            // An empty or unparsable field reads as zero, and zero is never reported as an error,
            // so an empty field shows no message.
            if (price == BigDecimal.ZERO) {
                return null
            }
            val minPrice = priceBounds?.minPriceValue
            // Example: minPriceValue 100 and price 80 return minPriceText; a missing bound skips
            // its check.
            if (minPrice != null && price < minPrice) {
                return priceBounds?.minPriceText
            }
            val maxPrice = priceBounds?.maxPriceValue
            if (maxPrice != null && price > maxPrice) {
                return priceBounds?.maxPriceText
            }
            return null
        }

    /**
     * Parses the field after turning a comma into a dot, falling back to zero.
     */
    private val currentPrice
        get() = (
            binding.setPriceEdittext.text
                .toString()
                .replace(",", ".")
                .toBigDecimalOrNull() ?: BigDecimal.ZERO
            )
            .let { bigDecimal ->
                when {
                    // Only values with real fractional digits are rounded to decimalPlaces, for
                    // example "12,345" with 2 places becomes 12.35. "12.00" strips to scale 0 and
                    // is returned unchanged, and "1200" strips to a negative scale and is kept as
                    // is.
                    bigDecimal.stripTrailingZeros().scale() > 0 -> {
                        bigDecimal.setScale(decimalPlaces, RoundingMode.HALF_UP)
                    }

                    else -> {
                        bigDecimal
                    }
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracks the view only on first creation, not when the fragment is recreated from saved
        // state.
        if (savedInstanceState == null) {
            analyticsManager.trackOfferView()
        }
    }

    override fun onAttach(context: Context) {
        // The application must be the RepositoryApplication type, otherwise the cast throws;
        // injection runs before super.onAttach so the fields are set before onCreate uses
        // analyticsManager.
        val dataSources = (context.applicationContext as RepositoryApplication).dataSources
        DependencyGraph
            .factory()
            .create(getAppComponent(), dataSources)
            .inject(this)
        super.onAttach(context)
    }

    override fun onDismissed() {
        // Drops any pending reopen, then shows the keyboard again on the main thread after
        // FOCUS_DELAY_MILLIS (300 ms).
        disposable.clear()
        disposable.add(
            Observable
                .timer(FOCUS_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.main())
                .subscribe {
                    showKeyboard(binding.setPriceEdittext)
                }
        )
    }

    override fun onResume() {
        super.onResume()

        showKeyboard(binding.setPriceEdittext)
    }

    override fun onDestroyView() {
        // After dispose the container rejects new work, which is why onViewCreated creates a fresh
        // one.
        disposable.dispose()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposable = CompositeDisposable()

        binding.root.setTitle(title)
        binding.root.setOnCloseClickListener { close() }
        binding.actionButton.text = params.orderButtonText
        binding.actionButton.setDebouncedClickListener {
            confirmSelection()
        }
        binding.setPriceDivider.setVisibleOrGone(showDivider)
        binding.setPriceEdittextFocusField.setDebouncedClickListener {
            focusPriceField()
        }
        binding.lbOptions.setDebouncedClickListener {
            (parentFragment as? Listener)?.onOptionsRequested()
        }
        setCountBadge(params.selectedOptionsCount)
        // The symbol goes in titleText when it sits on the left of the price and in subtitleText
        // otherwise; only that one view is made visible.
        val currencyText = if (currencyPrefix) binding.titleText else binding.subtitleText
        currencyText.setVisibleOrGone(true)
        currencyText.text = currencySymbol
        setRushHourHints()
        setupHintText()
        // At this point the field is still empty, so the price is zero and no error appears; the
        // call mainly sets up the hint and the button state.
        updateValidationError(true)
        // Must run before setupPriceInput, whose setPriceText fires the watcher and reads this
        // lateinit field through publishPaymentMethodResult.
        currentPaymentMethod = paymentMethods.find { it.isSelected } ?: PaymentItem.EMPTY
        updatedPaymentMethods = paymentMethods
        setupPriceInput()
        setupPaymentMethodSection()
        setupGradient()
        observeViewState()

        // Receives the choice made in the child PaymentMethodDialogFragment opened by
        // showPaymentMethodDialog.
        setChildFragmentResultListener(RESULT_PAYMENT_METHOD, ::onSelectPaymentMethod)
        // Updates the options badge when an Int count arrives under this key; any other value type
        // is ignored.
        setActivityResultListener(SET_PRICE_OPTIONS_COUNT_CHANGED_KEY) { result ->
            (result.get(SET_PRICE_OPTIONS_COUNT_CHANGED_KEY) as? Int)?.let { selectedOptionsCount ->
                setCountBadge(selectedOptionsCount)
            }
        }
    }

    private fun observeViewState() {
        // Only the payment-method list is taken from the view state, and distinctUntilChanged
        // rebinds the spacers only when that list changes.
        viewModel
            .viewState
            .map { state ->
                state.paymentMethods
            }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this) { list ->
                bindPaymentMethods(list)
            }
    }

    private fun bindCurrentPaymentMethod() = with(binding.setPriceSelectablePaymentMethod) {
        title = currentPaymentMethod.description
        accessibleDescription = buildPaymentMethodLabel(currentPaymentMethod)
        binding.setPriceSelectablePaymentMethodIcon.loadThemedIcon(
            iconUrl = currentPaymentMethod.iconUrl.orEmpty(),
            iconDarkUrl = currentPaymentMethod.iconDarkUrl.orEmpty()
        )
    }

    private fun setupHintText() {
        binding.setPriceHintTextview.setDebouncedClickListener(clickListener = ::onRecommendedPriceHintClick)
    }

    private fun setRushHourHints() {
        // The two expressions are equivalent, so both hints are shown only during rush hour when
        // there is no gradient.
        binding.setPriceRushHourHint.visibility = if (rushHour && !hasGradientItems) View.VISIBLE else View.GONE
        binding.setPriceRushHourHint2.visibility = if (!rushHour || hasGradientItems) View.GONE else View.VISIBLE
    }

    private fun setupPriceInput() = with(binding.setPriceEdittext) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Hides any error while the user types; afterTextChanged decides whether to show
                // it again.
                updateValidationError(false)
                val value = s.toString()
                // Strips a leading zero, for example "07" becomes "7". The setText call re-enters
                // this watcher with the new text, and the cursor is moved to the end.
                if (value.startsWith("0")) {
                    setText(value.substring(1))
                    setSelection(length())
                }
                updatePriceFocusField(value)
            }

            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                // Errors only appear once the text is longer than MIN_VALIDATION_LENGTH, so "15"
                // shows none and "150" is checked.
                if (value.length > MIN_VALIDATION_LENGTH) {
                    updateValidationError(true)
                }
                // Submit stays disabled for empty text and leading zeros, and for text of three or
                // more characters that breaks a bound.
                val enabled = value.isNotEmpty() &&
                        !value.startsWith("0") &&
                        !(value.length > MIN_VALIDATION_LENGTH && validationError != null)
                setSubmitEnabled(enabled)

                if (hasGradientItems) {
                    updatePriceGradient(value)
                }
            }
        })

        if (decimalInput) {
            // Decimal mode accepts digits plus both separators; DecimalInputFilter then limits how
            // many digits come before and after the separator.
            val originalKeyListener = DigitsKeyListener.getInstance("0123456789.,")
            keyListener = DigitsKeyListenerWrapper(originalKeyListener)
            filters = arrayOf<InputFilter>(
                DecimalInputFilter(
                    integerDigits = maxIntegerDigits,
                    decimalDigits = decimalPlaces
                )
            )
        } else {
            filters = arrayOf<InputFilter>(PositiveIntegerFilter())
        }
        // Runs after the filters are installed, so the initial price goes through the watcher like
        // typed input.
        setPriceText(initialPrice)
    }

    private fun setupPaymentMethodSection() {
        // Three cases: no methods hides both rows; exactly one shows a row that cannot be clicked;
        // more than one shows the selectable row, which opens the picker.
        if (paymentMethods.isEmpty()) {
            binding.setPriceSinglePaymentMethod.setVisibleOrGone(false)
            binding.setPriceSelectablePaymentMethod.setVisibleOrGone(false)
        } else if (paymentMethods.size == 1) {
            binding.setPriceSinglePaymentMethod.setVisibleOrGone(true)
            binding.setPriceSinglePaymentMethod.isClickable = false
            binding.setPriceSinglePaymentMethod.title = currentPaymentMethod.description
            binding.setPriceSinglePaymentMethod.accessibleDescription = buildPaymentMethodLabel(
                paymentMethod = currentPaymentMethod
            )
            binding.setPriceSinglePaymentMethodIcon.loadThemedIcon(
                iconUrl = currentPaymentMethod.iconUrl.orEmpty(),
                iconDarkUrl = currentPaymentMethod.iconDarkUrl.orEmpty()
            )
            binding.setPriceSelectablePaymentMethod.setVisibleOrGone(false)
        } else {
            binding.setPriceSinglePaymentMethod.setVisibleOrGone(false)
            binding.setPriceSelectablePaymentMethod.setVisibleOrGone(true)
            binding.setPriceSelectablePaymentMethod.setDebouncedClickListener(clickListener = ::showPaymentMethodDialog)
            bindCurrentPaymentMethod()
        }
    }

    private fun setupGradient() = with(binding.statusBinding) {
        root.setVisibleOrGone(hasGradientItems)
        // Gradient stops are the item prices truncated to Int, for example 149.9 becomes 149.
        val stops = gradientItems.map { it.price.toInt() }.toIntArray()
        if (hasGradientItems) {
            // The landmark view is logged only when gradient items exist, although the composable
            // is set up either way.
            viewModel.logPriceLandmarkView(stops)
        }

        cvPriceGradientItemGradient.setContent {
            priceGradient(
                Modifier.fillMaxWidth(),
                stops,
                gradientSelection.value
            )
        }

        cvPriceGradientItemGradient.setDebouncedClickListener {
            viewModel.logPriceLandmarkClick(stops)
        }
    }

    private fun setPriceText(price: BigDecimal?) = with(binding.setPriceEdittext) {
        // A null price clears the field, and the cursor is placed at the end of the new text.
        setText(price?.toString().orEmpty())
        setSelection(text.toString().length)
    }

    private fun onRecommendedPriceHintClick(view: View) {
        // The hint is only clickable while the price differs from the recommended one; see
        // updateValidationError.
        setPriceText(recommendedPrice)
    }

    private fun bindPaymentMethods(paymentMethods: List<PaymentItem>) {
        // At most one spacer is visible: the single-row spacer for exactly one method and the
        // selectable-row spacer for more than one.
        binding.setPriceSinglePaymentMethodBottomSpacer.setVisibleOrGone(paymentMethods.size == 1)
        binding.setPriceSelectablePaymentMethodBottomSpacer.setVisibleOrGone(paymentMethods.size > 1)
    }

    private fun showPaymentMethodDialog(view: View) {
        analyticsManager.trackOfferChangeMethodClick()
        hideKeyboard()
        // Hands the dialog the local list with the current selection, so reopening it shows the
        // last choice.
        val priceState = PriceState(
            isLoading = false,
            errorMessage = null,
            paymentMethods = updatedPaymentMethods,
            orderTypeId = selectedTimestamp
        )
        PaymentMethodDialogFragment
            .newInstance(priceState)
            .show(
                childFragmentManager,
                PaymentMethodDialogFragment::class.java.simpleName
            )
    }

    private fun onSelectPaymentMethod(result: Bundle) {
        val paymentMethod = result.requireArgument<PaymentItem>(ARG_RESULT_PAYMENT_METHOD)
        currentPaymentMethod = paymentMethod
        // Marks the chosen item as selected so it compares equal in the mapping below.
        currentPaymentMethod = currentPaymentMethod.copy(isSelected = true)
        updatedPaymentMethods = updatedPaymentMethods.map { item ->
            item.copy(isSelected = item.copy(isSelected = true) == currentPaymentMethod)
        }
        bindCurrentPaymentMethod()
        publishPaymentMethodResult()
    }

    private fun publishPaymentMethodResult() {
        // Nothing is sent without a tag. Otherwise the value is the tag paired with the (method,
        // price) pair, keyed by the same tag.
        tag?.let { resultKey ->
            setActivityResult(
                resultKey,
                resultKey to (currentPaymentMethod to currentPrice)
            )
        }
    }

    private fun setSubmitEnabled(enabled: Boolean) = with(binding.actionButton) {
        isEnabled = enabled
        // Every change to the button state also publishes the current method and price, so each
        // edit keeps the result up to date.
        publishPaymentMethodResult()
    }

    private fun confirmSelection() {
        analyticsManager.trackOfferDoneClick(currentPaymentMethod)
        // An out-of-bounds price shows its error and disables submit instead of confirming; the
        // dialog itself is not dismissed here.
        if (validationError != null) {
            updateValidationError(true)
            setSubmitEnabled(false)
        } else {
            (parentFragment as? Listener)?.onPriceConfirmed()
        }
    }

    private fun close() {
        tag?.let { result ->
            setActivityResult(result, result to DismissReason.MANUAL_CLOSE)
        }
        dismiss()
    }

    private fun setCountBadge(value: Int) = with(binding.badgeView) {
        text = value.toString()
        // The badge is hidden for zero or negative counts.
        visibility =
            if (value > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun buildPaymentMethodLabel(paymentMethod: PaymentItem): String {
        return resources.getString(R.string.payment_method_content_description)
            .replace("{card_info}", paymentMethod.contentDescription ?: paymentMethod.description)
            .replace("{extra_text}", buildExtraText(paymentMethod))
    }

    private fun buildExtraText(paymentMethod: PaymentItem): String {
        // Card methods get no extra text; all other methods get payment_method_extra_text.
        val extraOrderCost = if (paymentMethod.isCardMethod()) {
            String.emptyString()
        } else {
            resources.getString(R.string.payment_method_extra_text)
        }

        return extraOrderCost
    }

    private fun updateValidationError(validate: Boolean) = with(binding) {
        // With validate false the hint is drawn as if there were no error, even when the price
        // breaks a bound.
        val (hasError, error) = if (validate) {
            val validationError = validationError
            (validationError != null) to validationError
        } else {
            false to null
        }
        val hasRecommendedPrice = recommendedPrice != null
        // The hint is never shown while a gradient exists, because the gradient label takes over
        // the error text.
        val isHintVisible = (hasError || hasRecommendedPrice) && !hasGradientItems
        val (text, isClickable) =
            when {
                hasError -> {
                    // Only sends wrong-price analytics; it changes nothing on screen.
                    updateValidationHint()

                    error to false
                }

                hasRecommendedPrice -> {
                    // A price equal to the recommended one shows a non-clickable "applied" text;
                    // any other price offers the recommendation as a clickable hint.
                    if (currentPrice == recommendedPrice) {
                        getString(R.string.set_price_recommended_price_applied) to false
                    } else {
                        recommendedPriceText to true
                    }
                }

                else -> {
                    null to false
                }
            }
        setPriceHintTextview.setVisibleOrGone(isHintVisible)
        setPriceHintTextview.text = text
        setPriceHintTextview.isClickable = isClickable
        setPriceHintTextview.contentDescription =
            if (hasRecommendedPrice && currentPrice != recommendedPrice) {
                val applyActionText = getString(ResourcesR.string.apply_recommended_price_action)
                "$recommendedPriceText, $applyActionText"
            } else {
                setPriceHintTextview.text
            }
        // Unlike the hint, this check ignores validate, so the button is disabled for an
        // out-of-bounds or zero price even while typing.
        actionButton.isEnabled = validationError == null && currentPrice != BigDecimal.ZERO

        val textColorRes =
            if (hasError) {
                ColorIds.error
            } else {
                ColorIds.link
            }
        setPriceHintTextview.setTextColorRes(textColorRes)

        setValidationError(validate)
    }

    private fun updateValidationHint() {
        val minPrice = priceBounds?.minPriceValue
        val maxPrice = priceBounds?.maxPriceValue
        if (minPrice != null && currentPrice < minPrice) {
            analyticsManager.trackWrongPrice(
                isLowPrice = true,
                wrongPrice = currentPrice,
                orderTypeId = selectedTimestamp
            )
        } else if (maxPrice != null && currentPrice > maxPrice) {
            analyticsManager.trackWrongPrice(
                isLowPrice = false,
                wrongPrice = currentPrice,
                orderTypeId = selectedTimestamp
            )
        }
    }

    private fun setValidationError(showValidation: Boolean) {
        // Applies only with a gradient, when validation is requested and the price is not zero; it
        // writes the error into the gradient label and sets the submit state.
        if (hasGradientItems && showValidation && currentPrice != BigDecimal.ZERO) {
            val text = validationError
            binding.statusBinding.tvPriceGradientItem.text = text
            binding.statusBinding.tvPriceGradientItem.setVisibleOrGone(text != null)
            if (text != null) {
                binding.statusBinding.tvPriceGradientItem.setTextColorRes(ColorIds.error)
            }
            setSubmitEnabled(text == null)
        }
    }

    private fun focusPriceField() {
        analyticsManager.trackOfferEnterClick()
        showKeyboard(binding.setPriceEdittext)
    }

    private fun updatePriceFocusField(value: String) {
        // Example: with symbol "$" on the left and value "150", "{price}" is replaced by "$ 150";
        // a blank value uses the empty-field description.
        binding.setPriceEdittextFocusField.accessibleDescription = if (value.isBlank()) {
            getString(R.string.set_price_field_empty_description)
        } else {
            val priceValue = if (currencyPrefix) {
                "$currencySymbol $value"
            } else {
                "$value $currencySymbol"
            }

            getString(R.string.set_price_field_description)
                .replace(
                    oldValue = "{price}",
                    newValue = priceValue
                )
        }
    }

    private fun updatePriceGradient(value: String) = with(binding.statusBinding) {
        // The marker is set only for whole numbers within the bounds. A missing minimum counts as
        // zero and a missing maximum as unbounded, so with 100..500, "80" clears the marker and
        // "250" sets it to 250.
        gradientSelection.value = value
            .toIntOrNull()
            ?.let { intValue ->
                val bigDecimal = intValue.toBigDecimal()
                val minPrice = priceBounds?.minPriceValue ?: BigDecimal.ZERO
                val maxPrice = priceBounds?.maxPriceValue
                val isAboveMin = bigDecimal >= minPrice
                val isBelowMax = maxPrice == null || bigDecimal <= maxPrice

                if (isAboveMin && isBelowMax) {
                    intValue
                } else {
                    null
                }
            }
        tvPriceGradientItem.setVisibleOrGone(value.toIntOrNull() != null)
        ivPriceGradientItem.setVisibleOrGone(value.toIntOrNull() != null)
        // A comma-separated value does not parse here, so the label block below is skipped for it.
        val price = value.toBigDecimalOrNull()
        if (price != null) {
            val errorText = validationError
            val foundItemIdx = price.getGradientItemIdx()
            val gradientText = errorText ?: gradientItems[foundItemIdx].text
            val gradientTitle = gradientItems[foundItemIdx].title
            // Error text stays hidden until the input is longer than two characters; the info icon
            // is hidden whenever there is an error.
            val isVisible = errorText == null || value.length > 2
            tvPriceGradientItem.text = gradientText
            tvPriceGradientItem.setVisibleOrGone(isVisible)
            ivPriceGradientItem.setVisibleOrGone(errorText == null)
            tvPriceGradientItem.setTextColorRes(
                if (errorText != null) {
                    ColorIds.error
                } else {
                    ColorIds.primary
                }
            )
            // The last two gradient segments use the highlight color and all earlier ones use
            // primary; this color is passed to the info dialog title.
            val colorFilterColor = if (foundItemIdx != gradientItems.lastIndex && foundItemIdx != gradientItems.lastIndex - 1) {
                ColorIds.primary
            } else {
                ColorIds.highlight
            }
            ivPriceGradientItem.setDebouncedClickListener {
                GradientInfoDialog
                    .newInstance(
                        params = GradientInfoDialogParams(
                            title = gradientTitle,
                            text = gradientText,
                            titleColor = colorFilterColor
                        )
                    )
                    .show(
                        childFragmentManager,
                        GradientInfoDialog::class.simpleName
                    )
            }
        }
    }

    private fun BigDecimal.getGradientItemIdx(): Int {
        // Requires a non-empty list sorted by ascending price; it is only called when
        // hasGradientItems is true. Prices below the first return 0, and prices at or above the
        // last return lastIndex.
        if (this < gradientItems.first().price) {
            return 0
        }
        if (this == gradientItems.last().price || this > gradientItems.last().price) {
            return gradientItems.lastIndex
        }

        // Binary search for the segment whose lower bound is the closest price not above this one
        var low = 0
        var high = gradientItems.size - 1
        while (low <= high) {
            // Example with prices [100, 200, 300] and value 250: middle 1, 250 is not below 200,
            // so low becomes 2, and 250 is below 300, so 1 is returned. Reading index low is in
            // range because values at or above the last price returned early.
            val middle = (low + high) ushr 1
            if (this < gradientItems[middle].price) {
                high = middle - 1
            } else {
                low = middle + 1
                if (this < gradientItems[low].price) {
                    return middle
                }
            }
        }

        // Only reached if no segment matched; falls back to the first segment.
        return 0
    }

    override fun onNoPaymentSelected() {
        (parentFragment as? PaymentMethodDialogFragment.Listener)?.onNoPaymentSelected()
        dismissAllowingStateLoss()
    }

    override fun onPaymentMethodsChanged(paymentMethods: List<PaymentItem>) {
        // Resets the current method to the one marked selected, or EMPTY, and forwards the new
        // list to the parent if it listens.
        currentPaymentMethod = paymentMethods.firstOrNull { it.isSelected }
            ?: PaymentItem.EMPTY
        updatedPaymentMethods = paymentMethods
        bindCurrentPaymentMethod()
        (parentFragment as? PaymentMethodsListener)?.onPaymentMethodsChanged(paymentMethods)
    }

    /**
     * Implemented by the parent fragment; if the parent does not implement it, options and confirm
     * clicks do nothing.
     */
    interface Listener {
        fun onOptionsRequested()

        fun onPriceConfirmed()
    }

    companion object {
        /**
         * The only way params reach the fragment; the argument delegate reads them back by
         * ARG_PARAMS.
         */
        fun newInstance(langParams: SetPriceDialogParams) = SetPriceDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PARAMS, langParams)
            }
        }

        private const val ARG_PARAMS = "ARG_PARAMS"
        private const val ARG_RESULT_PAYMENT_METHOD = "ARG_RESULT_PAYMENT_METHOD"
        private const val RESULT_PAYMENT_METHOD = "RESULT_PAYMENT_METHOD"
        private const val SET_PRICE_OPTIONS_COUNT_CHANGED_KEY = "SET_PRICE_OPTIONS_COUNT_CHANGED"
        /**
         * Validation starts at three characters, meaning text longer than this value.
         */
        private const val MIN_VALIDATION_LENGTH = 2
        private const val FOCUS_DELAY_MILLIS = 300L
    }
}
