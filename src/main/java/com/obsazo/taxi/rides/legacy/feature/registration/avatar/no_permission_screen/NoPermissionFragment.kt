/*
 * Shows a screen explaining that camera or gallery access is missing, configured by parameters
 * stored in its arguments. Clicks and resume-time permission checks go to the view model, which
 * answers with queued commands. The fragment carries those out by opening system settings, or by
 * sending a parent fragment result and letting the view model replace the screen with the
 * registration flow's current step. View state comes from the view model and is only drawn here.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.legacy.common.databinding.RegToolbarLayoutBinding
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionCommand.CameraPermissionGranted
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionCommand.GalleryPermissionGranted
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionCommand.OpenSettingsCommand
import com.obsazo.taxi.rides.legacy.feature.registration.databinding.RegNoPermissionFragmentBinding
import feature.registration.di.findComponent
import app.ride.ui.SettingsIntentFactory
import javax.inject.Inject
import app.permission3.NoPermissionScreenParams
import app.permission3.NoPermissionScreenParams.PermissionType
import registration.R
import app.common.hasPermission
import app.common.sendParentFragmentResult
import app.common.setVisibleOrGone
import permission.NoPermissionViewState

internal class NoPermissionFragment : BaseFragment() {
    companion object {
        /**
         * Stores params under "ARG_PARAMS", the key the params delegate reads back.
         */
        fun newInstance(params: NoPermissionScreenParams) = NoPermissionFragment().apply {
            arguments = bundleOf("ARG_PARAMS" to params)
        }
    }

    override val layoutRes: Int = R.layout.reg_no_permission_fragment


    @Inject
    lateinit var viewModelProvider: NoPermissionViewModel.Factory

    /**
     * Read lazily on first use. It throws IllegalArgumentException when the argument is absent and
     * ClassCastException when it has another type.
     */
    private val params: NoPermissionScreenParams by lazy {
        val argument = requireArguments().get("ARG_PARAMS")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_PARAMS\"")
        argument as? NoPermissionScreenParams
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_PARAMS\" to ${NoPermissionScreenParams::class.java}")
    }
    /**
     * The creation lambda uses the injected factory, so viewModel must not be touched before
     * onAttach has run the injection.
     */
    private val viewModel by viewModels<NoPermissionViewModel> {
        viewModelProvider.create(params)
    }

    private val binding by ViewBindingDelegate(this, RegNoPermissionFragmentBinding::class)
    private val toolbarBinding by ViewBindingDelegate(this, RegToolbarLayoutBinding::class)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        findComponent().inject(this)
    }

    /**
     * Runs on every resume, including the return from the settings screen. Only the check matching
     * params.permissionType can fire, and a granted permission leads to a parent result and
     * navigation.
     */
    override fun onResume() {
        super.onResume()
        if (isGalleryPermission() && context.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) viewModel.notifyGalleryGranted()
        if (isCameraPermission() && context.hasPermission("android.permission.CAMERA")) viewModel.notifyCameraGranted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            openSettingsButton.setOnClickListener { viewModel.notifyOpenSettings() }
            // The grant button's text comes from the view state, and its click goes through
            // notifyPermissionGranted without checking any permission.
            grantButton.setOnClickListener { viewModel.notifyPermissionGranted() }
        }

        // The skip control is hidden, and back hands navigation to the view model's
        // navigateToNextScreen.
        toolbarBinding.regContainerSkip.setVisibleOrGone(false)
        toolbarBinding.backButton.setOnClickListener {
            viewModel.navigateToNextScreen()
        }

        // Each emission drains the command container by polling until it returns null, so every
        // command queued at that moment runs once.
        viewModel.viewCommands.observe(viewLifecycleOwner) {
            var command = it.poll()

            while (command != null) {
                handleViewCommand(command)
                command = it.poll()
            }
        }

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState?.run { renderViewState(this) }
        }
    }

    /**
     * Commands other than these three are ignored.
     */
    private fun handleViewCommand(command: ViewCommand) {
        when (command) {
            is CameraPermissionGranted -> onCameraPermissionGranted()
            is GalleryPermissionGranted -> onGalleryPermissionGranted()
            is OpenSettingsCommand -> openSettingsScreen()
        }
    }

    private fun isCameraPermission() = params.permissionType == PermissionType.CAMERA

    private fun isGalleryPermission() = params.permissionType == PermissionType.GALLERY

    /**
     * Sends the result under request key "KEY_PERMISSION_RESULT" with a true flag before
     * navigation replaces this screen.
     */
    private fun onCameraPermissionGranted() {
        sendParentFragmentResult("KEY_PERMISSION_RESULT", "KEY_HAS_CAMERA_PERMISSION" to true)
        viewModel.navigateToNextScreen()
    }

    private fun onGalleryPermissionGranted() {
        sendParentFragmentResult("KEY_PERMISSION_RESULT", "KEY_HAS_GALLERY_PERMISSION" to true)
        viewModel.navigateToNextScreen()
    }

    /**
     * Starts the intent SettingsIntentFactory builds for the host activity. requireActivity throws
     * if the fragment is detached.
     */
    private fun openSettingsScreen() {
        startActivity(SettingsIntentFactory.createIntent(requireActivity()))
    }

    /**
     * Maps fields one to one: the picture resource, the explanation text, and the secondary button
     * text on grantButton.
     */
    private fun renderViewState(viewState: NoPermissionViewState) {
        with(binding) {
            picture.setImageResource(viewState.pictureResId)
            explanation.setText(viewState.permissionRequestExplanation)
            grantButton.setText(viewState.secondaryButtonText)
        }
    }

}
