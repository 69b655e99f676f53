/*
 * Shows a list of locales that the user can pick from. The fragment only renders and forwards: an
 * injected LocaleViewModel owns the state. The view model's state stream is split into the locale
 * list, which feeds the adapter, and a loading flag, which drives the progress view. A selection
 * in the adapter goes back to viewModel.selectLocale, and back or navigation clicks go to
 * viewModel.onBackPressed. One-off commands arrive as a queue that is drained into
 * handleViewCommand, where RecreateScreen recreates the host activity.
 */
package com.obsazo.taxi.rides.ui.locale.ui

import javax.inject.Provider
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.common.setPaddingTop
import app.common.setVisibleOrGone
import app.component.AppComponentHolder
import app.locale2.LocaleAdapter
import app.locale2.LocaleViewCommand
import app.locale2.LocaleViewModel
import app.locale2.LocaleViewState
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.databinding.LocaleFragmentBinding
import app.locale.LocaleItem
import java.util.LinkedList
import javax.inject.Inject

class LocaleFragment :
    BaseFragment(),
    BackPressHandler {

    override val layoutRes: Int = R.layout.coordinator_toolbar_list

    private val binding: LocaleFragmentBinding by ViewBindingDelegate(this, LocaleFragmentBinding::class)

    @Inject
    internal lateinit var viewModelProvider: Provider<LocaleViewModel>

    /**
     * The lazy block reads the injected provider on first access, so it depends on onAttach having
     * run injection already.
     */
    private val viewModel: LocaleViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // ViewModelProvider calls this only when no LocaleViewModel is stored for this
                // fragment yet; later lookups reuse the stored instance rather than pulling a new
                // one from the provider.
                return viewModelProvider.get() as T
            }
        }).get(LocaleViewModel::class.java)
    }

    private val adapter: LocaleAdapter by lazy {
        createAdapter()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before any access to viewModel, so
        // viewModelProvider is set by the time the lazy delegate needs it.
        AppComponentHolder.appComponent.injectLocaleFragment(this)
        super.onAttach(context)
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Returning true marks the back press as handled here, which leaves the view model to
        // decide where navigation goes.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets()
        binding.localeToolbar.setNavigationOnClickListener {
            onNavigationClick()
        }
        binding.contentList.adapter = adapter
        observeViewState()
        // Commands are observed with the view lifecycle owner, so handling stops while the view is
        // destroyed.
        viewModel.viewCommands.observe(viewLifecycleOwner, CommandQueueObserver(ViewCommandHandler(this)))
    }

    private fun onNavigationClick() {
        viewModel.onBackPressed()
    }

    /**
     * Each field is mapped and de-duplicated separately. For example, a state change that only
     * flips isLoading from true to false hides the progress view without resubmitting an unchanged
     * list.
     */
    private fun observeViewState() {
        viewModel
            .viewState
            .map(LocaleViewState::localeList)
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this, Observer { submitLocales(it) })
        viewModel
            .viewState
            .map(LocaleViewState::isLoading)
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this, Observer { setProgressVisible(it) })
    }

    private fun setProgressVisible(isVisible: Boolean) {
        binding.localeProgress.setVisibleOrGone(isVisible)
    }

    private fun submitLocales(localeList: List<LocaleItem>) {
        adapter.submitList(localeList)
    }

    private fun handleViewCommand(viewCommand: ViewCommand) {
        when (viewCommand) {
            is LocaleViewCommand.RecreateScreen -> activity?.recreate()
        }
    }

    private fun setupWindowInsets() = binding.apply {
        // Only the top system-bar inset is applied, as padding on the toolbar so it clears the
        // status bar.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            localeToolbar.setPaddingTop(insets.top)
            // Returning CONSUMED stops the insets from being dispatched further to child views.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun createAdapter(): LocaleAdapter {
        // The adapter reports the chosen item straight to the view model and holds no selection
        // state of its own.
        return LocaleAdapter(viewModel::selectLocale)
    }

    private class CommandQueueObserver(private val function: (ViewCommand) -> Unit) : Observer<LinkedList<ViewCommand>> {

        // Hands every queued command to the handler until the queue is empty.
        override fun onChanged(commands: LinkedList<ViewCommand>) {
            var command: ViewCommand?
            do {
                // poll removes the head, so each command is handled at most once, even if the same
                // queue object is delivered again to a new observer.
                command = commands.poll()
                if (command != null) {
                    function.invoke(command)
                }
            } while (command != null)
        }
    }

    /**
     * As a nested class it can call the fragment's private handleViewCommand, which lets the
     * observer stay a plain function of ViewCommand.
     */
    private class ViewCommandHandler(private val receiver: LocaleFragment) : (ViewCommand) -> Unit {

        override fun invoke(viewCommand: ViewCommand) {
            receiver.handleViewCommand(viewCommand)
        }
    }
}
