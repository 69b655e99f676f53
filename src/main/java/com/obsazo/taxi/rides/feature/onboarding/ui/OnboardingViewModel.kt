/*
 * Tracks the onboarding page index and derives from it the arrow visibility and action button
 * state that the fragment renders. Construction shows the pages at index 0, or queues
 * OnboardingEmptyCommand at once if there are none. The same command is queued when the flow ends
 * by skip, by done, or by going forward from the last page. Each page change goes through
 * updateCurrentItem, so index, arrows and button change together.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui

import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import mapper.ItemMapper
import onboarding.RadioButtonDrawables
import onboarding2.OnboardingEmptyCommand
import onboarding2.OnboardingViewState
import onboarding3.ButtonText
import onboarding3.ButtonType
import onboarding3.OnboardingButtonState
import onboarding3.OnboardingParams

class OnboardingViewModel(
    private val onboardingParams: OnboardingParams,
) : BaseViewModel2<OnboardingViewState>(OnboardingViewState()) {

    private var currentPosition = 0
    private val onboardings = onboardingParams.onboardings

    init {
        loadOnboardings()
    }

    /**
     * The back arrow hides on the first page and the forward arrow on the last. Both stay hidden
     * when shouldShowArrows is false.
     */
    private fun updateCurrentItem(position: Int) {
        _viewState.value = requireNotNull(_viewState.value).copy(
            currentItemIndex = position,
            isBackArrowVisible = onboardingParams.shouldShowArrows && position != 0,
            isForwardArrowVisible = onboardingParams.shouldShowArrows && position != onboardings.lastIndex,
            buttonState = buttonStateFor(position)
        )
    }

    private fun buttonStateFor(position: Int): OnboardingButtonState =
        when {
            // A last page whose own type is NONE gets a DONE button with default text. For
            // example, with 3 pages and NONE on page 2, position 2 yields DONE, while position 1
            // yields page 1's own state with isLastPage false.
            position == onboardings.lastIndex && onboardings[position].buttonState.type == ButtonType.NONE ->
                OnboardingButtonState(
                    type = ButtonType.DONE,
                    text = ButtonText.defaultText,
                    isLastPage = true
                )
            else -> onboardings[position].buttonState.copy(isLastPage = position == onboardings.lastIndex)
        }

    private fun loadOnboardings() {
        // Returning early on an empty list keeps buttonStateFor(0) from indexing into it.
        if (onboardings.isEmpty()) return sendEmptyCommand()

        val radioButtonDrawable =
            if (onboardingParams.isTabsNew) RadioButtonDrawables.TABS_NEW else RadioButtonDrawables.DEFAULT

        // isBackArrowVisible is not set here and keeps the initial state's value.
        _viewState.value = requireNotNull(_viewState.value).copy(
            onboardings = ItemMapper.toItems(onboardingParams),
            currentItemIndex = 0,
            isForwardArrowVisible = onboardingParams.shouldShowArrows && onboardings.isNotEmpty(),
            buttonState = buttonStateFor(0),
            radioButtonDrawable = radioButtonDrawable
        )
    }

    private fun sendEmptyCommand() {
        _viewCommands.append(OnboardingEmptyCommand.INSTANCE)
    }

    fun goBack(): Boolean {
        requireViewState().currentItemIndex.let {
            if (it > 0) {
                updateCurrentItem(it - 1)
                return true
            }

            return false
        }
    }

    fun goForward() {
        requireViewState().currentItemIndex.let {
            // On the last page, going forward ends the flow instead of moving.
            if (it < onboardings.lastIndex) {
                updateCurrentItem(it + 1)
                return
            }
        }

        sendEmptyCommand()
    }

    fun onActionClicked() {
        when (requireViewState().buttonState.type) {
            ButtonType.NONE -> return
            // On the last page, CONTINUE also ends the flow, through goForward.
            ButtonType.CONTINUE -> goForward()
            ButtonType.DONE,
            ButtonType.SKIP -> sendEmptyCommand()
        }
    }

    fun onPageSelected(position: Int) {
        updateCurrentItem(position)
        currentPosition = position
    }

    fun onSkipClicked() {
        sendEmptyCommand()
    }

    interface ViewModelFactory {
        fun create(onboardingParams: OnboardingParams): OnboardingViewModel
    }
}
