/*
 * Runs the email entry screen: reads launch params from the arguments, builds the view model
 * through an injected assisted factory and forwards button, menu and field input to it. The view
 * model answers by queuing view commands, which the observer drains in order and turns into
 * snackbars, field errors, a loading button, keyboard dismissal or a switch to the success screen.
 * Injection in onAttach must run before the view model is first touched in onViewCreated.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment

import com.obsazo.taxi.rides.city.passenger.weldalio.R
import com.obsazo.taxi.rides.city.passenger.weldalio.databinding.EmailLayoutBinding
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import app.common.clearFocusAndHideKeyboard
import app.common.getAppComponent
import app.common.setDebouncedClickListener
import app.common.showKeyboard
import app.common.showSnackbar
import app.events.DismissCommand
import app.events.WeldaLioParams
import app.events.LoadingCommand
import app.events.NoOpCommand
import app.events.ShowEmailValidationError
import app.events.ShowErrorSnackbarCommand
import weldalio.di.WeldaLioComponent
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment.SuccessEmailFragment
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import javax.inject.Inject

class EmailFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.email_layout

    /**
     * Set by the component in onAttach; the view model delegate reads it on first access, so the
     * view model must not be touched before attach.
     */
    @Inject
    lateinit var viewModelFactory: EmailViewModel.Factory

    private val binding by ViewBindingDelegate(this, EmailLayoutBinding::class)

    /**
     * Read lazily from the bundle built by newInstance; a missing key or a value of another type
     * throws at once instead of yielding null.
     */
    private val params: WeldaLioParams by lazy {
        val argument = requireArguments().get(ARG_PARAMS)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$ARG_PARAMS\"")
        argument as? WeldaLioParams
            ?: throw ClassCastException("Can't cast an argument with the key \"$ARG_PARAMS\" to ${WeldaLioParams::class.java}")
    }

    private val viewModel: EmailViewModel by viewModels { viewModelFactory.create(params) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        WeldaLioComponent.newFactory().create(getAppComponent()).injectEmailFlow(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the window resize for the soft keyboard, which is opened on the very next line.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        showKeyboardForEmail()
        setupListeners()
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            // Handle every queued command in order until the queue is empty
            do {
                val command = commands.poll()
                if (command != null) {
                    handleViewCommand(command)
                }
            } while (command != null)
        }
    }

    /**
     * A NoOpCommand means the email was saved and switches to the success screen. DismissCommand
     * is matched by equality with its single instance, not by type.
     */
    private fun handleViewCommand(viewCommand: ViewCommand) {
        when (viewCommand) {
            is ShowErrorSnackbarCommand -> view?.showSnackbar(messageRes = viewCommand.messageRes)
            is NoOpCommand -> navigateToSuccess()
            is ShowEmailValidationError -> showError(viewCommand.messageRes)
            is LoadingCommand -> setLoading(viewCommand.isVisible)
            DismissCommand.INSTANCE -> clearFocusAndHideKeyboard(binding.etEmail)
        }
    }

    private fun setupListeners() = binding.apply {
        // Returning true marks menuDone as handled; any other item is reported as unhandled.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menuDone -> {
                    viewModel.onSkip()
                    true
                }

                else -> false
            }
        }

        btnAdd.setDebouncedClickListener {
            // The raw field text is passed on; validation happens in the view model.
            viewModel.submitEmail(email = etEmail.text.toString())
        }

        // Focusing or editing the field clears a shown error, and resetErrorState also turns the
        // button's loading state off.
        etEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                resetErrorState()
            }
        }
        etEmail.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    resetErrorState()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
        )
    }

    private fun showKeyboardForEmail() {
        showKeyboard(binding.etEmail)
    }

    private fun resetErrorState() {
        setLoading(false)
        with(binding.inputLayout) {
            isError = false
            helpText = null
        }
    }

    private fun setLoading(isVisible: Boolean) = with(binding) {
        btnAdd.setLoading(isVisible)
    }

    /**
     * A null message leaves the field unchanged; the else branch exists only because the if is
     * used as an expression.
     */
    private fun showError(@StringRes messageRes: Int?) = if (messageRes != null) {
        val errorText = getText(messageRes)
        binding.inputLayout.apply {
            isError = true
            helpText = errorText
            announceForAccessibility(errorText)
        }
    } else {
        null
    }

    private fun navigateToSuccess() {
        val fragment = SuccessEmailFragment.newInstance(params)
        // Replaces this screen in the same container with the success screen, which gets the same
        // params; no back stack entry is added.
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    companion object {

        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * Stores params under ARG_PARAMS; a fragment created any other way throws when params is
         * first read.
         */
        fun newInstance(params: WeldaLioParams): EmailFragment {
            return EmailFragment().apply {
                arguments = bundleOf(ARG_PARAMS to params)
            }
        }
    }
}
