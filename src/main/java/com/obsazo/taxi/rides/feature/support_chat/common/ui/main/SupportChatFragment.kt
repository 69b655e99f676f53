/*
 * Hosts the support chat screen and swaps one of three child screens (Webim chat, web view or
 * "unavailable") into its container as the view model asks. Injection runs in onAttach, which sets
 * the view model factory before the lazy view model is first read in onViewCreated. The view model
 * is then built with the optional department key from the arguments. onViewCreated applies window
 * insets and sets up the toolbar, then observes two streams: state, which toggles the loader and
 * the call menu item, and a queue of commands that it drains. Toolbar clicks go back to the view
 * model, which may queue a DialCommand that this fragment turns into a dial intent.
 */
package com.obsazo.taxi.rides.feature.support_chat.common.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.setPaddingTop
import app.common.setVisibleOrGone
import app.navigation.BackHandler
import app.resources.DimenIds
import app.supportchat.di.SupportChatComponents
import chat.Ids
import chat.LayoutIds
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.view.NavigationType
import com.obsazo.taxi.rides.core.common.view.ToolbarNavigation
import com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable.SupportChatUnavailableFragment
import com.obsazo.taxi.rides.feature.support_chat.common.ui.webview.SupportWebViewFragment
import com.obsazo.taxi.rides.feature.support_chat.databinding.FeaturesSupportChatFragmentBinding
import com.obsazo.taxi.rides.feature.support_chat.webim.ui.WebimChatFragment
import javax.inject.Inject
import logging.Logger
import state.DialCommand
import state.OpenUnavailableScreenCommand
import state.ShowWebViewCommand
import state.ShowWebimCommand
import state.SupportChatViewState

class SupportChatFragment : BaseFragment() {

    companion object {
        private const val ARG_DISABLE_NAVIGATION_DRAWABLE = "ARG_DISABLE_NAVIGATION_DRAWABLE"
        private const val ARG_DEPARTMENT_KEY = "ARG_DEPARTMENT_KEY"

        /**
         * The toolbar type is stored under ARG_DISABLE_NAVIGATION_DRAWABLE. A null departmentKey
         * is allowed: the view model then uses the department key from the support config.
         */
        fun create(
            toolbarType: NavigationType,
            departmentKey: String?,
        ): Fragment {
            return SupportChatFragment().apply {
                arguments = bundleOf(
                    ARG_DISABLE_NAVIGATION_DRAWABLE to toolbarType,
                    ARG_DEPARTMENT_KEY to departmentKey,
                )
            }
        }
    }

    override val layoutRes = LayoutIds.supportChatFragment

    @Inject
    lateinit var viewModelFactory: SupportChatViewModel.SupportChatViewModelFactory

    @Inject
    lateinit var router: BackHandler

