/*
 * Shows a prompt asking the user to allow posting notifications. Button taps and back presses go
 * to NotificationsPermissionViewModel, which answers with queued view commands that this fragment
 * drains and turns into a system permission request or a jump to settings. The launcher's granted
 * flag is paired with the rationale flag and sent back to the view model. Injection in onAttach
 * must come before the lazy view model is first read, because the view model's factory is the
 * injected provider.
 */
package com.obsazo.taxi.rides.feature.notifications_permission

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.view.updateLayoutParams
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import databinding.NotificationsPermissionLayoutBinding
import di.NotificationsPermissionComponent
import app.resources.DimenIds
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import app.ride.ui.SettingsIntentFactory
import mvvm.base.ContinueCommand
import ui.LayoutIds
import mvvm.base.OpenSettingsCommand
import app.common.empty
import app.common.hasPermission
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import javax.inject.Inject

class NotificationsPermissionFragment : BaseFragment(), BackPressHandler {

    /**
     * Defaults to false when the arguments are missing or hold no Boolean under the key.
     */
    private val isOnSplash: Boolean by lazy {
        arguments?.get(ARG_IS_ON_SPLASH) as? Boolean ?: false
    }

    private val sourceScreen: String by lazy {
        arguments?.get(ARG_SOURCE_SCREEN) as? String ?: String.empty()
    }

    private val binding by ViewBindingDelegate(this, NotificationsPermissionLayoutBinding::class)

    /**
     * Created on first access through viewModelProvider, so it must not be read before onAttach
     * has injected that field.
     */
    private val viewModel by viewModels<NotificationsPermissionViewModel> {
        viewModelProvider.create(sourceScreen)
    }

    /**
     * Registered as a field initializer so it exists before the fragment is created, which the
     * activity result API requires.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission(), ::onPermissionsRequested)

    override val layoutRes: Int = LayoutIds.notificationsPermissionLayout

    @Inject
    lateinit var viewModelProvider: NotificationsPermissionViewModel.ViewModelProviderFactory

    override fun onAttach(context: Context) {
        NotificationsPermissionComponent.factory().create(coreProvider).inject(this)
        super.onAttach(context)
    }

    /**
     * Off splash, the view model finishes the screen and true marks the press as handled. On
     * splash, false leaves the press to other handlers.
     */
    override fun onBackPressed(): Boolean {
        return if (!isOnSplash) {
            viewModel.onBackPressed()
            true
        } else {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from settings. If the permission is already
        // held, this counts as enabling, so the screen finishes with a Granted result.
        if (context.hasPermission(android.Manifest.permission.POST_NOTIFICATIONS)) {
            viewModel.onEnableClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInsets()

        binding.notificationsPermissionContinueButton.setDebouncedClickListener {
            viewModel.onContinueClicked()
        }
        binding.notificationsPermissionLaterButton.setDebouncedClickListener {
            viewModel.onLaterClicked()
        }

        // The description is visible only when the screen is opened from splash.
        binding.notificationsPermissionDescription.setVisibleOrGone(isOnSplash)

        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            // Drain every queued command in order
            var command = commands.poll()
            // poll returns null once the queue is empty, which ends the loop.
            while (command != null) {
                handleViewCommands(command)
                command = commands.poll()
            }
        }
    }

    private fun setupInsets() = binding.apply {
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val inset = insets.getInsets(
                WindowInsetsCompat.Type.ime()
            )
            notificationsPermissionLaterButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Keyboard height plus the base margin. With no keyboard the inset bottom is 0, so
                // the button keeps only the base margin.
                bottomMargin = inset.bottom + resources.getDimensionPixelSize(DimenIds.buttonBottomMargin)
            }
            // Returning CONSUMED keeps these insets from being passed on to child views.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun handleViewCommands(viewCommand: ViewCommand) {
        when (viewCommand) {
            is ContinueCommand -> {
                permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }

            is OpenSettingsCommand -> {
                startActivity(SettingsIntentFactory.createIntent(requireContext()))
            }

            else -> {
            }
        }
    }

    private fun onPermissionsRequested(isPermissionGranted: Boolean) {
        // Read after the dialog closes. A denial with this flag false is the case the view model
        // answers by opening settings.
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            android.Manifest.permission.POST_NOTIFICATIONS
        )
        viewModel.onPermissionResult(isPermissionGranted, showRationale)
    }

    companion object {
        private const val ARG_IS_ON_SPLASH = "is_on_splash"
        private const val ARG_SOURCE_SCREEN = "source_screen"

        fun newInstance(isOnSplash: Boolean, sourceScreen: String): NotificationsPermissionFragment {
            return NotificationsPermissionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_ON_SPLASH, isOnSplash)
                    putString(ARG_SOURCE_SCREEN, sourceScreen)
                }
            }
        }
    }
}
