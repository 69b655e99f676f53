package highrate

import app.di.order.UiCommand
import app.order.HighrateOption
import app.order.HighrateOptions
import app.order.state.AddOrderAction
import app.order.state.HighrateOptionsDialogAcceptClickedAction
import app.order.state.HighrateOptionsDialogCancelClickedAction
import app.order.state.HighrateOptionsDialogShowedAction
import app.order.state.OrderStore
import app.order.state.PriceChangeAction
import app.pricing.PriceType
import com.obsazo.taxi.rides.core.common.mvvm.AppendLiveData
import com.obsazo.taxi.rides.core.common.mvvm.BaseLiveData
import com.obsazo.taxi.rides.core.common.mvvm.DisposableViewModel
import java.math.BigDecimal
import java.util.LinkedList
import schedulers.AppSchedulers

/**
 * The highrate options sheet's view model (HighrateOptionsDialogFragment). The server answers an
 * order with highrate options (the recommended price, or a demo order against a real one); the
 * sheet tells the form's store it was shown, and a chosen option sends the order again with that
 * option's params (its price, where it names one, becomes the form's price). The store's commands
 * reach the sheet through viewCommands.
 */
class HighrateOptionsViewModel(private val store: OrderStore) : DisposableViewModel() {

    private val commands = AppendLiveData<UiCommand>()
    val viewCommands: BaseLiveData<LinkedList<UiCommand>> = commands

    init {
        store.commands.ofType(UiCommand::class.java).observeOn(AppSchedulers.main())
            .subscribe { commands.append(it) }
            .addDisposable()
    }

    fun onShown(options: HighrateOptions) {
        store.dispatch(HighrateOptionsDialogShowedAction(priceType(options), price(options)))
    }

    fun onOptionClicked(options: HighrateOptions, option: HighrateOption) {
        val price = option.params[PARAM_PRICE]
        store.dispatch(HighrateOptionsDialogAcceptClickedAction(priceType(options), isDemo(option), price))
        price?.toBigDecimalOrNull()?.takeIf { it > BigDecimal.ZERO }?.let { store.dispatch(PriceChangeAction(it)) }
        store.dispatch(AddOrderAction(option.params))
    }

    fun onActionClicked(options: HighrateOptions) {
        store.dispatch(HighrateOptionsDialogCancelClickedAction(priceType(options), price(options)))
    }

    /** A sheet whose options choose between a demo and a real order is the demo one. */
    private fun priceType(options: HighrateOptions): PriceType =
        if (options.options.any { it.params.containsKey(PARAM_DEMO) }) PriceType.DEMO else PriceType.REC_PRICE

    private fun isDemo(option: HighrateOption): Boolean =
        option.params[PARAM_DEMO].let { it == "1" || it.toBoolean() }

    /** The first price an option names, or null. */
    private fun price(options: HighrateOptions): String? =
        options.options.firstNotNullOfOrNull { it.params[PARAM_PRICE]?.takeIf(String::isNotBlank) }

    private companion object {
        const val PARAM_PRICE = "price"
        const val PARAM_DEMO = "demo"
    }
}