    /**
     * Throws if the argument is missing or is not a NavigationType, so instances must come from
     * create. It is first resolved in setupToolbar.
     */
    private val disableNavigationDrawable by lazy {
        val value = requireArguments().get(ARG_DISABLE_NAVIGATION_DRAWABLE)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$ARG_DISABLE_NAVIGATION_DRAWABLE\""
            )
        value as? NavigationType
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_DISABLE_NAVIGATION_DRAWABLE\" to ${NavigationType::class.java}"
            )
    }
    /**
     * Null when no key was passed or when the stored value is not a String.
     */
    private val departmentKey by lazy { arguments?.get(ARG_DEPARTMENT_KEY) as? String }

    private val binding by ViewBindingDelegate(this, FeaturesSupportChatFragmentBinding::class)

    /**
     * The anonymous factory ignores modelClass and always builds through the injected factory.
     * ViewModelProvider keeps the instance in this fragment's store, so the factory runs only when
     * none exists yet. NONE means the lazy value is not synchronized, so it should only be read on
     * the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return viewModelFactory.createViewModel(departmentKey) as T
                }
            }
        )[SupportChatViewModel::class.java]
    }

    /**
     * The component is created and injected before super.onAttach runs (via also).
     * viewModelFactory must be set before viewModel is first touched.
     */
    override fun onAttach(context: Context) {
        SupportChatComponents.factory()
            .create(coreProvider)
            .showSupportChat(this)
            .also { super.onAttach(context) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInsets()
        setupToolbar()

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state?.let { handleState(it) }
        }

        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            // Drain all queued commands so each one is handled exactly once
            var command: ViewCommand?
            do {
                // poll removes each command, so a LiveData redelivery after the view is recreated
                // does not replay commands that were already handled. The loop ends when poll
                // returns null.
                command = commands.poll()
                command?.let { handleViewCommands(it) }
            } while (command != null)
        }
    }

    private fun setupInsets() {
        binding.apply {
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                applyInsets(this@SupportChatFragment, view, windowInsets)
            }
        }
    }

    /**
     * Example: a 24 px status bar becomes the toolbar's top padding. With a 300 px keyboard, a 48
     * px navigation bar and a 16 px dimen, the container's bottom padding is max(300, 48) + 16 =
     * 316. Returning CONSUMED keeps these insets from being handed down for the child fragments to
     * apply again.
     */
    private fun FeaturesSupportChatFragmentBinding.applyInsets(
        fragment: SupportChatFragment,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

        chatSupportToolbar.setPaddingTop(systemBarsInsets.top)
        val bottomSpace = maxOf(imeInsets.bottom, systemBarsInsets.bottom) +
            fragment.resources.getDimensionPixelSize(DimenIds.supportChatBottomSpace)

        supportChatContainerLayout.setPadding(
            supportChatContainerLayout.paddingLeft,
            supportChatContainerLayout.paddingTop,
            supportChatContainerLayout.paddingRight,
            bottomSpace,
        )
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Both back and drawer handlers are passed, and the NavigationType from the arguments goes to
     * ToolbarNavigation with them. Menu clicks are wired separately.
     */
    private fun setupToolbar() {
        binding.chatSupportToolbar
            .run {
                ToolbarNavigation.setup(
                    toolbar = this,
                    navigationType = disableNavigationDrawable,
                    onBackClick = ::navigateBack,
                    onDrawerClick = ::onNavigationClick,
                )
                setOnMenuItemClickListener { onMenuItemClick(it) }
            }
    }

    private fun navigateBack(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onNavigationClick(view: View) {
        viewModel.openNavigationDrawer()
    }

    /**
     * Returns true only for the call item, so any other menu item is reported as not handled.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            Ids.menuCallSupport -> {
                viewModel.callSupport()
                true
            }
            else -> false
        }
    }

    /**
     * The call item is hidden while the state reports a missing phone number. The safe call skips
     * the update if the menu has no such item.
     */
    private fun handleState(state: SupportChatViewState) {
        binding.chatSupportToolbar.menu.findItem(Ids.menuCallSupport)?.isVisible =
            !state.isPhoneNumberMissing
        binding.chatSupportLoader.setVisibleOrGone(state.isLoading)
    }

    /**
     * When is used as a statement, so command types not listed here are silently ignored.
     */
    private fun handleViewCommands(command: ViewCommand) {
        when (command) {
            is DialCommand -> dialPhone(command.phoneUri)
            is ShowWebimCommand -> showChildFragment(WebimChatFragment.create(command.config))
            is OpenUnavailableScreenCommand -> showChildFragment(
                SupportChatUnavailableFragment.newInstance(
                    command.title,
                    command.subTitle
                )
            )
            is ShowWebViewCommand -> showChildFragment(SupportWebViewFragment.newInstance(command.url))
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it places no call. If the
     * fragment is detached, context is null and nothing starts. Exceptions such as no matching
     * activity are logged and swallowed.
     */
    private fun dialPhone(phoneUri: String) {
        try {
            val invokeIntent =
                Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse(phoneUri)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            context?.startActivity(invokeIntent)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * replace removes whatever child was in the container before, so only the most recently
     * commanded screen is shown.
     */
    private fun showChildFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(Ids.supportChatContainer, fragment)
            .commit()
    }
}
