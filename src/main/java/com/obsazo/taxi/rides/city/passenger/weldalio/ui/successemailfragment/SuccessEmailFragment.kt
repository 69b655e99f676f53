/*
 * Shows a success screen whose Next button asks a SuccessEmailViewModel to submit, and shows
 * loading on that button when a command says so. The fragment is built with newInstance, which
 * stores WeldaLioParams under ARG_PARAMS. onAttach injects the view model factory, and the lazily
 * created view model receives those params. Commands from the view model arrive as queues, which
 * the fragment drains and dispatches one by one.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment

import app.common.getAppComponent
import app.common.setDebouncedClickListener
import app.events.WeldaLioParams
import app.events.LoadingCommand
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsazo.taxi.rides.city.passenger.weldalio.R
import com.obsazo.taxi.rides.city.passenger.weldalio.databinding.SuccessEmailLayoutBinding
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import weldalio.di.WeldaLioComponent
import javax.inject.Inject

class SuccessEmailFragment : BaseFragment() {

    companion object {

        fun newInstance(
            params: WeldaLioParams,
        ) = SuccessEmailFragment().apply {
            arguments = bundleOf("ARG_PARAMS" to params)
        }
    }

    @Inject
    lateinit var viewModelFactory: SuccessEmailViewModel.Factory

    override val layoutRes: Int = R.layout.success_email_layout

    private val binding by ViewBindingDelegate(this, SuccessEmailLayoutBinding::class)

    /**
     * Throws if the argument is missing or is not WeldaLioParams, so newInstance is the
     * only supported way to create this fragment.
     */
    private val params by lazy {
        val value = requireArguments().get("ARG_PARAMS")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_PARAMS\"")
        value as? WeldaLioParams
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_PARAMS\" to ${WeldaLioParams::class.java}")
    }

    /**
     * Must first be read after onAttach has injected viewModelFactory, as happens in
     * onViewCreated. ViewModelProvider returns this fragment's existing instance if there is one,
     * so the factory runs only when none exists yet. The unchecked cast holds because the factory
     * always builds a SuccessEmailViewModel.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelFactory.create(params) as T
            }
        )[SuccessEmailViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so the lateinit factory is set before the view model is first
        // needed.
        WeldaLioComponent.newFactory()
            .create(getAppComponent())
            .injectSuccessEmailFlow(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnNext.setDebouncedClickListener {
                viewModel.submit()
            }
        }
        // Each emission carries a queue of pending commands; handle all of them
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            var command: ViewCommand?
            do {
                // poll returns null once the queue is empty, which ends the loop.
                command = commands.poll()
                if (command != null) {
                    handleViewCommand(command)
                }
            } while (command != null)
        }
    }

    private fun handleViewCommand(command: ViewCommand) {
        // Only LoadingCommand has a branch, so any other command is ignored.
        when (command) {
            is LoadingCommand -> setLoadingState(command.isVisible)
        }
    }

    private fun setLoadingState(isVisible: Boolean) {
        binding.btnNext.setLoading(isVisible)
    }
}
