/*
 * Shows an app-update prompt built from the UpdateScreenParams in the fragment's arguments, and
 * reports the user's choice back as an activity result. Injection in onAttach supplies a factory
 * that the lazily built UpdateScreenViewModel uses with the parsed params. onViewCreated
 * subscribes to the view model's state, redrawing the Compose UpdateScreen on each change. It also
 * subscribes to the command queue, turning each SendResultCommand into a RESULT_UPDATE_SCREEN
 * result. Skip, update and back presses all go to the view model, which picks the action.
 */
package com.obsazo.taxi.rides.feature.update_screen.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.sendActivityResult
import app.common.setPaddingBottom
import app.common.setPaddingTop
import app.ui.compose.UpdateScreenFragmentBinding
import app.update.UpdateScreenParams
import app.updatescreen.SendResultCommand
import app.updatescreen.UpdateScreen
import app.updatescreen.UpdateScreenViewState
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import feature.updatescreen.R
import feature.updatescreen.di.UpdateScreenComponent
import javax.inject.Inject
import theme2.ObsazoTheme

class UpdateScreenFragment : BaseFragment(), BackPressHandler {

    override val layoutRes = R.layout.update_screen_fragment

    private val binding by ViewBindingDelegate(this, UpdateScreenFragmentBinding::class)

    @Inject
    lateinit var viewModelProvider: UpdateScreenViewModel.Factory

    /**
     * Parsed on first use from the arguments set by newInstance. A missing value throws
     * IllegalArgumentException and a value of another type throws ClassCastException, so the
     * fragment must be created through newInstance or an equivalent bundle.
     */
    private val params by lazy {
        val value = requireArguments().get(ARG_PARAMS)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$ARG_PARAMS\""
            )
        value as? UpdateScreenParams
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_PARAMS\" to ${UpdateScreenParams::class.java}"
            )
    }

    /**
     * ViewModelProvider keeps the stored model for this fragment, so the factory, and with it
     * viewModelProvider.create(params), runs only when no model is stored yet. That first call
     * needs the injection done in onAttach.
     */
    private val viewModel: UpdateScreenViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.create(params) as T
            }
        ).get(UpdateScreenViewModel::class.java)
    }

    /**
     * Injection must come before any access to viewModel, because the lazy view model reads
     * viewModelProvider.
     */
    override fun onAttach(context: Context) {
        UpdateScreenComponent.factory()
            .create(coreProvider)
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        viewModel.viewState.observe(viewLifecycleOwner) { it?.let(::renderViewState) }
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            // Drain the queue so every command is handled exactly once
            while (true) {
                val command = commands.poll() ?: break
                onCommandReceived(command)
            }
        }
    }

    /**
     * Pads the root by the system bar heights at top and bottom. Returning CONSUMED stops these
     * insets from being passed on to child views.
     */
    private fun setupInsets() = binding.apply {
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPaddingTop(systemBarsInsets.top)
            view.setPaddingBottom(systemBarsInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Always returns true and leaves the outcome to the view model, which answers with a result
     * command.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /**
     * Sets fresh content for every emitted state. The click lambdas forward taps to the view
     * model.
     */
    private fun renderViewState(viewState: UpdateScreenViewState) = with(binding) {
        composeView.setContent {
            ObsazoTheme {
                UpdateScreen(
                    modifier = Modifier
                        .windowInsetsPadding(WindowInsets.systemBars)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .testTag("UpdateScreenFragment_UpdateScreen"),
                    isSkippable = viewState.isSkippable,
                    onSkipClick = { viewModel.onUpdateLater() },
                    message = viewState.message,
                    onUpdateClick = { viewModel.onUpdateNow() }
                )
            }
        }
    }

    /**
     * Only SendResultCommand is handled; any other ViewCommand is ignored. The chosen action is
     * sent under ARG_RESULT with the result name RESULT_UPDATE_SCREEN.
     */
    private fun onCommandReceived(command: ViewCommand) {
        when (command) {
            is SendResultCommand -> sendActivityResult(
                "RESULT_UPDATE_SCREEN", "ARG_RESULT" to command.result
            )
        }
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * Stores params under ARG_PARAMS, where the params delegate reads them back.
         */
        fun newInstance(params: UpdateScreenParams) =
            UpdateScreenFragment().apply {
                arguments = bundleOf(
                    ARG_PARAMS to params
                )
            }
    }
}
