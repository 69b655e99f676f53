/*
 * Runs the enter-code step of an authorization flow, using an AuthorizationViewModel borrowed from
 * the parent AuthorizationFlowFragment. Taps and typing go straight to the view model, which
 * answers through two LiveData streams. The state stream is reduced to its enter-code part and
 * split into four slices, and each slice redraws its own widget only when it changes. The command
 * stream delivers queued one-shot commands, which are handled here or passed to the parent flow.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_code

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.legacy.feature.auth.databinding.AuthorizationEnterCodeFragmentBinding
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationFlowFragment
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationViewModel
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_code.AuthorizationEnterCodeViewState.CodeState
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_code.AuthorizationEnterCodeViewState.ResendCodeViewState
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_code.AuthorizationEnterCodeViewState.SubtitleViewState
import app.dialog.HideFlowProgressCommand
import app.dialog.HideKeyboardCommand
import commands.PopBackStackCommand
import app.dialog.ShowFlowDialogCommand
import app.dialog.TitledMessage as ShowFlowMessageCommand
import app.dialog.ShowFlowProgressCommand
import app.dialog.FocusCodeCommand as ShowKeyboardCommand
import app.common.hideKeyboard
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import app.common.showKeyboard
import com.obsazo.taxi.rides.legacy.common.databinding.RegToolbarLayoutBinding as ToolbarScreenBinding
import auth.state.AuthorizationViewState
import web.AuthorizationDimens

internal class AuthorizationEnterCodeFragment : BaseFragment() {

    override val layoutRes: Int = AuthorizationDimens.enterCodeLayout
    private val binding by ViewBindingDelegate(this, AuthorizationEnterCodeFragmentBinding::class)
    /**
     * Lazy, so the parent is first looked up in onViewCreated, after the fragment is attached, and
     * the same instance is reused afterwards.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * Re-evaluated on every access; it throws IllegalArgumentException whenever the host is not
     * AuthorizationFlowFragment.
     */
    private val authorizationFlow: AuthorizationFlowFragment
        get() = (parentFragment as? AuthorizationFlowFragment)
            ?: throw IllegalArgumentException("Parent fragment must be AuthorizationFlowFragment")

    private fun createViewModel(): AuthorizationViewModel {

        return authorizationFlow.viewModel
    }


    private fun popBackStack() {

        parentFragmentManager.popBackStack()
    }


    /**
     * Progress, dialogs, the permission request and the external opening are delegated to the
     * parent flow, so this screen keeps no state for them.
     */
    private fun handleViewCommand(viewCommand: ViewCommand) {
        when (viewCommand) {
            is PopBackStackCommand -> popBackStack()

            is ShowKeyboardCommand -> showKeyboard(binding.authorizationAuthcodeEdittextCode)

            is HideKeyboardCommand -> hideKeyboard()

            is ShowFlowProgressCommand -> authorizationFlow.showFlowProgress()

            is HideFlowProgressCommand -> authorizationFlow.hideFlowProgress()

            is ShowFlowDialogCommand -> authorizationFlow.requestPhonePermission()

            is ShowFlowMessageCommand -> authorizationFlow.showDialog(viewCommand.text, viewCommand.title)

            is app.dialog.OpenSplashCommand -> authorizationFlow.openExternal()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar views sit inside this screen's root, so a second binding is attached to the
        // same tree. A back tap only notifies the view model, and the pop happens later on
        // PopBackStackCommand.
        with(ToolbarScreenBinding.bind(binding.root)) {
            backButton.setVisibleOrGone(true)
            regContainerSkip.setVisibleOrGone(false)

            backButton.setDebouncedClickListener {
                viewModel.onBackPressed()
            }
        }


        binding.authorizationAuthcodeEdittextCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {


            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every edit is forwarded as raw input, including the ones applyCodeState causes,
                // because the view model owns the code value.
                viewModel.onCodeInput(s)
            }
        })

        // The view model handles the tap; the loader and button visibility come back through
        // applyResendCodeState.
        binding.resendView.setThrottledClickListener {
            viewModel.onResendCodeClick()
        }

        observeViewModel()
        viewModel.viewCommands.observe(
            viewLifecycleOwner
        ) {
            // Each emission carries a queue, and polling until null handles every pending command
            // once, in order, even when several queued up together.
            while (true) {
                val item = it.poll() ?: break
                handleViewCommand(item)
            }
        }
    }

    private fun observeViewModel() {
        val observer = viewLifecycleOwner ?: this
        // All four slices come from this one mapped stream, and distinctUntilChanged compares them
        // with data class equality. For example, a tick that changes only timerText redraws just
        // the resend view.
        val toViewState = viewModel.viewState.map { viewState -> toViewState(viewState) }

        toViewState.map { viewState -> viewState.subtitleViewState }
            .distinctUntilChanged().observe(observer) {
                applySubtitleState(it)
            }
        toViewState.map { viewState -> viewState.resendCodeViewState }
            .distinctUntilChanged().observe(observer) {
                applyResendCodeState(it)
            }
        toViewState.map { viewState -> viewState.codeState }
            .distinctUntilChanged().observe(observer) {
                applyCodeState(it)
            }
        toViewState.map { viewState -> viewState.isOverlayVisible }
            .distinctUntilChanged().observe(observer) {
                applyOverlayVisibility(it)
            }
    }

    /**
     * Throws ClassCastException unless the shared view model emits AuthorizationViewState.
     */
    private fun toViewState(viewState: ViewState): AuthorizationEnterCodeViewState {
        return (viewState as AuthorizationViewState).enterCodeViewState
    }

    private fun applySubtitleState(subtitleViewState: SubtitleViewState) {
        // When the flag is false, the subtitle already on screen is left as it is.
        if (subtitleViewState.needToUpdateSubtitle) {
            binding.titleText.text = subtitleViewState.text
            binding.titleText.contentDescription =
                subtitleViewState.contentDescription
        }
    }

    private fun applyOverlayVisibility(isVisible: Boolean) {
        binding.authorizationOverlay.setVisibleOrGone(isVisible)
    }

    private fun applyCodeState(codeState: CodeState) {
        // Skipping setText when the field already matches avoids a round trip in which
        // onTextChanged would send the same code back to the view model.
        if (codeState.code != binding.authorizationAuthcodeEdittextCode.text.toString()) {
            binding.authorizationAuthcodeEdittextCode.setText(codeState.code)
        }
        binding.authorizationAuthcodeEdittextCode.setState(codeState.codeEditTextState)
    }

    /**
     * The timer text is written even when it is empty, which happens once the countdown reaches
     * zero.
     */
    private fun applyResendCodeState(resendCodeViewState: ResendCodeViewState) {
        binding.resendView.setTimerText(resendCodeViewState.timerText)
        binding.resendView.updateState(
            resendCodeViewState.isLoaderVisible,
            resendCodeViewState.isResendButtonVisible
        )
    }
}
