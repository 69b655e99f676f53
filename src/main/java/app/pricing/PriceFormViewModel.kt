/*
 * Turns option lists and price edits from the pricing form into actions dispatched to the order
 * store, and exposes form state to the view through LiveData. In init it collects UiCommands from
 * the store on the main scheduler and seeds the price text with the formatted step. The option
 * kind is resolved again from the list on each call, and each choice dispatches a dialog action
 * before applyOption sends the price change and the order. The suggested price lives in
 * suggestedPriceData, which onPriceEntered fills and the step buttons adjust.
 */
package app.pricing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.order.UiCommand
import app.order.PelleTixOption
import app.order.PelleTixOptions
import app.order.state.AddOrderAction
import app.order.state.PriceChangeAction
import app.order.state.PelleTixDialogAcceptClickedAction
import app.order.state.PelleTixDialogCancelClickedAction
import app.order.state.PelleTixDialogIgnoreRiseClickedAction
import app.order.state.PelleTixDialogShowedAction
import app.order.state.OrderStore as Store
import com.obsazo.taxi.rides.core.common.mvvm.AppendLiveData
import com.obsazo.taxi.rides.core.common.mvvm.BaseLiveData
import com.obsazo.taxi.rides.core.common.mvvm.DisposableViewModel
import com.obsazo.taxi.rides.core.common.mvvm.setLiveDataValue
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import driver.tracking.FormInteractor
import java.math.BigDecimal
import java.util.LinkedList
import schedulers.AppSchedulers
import timber.log.Timber

class PriceFormViewModel(
    private val store: Store,
    private val formInteractor: FormInteractor,
    private val priceGenerator: CurrencyFormatter
) : DisposableViewModel() {

    /**
     * Store commands accumulate here, and the view reads them as a LinkedList.
     */
    private val formState = AppendLiveData<UiCommand>()
    val formStateLive: BaseLiveData<LinkedList<UiCommand>> = formState

    private val priceData = MutableLiveData<String>()
    val priceLive: LiveData<String> = priceData

    private val suggestedPriceData = MutableLiveData<Price>()
    val suggestedPriceLive: LiveData<Price> = suggestedPriceData

    init {
        store.commands.ofType(UiCommand::class.java).observeOn(AppSchedulers.main()).subscribe {
            formState.append(it)
        }.addDisposable()

        priceData.setLiveDataValue(priceGenerator.formatPriceCompact(formInteractor.getStep()))
    }

    private fun updateSuggestedPrice(price: BigDecimal) {
        val valueString = priceGenerator.formatPrice(price)
        suggestedPriceData.setLiveDataValue(Price(price, valueString))
    }

    /**
     * Returns the raw string of the first option whose price param is non-blank, or null when no
     * option has one.
     */
    private fun findFirstPrice(options: PelleTixOptions): String? =
        options.options.firstOrNull { !it.params["price"].isNullOrBlank() }?.params?.get("price")

    /**
     * Checks run in priority order: one price-changing option yields SUGGEST_RAISE_PRICE even if
     * others carry price_highrate, and an empty list falls through to MAX_PRICE.
     */
    private fun resolveOptionsType(options: PelleTixOptions) = when {
        hasRaisePriceOption(options) -> PelleTixKind.SUGGEST_RAISE_PRICE
        hasHighRatePrice(options) -> PelleTixKind.MIN_PRICE
        hasOptions(options) -> PelleTixKind.CLARIFICATION
        else -> PelleTixKind.MAX_PRICE
    }

    private fun hasOptions(options: PelleTixOptions) = options.options.isNotEmpty()

    private fun hasHighRatePrice(options: PelleTixOptions) =
        options.options.any { !it.params["price_highrate"].isNullOrBlank() }

    private fun hasRaisePriceOption(options: PelleTixOptions) =
        options.options.any { it.isPriceChanger }

    /**
     * A suggested price wins over the option's price param. A missing or non-numeric param throws,
     * is logged at debug level and only skips the price change. PriceChangeAction goes out only
     * for prices above zero, while AddOrderAction is always dispatched.
     */
    private fun applyOption(option: PelleTixOption, suggestedPrice: BigDecimal?) {
        try {
            val price = suggestedPrice ?: BigDecimal(option.params["price"])
            if (price > BigDecimal.ZERO) {
                store.dispatch(PriceChangeAction(price))
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
        store.dispatch(AddOrderAction(option.params, suggestedPrice))
    }

    fun showPriceOptions(options: PelleTixOptions) {
        val params = PelleTixDialogCancelClickedAction(resolveOptionsType(options), findFirstPrice(options))
        store.dispatch(params)
    }

    fun showOptionsInput(options: PelleTixOptions) {
        val params = PelleTixDialogShowedAction(resolveOptionsType(options), findFirstPrice(options))
        store.dispatch(params)
    }

    fun selectOption(options: PelleTixOptions, option: PelleTixOption) {
        val price = option.params["price"]
        when {
            // If any option in the list raises the price, picking one is reported as ignoring the
            // rise.
            hasRaisePriceOption(options) -> store.dispatch(
                PelleTixDialogIgnoreRiseClickedAction(
                    resolveOptionsType(options),
                    price
                )
            )
            else -> store.dispatch(PelleTixDialogAcceptClickedAction(resolveOptionsType(options), price))
        }
        // Passing null makes applyOption use this option's own price param.
        applyOption(option, null)
    }

    fun onPriceEntered(price: BigDecimal) = updateSuggestedPrice(price)

    fun raisePrice(option: PelleTixOption) {
        // This is null when no price has been entered yet; the accept action then carries null,
        // and applyOption falls back to the option's price.
        val price = suggestedPriceData.value?.value

        val acceptParams = PelleTixDialogAcceptClickedAction(
            PelleTixKind.SUGGEST_RAISE_PRICE,
            price?.toPlainString()
        )

        store.dispatch(acceptParams)

        applyOption(option, price)
    }

    /**
     * This does nothing until a suggested price exists. For example, 100 with a step of 10 becomes
     * 90, and no lower bound is applied here.
     */
    fun decreasePrice() {
        suggestedPriceData.value?.apply {
            val price = value - formInteractor.getStep()
            updateSuggestedPrice(price)
        }
    }

    fun increasePrice() {
        suggestedPriceData.value?.apply {
            val price = value + formInteractor.getStep()
            updateSuggestedPrice(price)
        }
    }

    companion object

}
