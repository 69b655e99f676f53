/*
 * A bottom sheet that shows a starting price and a set of options, both read from its arguments.
 * In onAttach it injects its dependencies. It then builds one button per option and forwards every
 * click to the shared PriceFormViewModel. The view model answers through suggested-price, step and
 * form-state streams, and a DefaultFlowHolder command in the form-state queue closes the sheet.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.pelleTix

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.common.setVisibleOrGone
import app.di.order.DefaultFlowHolder
import app.di.order.UiCommand
import app.order.PelleTixOption
import app.order.PelleTixOptions
import app.pricing.Price
import app.pricing.PriceFormViewModel
import com.obsazo.taxi.rides.city.passenger.order_form.R
import com.obsazo.taxi.rides.city.passenger.order_form.databinding.OrderFormDialogPelleTixBinding
import app.pelletix.di.PelleTixComponent
import com.obsazo.taxi.rides.city.passenger.order_form.di.pelletix.PelleTixDependenciesProvider
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Provider

class PelleTixDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private const val ARG_PRICE = "ARG_PRICE"
        private const val ARG_OPTIONS = "ARG_OPTIONS"

        /**
         * The price is stored as Serializable and the options as Parcelable, under the keys that
         * the lazy readers below expect.
         */
        fun create(price: BigDecimal, pelleTixOptions: PelleTixOptions) =
            PelleTixDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PRICE, price)
                    putParcelable(ARG_OPTIONS, pelleTixOptions)
                }
            }
    }

    /**
     * Read on first access, which happens in onViewCreated. A missing key throws
     * IllegalArgumentException, and a value of another type throws ClassCastException.
     */
    private val price: BigDecimal by lazy {
        val argument = requireArguments().get(ARG_PRICE)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$ARG_PRICE\"")
        argument as? BigDecimal
            ?: throw ClassCastException("Can't cast an argument with the key \"$ARG_PRICE\" to ${BigDecimal::class.java}")
    }

    private val options: PelleTixOptions by lazy {
        val argument = requireArguments().get(ARG_OPTIONS)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$ARG_OPTIONS\"")
        argument as? PelleTixOptions
            ?: throw ClassCastException("Can't cast an argument with the key \"$ARG_OPTIONS\" to ${PelleTixOptions::class.java}")
    }

    override val layoutRes: Int = R.layout.order_form_dialog_price_protect

    private val binding: OrderFormDialogPelleTixBinding by ViewBindingDelegate(this, OrderFormDialogPelleTixBinding::class)

    /**
     * The provider is only set by injection in onAttach, so this must not be read before attach.
     */
    private val viewModel by viewModels<PriceFormViewModel> { viewModelProvider.get() }

    @Inject
    lateinit var viewModelProvider: Provider<PriceFormViewModel>

    /**
     * Clearing transformationMethod shows the option text exactly as given. Each price-changer
     * option registers its own observer and reassigns the minus and plus listeners, so with
     * several such options the last one's listeners stay.
     */
    private fun createOptionButton(option: PelleTixOption): Button =
        MaterialButton(requireContext()).apply {
            text = option.text
            transformationMethod = null

            if (option.isPriceChanger) {
                viewModel.suggestedPriceLive.observe(viewLifecycleOwner) { suggestedPrice ->
                    suggestedPrice?.let { bindSuggestedPrice(this, it) }
                }
                binding.secondaryButton.setOnClickListener(::onDecreaseClick)
                binding.tertiaryButton.setOnClickListener(::onIncreaseClick)
                setOnClickListener { onPriceChangerClick(option, it) }
            } else {
                setOnClickListener { onSelectOption(option, it) }
            }
        }

    /**
     * The option button is enabled only while the suggested price differs from the starting price,
     * and minus only while it is above it. For example, with price 100 and suggested 120 both are
     * enabled, while at 100 both are disabled.
     */
    private fun bindSuggestedPrice(button: Button, it: Price) = with(binding) {
        button.isEnabled = this@PelleTixDialogFragment.price != it.value
        secondaryButton.isEnabled = this@PelleTixDialogFragment.price < it.value
        subtitleView.text = it.valueString
    }

    /**
     * Hands the options back to the view model before closing. dismissAllowingStateLoss closes the
     * sheet even if the state was already saved.
     */
    private fun onPrimaryClick(view: View) {
        viewModel.showPriceOptions(options)
        dismissAllowingStateLoss()
    }
    private fun onDecreaseClick(view: View) { viewModel.decreasePrice() }
    private fun onIncreaseClick(view: View) { viewModel.increasePrice() }
    private fun onPriceChangerClick(option: PelleTixOption, view: View) {
        viewModel.raisePrice(option)
    }

    private fun onSelectOption(option: PelleTixOption, view: View) {
        viewModel.selectOption(options, option)
    }

    /**
     * Only DefaultFlowHolder has an effect, and any other command is dropped.
     */
    private fun handleViewCommand(viewCommand: UiCommand) {
        when (viewCommand) {
            is DefaultFlowHolder -> {
                dismissAllowingStateLoss()
            }
            else -> {
            }
        }
    }


    override fun onAttach(context: Context) {
        // Nearest parent fragment providing the dependencies, else the activity, else the application
        val activity = (generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<PelleTixDependenciesProvider>()
            .firstOrNull()
            ?: activity as? PelleTixDependenciesProvider
            ?: requireContext().applicationContext as PelleTixDependenciesProvider)

        // Injection runs before super.onAttach so that viewModelProvider is set early. If neither
        // a parent nor the activity provides the dependencies, the application cast throws
        // ClassCastException.
        PelleTixComponent.createFactory()
            .create(activity.provideComponent())
            .inject(this)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The starting price is given to the view model before any observer or option input is set
        // up.
        viewModel.onPriceEntered(price)
        // poll is repeated until it returns null, so every queued command is handled once and the
        // queue is left empty.
        viewModel.formStateLive.observe(viewLifecycleOwner) { commands ->
            generateSequence { commands.poll() }.forEach(::handleViewCommand)
        }
        viewModel.priceLive.observe(viewLifecycleOwner) { it?.let { showPriceChange(it) } }
        binding.status.apply {
            setTitle(options.title)
            setSubtitle(options.text)

        }
        binding.pelleTixContainerPriceChange.setVisibleOrGone(options.options.any { it.isPriceChanger })
        options.options.forEach {
            // The primary button's index is looked up again on every pass, because the buttons
            // added before it can shift its position.
            val buttonIndex = binding.status.indexOfChild(binding.primaryButton)
            binding.status.addButton(createOptionButton(it), buttonIndex)
        }

        // Shown only when the first option is a price changer, and an empty list gives false.
        binding.pelleTixTextviewCurrentFare.setVisibleOrGone(options.options.getOrNull(0)?.isPriceChanger ?: false)

        binding.primaryButton.apply {
            // A null or blank text keeps the label set in the layout.
            if (!options.cancelButtonText.isNullOrBlank()) {
                text = options.cancelButtonText
            }
            setOnClickListener(::onPrimaryClick)
        }

        // Called last, after all observers and buttons are in place.
        viewModel.showOptionsInput(options)
    }

    @SuppressLint("SetTextI18n")
    private fun showPriceChange(it: String) = with(binding) {
        binding.secondaryButton.text = "-$it"
        binding.tertiaryButton.text = "+$it"
    }
}
