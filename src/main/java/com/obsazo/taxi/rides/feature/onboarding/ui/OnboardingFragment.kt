/*
 * Hosts a paged onboarding flow and renders the view model's state into a ViewPager2, back and
 * forward arrows, a skip button, an action button and radio-button page indicators. Swipes and
 * taps go only to the view model, and each observed slice of its state is pushed back into the
 * views. Injection in onAttach must come before the lazy view model is first read, since creating
 * it needs viewModelFactory. OnboardingEmptyCommand ends the screen with an activity result.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.viewpager2.widget.ViewPager2
import app.common.sendActivityResult
import app.common.setVisibleOrGone
import app.common.setVisibleOrInvisible
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.feature.onboarding.databinding.OnboardingFragmentBinding
import com.obsazo.taxi.rides.feature.onboarding.ui.view_pager.OnboardingPagesAdapter
import javax.inject.Inject
import onboarding.OnboardingRes
import onboarding.di.OnboardingComponents as OnboardingFragmentInjector
import onboarding2.OnboardingEmptyCommand
import onboarding2.OnboardingViewState
import onboarding3.ButtonTextResource
import onboarding3.ButtonTextString
import onboarding3.ButtonType
import onboarding3.OnboardingButtonState
import onboarding3.OnboardingParams

class OnboardingFragment : BaseFragment(), BaseListener {

    private val binding by ViewBindingDelegate(this, OnboardingFragmentBinding::class)

    /**
     * Read once, on first access. Throws IllegalArgumentException if the argument is missing and
     * ClassCastException if it holds another type, so build the fragment through the companion
     * invoke or with the same key.
     */
    private val onboardingParams: OnboardingParams by lazy {
        val argument = requireArguments().get("ARG_ONBOARDING_PARAMS")
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"ARG_ONBOARDING_PARAMS\""
            )
        argument as? OnboardingParams
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"ARG_ONBOARDING_PARAMS\" to ${OnboardingParams::class.java}"
            )
    }

    @Inject
    lateinit var viewModelFactory: OnboardingViewModel.ViewModelFactory

    /**
     * Scoped to this fragment by ViewModelProvider. The inline factory ignores modelClass and
     * always returns the injected factory's instance for these params.
     */
    private val viewModel: OnboardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return viewModelFactory.create(onboardingParams) as T
                }
            }
        ).get(OnboardingViewModel::class.java)
    }

    override val layoutRes: Int = OnboardingRes.LAYOUT

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so viewModelFactory is already set whenever viewModel is
        // first created.
        OnboardingFragmentInjector.builder()
            .create(coreProvider)
            .inject(this)
        super.onAttach(context)
    }

    /**
     * Returns true only when the view model stepped one page back. On the first page it returns
     * false and the state is left unchanged.
     */
    override fun onBackPressed() = viewModel.goBack()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drain every queued command
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            var command: ViewCommand?
            do {
                // The observed value is a queue. poll removes each command so it is handled once,
                // and the loop stops when poll returns null, meaning the queue is empty.
                command = commands.poll()

                command?.let { onCommandReceived(it) }
            } while (command != null)
        }

        observeViewState()
        setupListeners()
    }

    private fun onCommandReceived(command: ViewCommand) {
        when (command) {
            is OnboardingEmptyCommand -> sendActivityResult("RESULT_ONBOARDINGS_SCREEN")
        }
    }

    private fun bindButtonState(buttonState: OnboardingButtonState) {
        with(binding) {
            onboardingBtnSkip.setVisibleOrInvisible(!buttonState.isLastPage)

            // Only CONTINUE and DONE show the action button and set its text. Any other type hides
            // it and leaves the earlier text in place.
            actionButton.setVisibleOrGone(buttonState.type == ButtonType.CONTINUE || buttonState.type == ButtonType.DONE)

            when (buttonState.type) {
                ButtonType.CONTINUE,
                ButtonType.DONE -> {
                    actionButton.text = when (val buttonText = buttonState.text) {
                        is ButtonTextString -> buttonText.text
                        is ButtonTextResource -> getString(buttonText.id)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            // A swipe reports to the view model, whose new currentItemIndex then flows back into
            // pager.setCurrentItem with the same value.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.onPageSelected(position)
                }
            })

            actionButton.setOnClickListener { viewModel.onActionClicked() }
            onboardingBtnSkip.setOnClickListener { viewModel.onSkipClicked() }
            onboardingBtnBack.setOnClickListener { viewModel.goBack() }
            onboardingBtnForward.setOnClickListener { viewModel.goForward() }
        }
    }

    private fun setupRadioButtons(viewState: OnboardingViewState, radioGroup: RadioGroup) {
        viewState.onboardings.size.let { pagesCount ->
            if (pagesCount > 1 && radioGroup.childCount == 0) {
                val scale = resources.displayMetrics.density

                val params = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // 5 dp per side converted to pixels. For example, density 2.0 gives 10 px left
                    // and right, truncated by toInt.
                    val sideOffset = (5 * scale).toInt()
                    setMargins(sideOffset, 0, sideOffset, 0)
                }

                repeat(pagesCount) {
                    val radioButton = RadioButton(context)
                    radioButton.isChecked = false
                    // Indicators only show the position, so taps on them are ignored.
                    radioButton.isClickable = false
                    radioButton.setButtonDrawable(viewState.radioButtonDrawable)

                    radioGroup.addView(radioButton, params)
                }
            }

            // Checking one child makes RadioGroup uncheck the previously checked one.
            // currentItemIndex must be below the child count, or getChildAt returns null and the
            // cast throws.
            if (viewState.onboardings.size > 1) {
                (radioGroup.getChildAt(viewState.currentItemIndex) as RadioButton).isChecked = true
            }

        }
    }

    private fun observeViewState() {
        // Identity mapping, so distinctUntilChanged compares whole view states and the indicators
        // refresh on any change.
        val commonMapper = { viewState: OnboardingViewState -> viewState }

        with(viewModel) {
            // Each field is mapped and de-duplicated on its own, so a view is touched only when
            // its field changes. The adapter is rebuilt only when the page list changes.
            viewState
                .map { it.onboardings }
                .distinctUntilChanged()
                .observe(viewLifecycleOwner) { onboardings ->
                    binding.pager.adapter =
                        OnboardingPagesAdapter(onboardings, childFragmentManager, lifecycle)
                }

            viewState
                .map { it.currentItemIndex }
                .distinctUntilChanged()
                .observe(viewLifecycleOwner, binding.pager::setCurrentItem)

            viewState
                .map { it.isBackArrowVisible }
                .distinctUntilChanged()
                .observe(viewLifecycleOwner, binding.onboardingBtnBack::setVisibleOrInvisible)

            viewState
                .map { it.isForwardArrowVisible }
                .distinctUntilChanged()
                .observe(viewLifecycleOwner, binding.onboardingBtnForward::setVisibleOrInvisible)

            viewState
                .map { it.buttonState }
                .distinctUntilChanged()
                .observe(viewLifecycleOwner, ::bindButtonState)

            viewState
                .map(commonMapper)
                .distinctUntilChanged()
                .observe(viewLifecycleOwner) { viewState ->
                    setupRadioButtons(viewState, binding.onboardingRadiogroup)
                }
        }
    }

    companion object {

        /**
         * Lets callers write OnboardingFragment(params). The params go under the key that
         * onboardingParams reads, and must be a type that bundleOf accepts.
         */
        operator fun invoke(onboardingParams: OnboardingParams) = OnboardingFragment().apply {
            arguments = bundleOf("ARG_ONBOARDING_PARAMS" to onboardingParams)
        }
    }
}
