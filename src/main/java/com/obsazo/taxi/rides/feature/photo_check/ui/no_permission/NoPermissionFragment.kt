/*
 * Shows a screen for when the camera permission is missing and reports back to the parent fragment
 * once the permission is found. The back press, the two buttons and onResume only call methods on
 * NavigationViewModel. The view model's commands come back as a queued LiveData list, which
 * CommandObserver drains into handleViewCommand. ShowSectorsCommand sends a permission result and
 * goes back, and ShowMenuCommand opens the system app settings. Injection in onAttach must run
 * before viewModel is first read, because the lazy factory uses the injected provider.
 */
package com.obsazo.taxi.rides.feature.photo_check.ui.no_permission

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.feature.photo_check.R
import com.obsazo.taxi.rides.feature.photo_check.databinding.FeaturePhotoCheckFragmentNoPermissionBinding
import app.common.hasPermission
import app.common.sendParentFragmentResult as setParentFragmentResult
import app.photocheck.di.findComponent
import app.ride.ui.SettingsIntentFactory
import app.di.router.NavigationCommand
import app.di.router.NavigationViewModel
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Provider

class NoPermissionFragment : BaseFragment(), BackPressHandler {

    companion object {
        fun newInstance(): NoPermissionFragment {
            return NoPermissionFragment()
        }
    }

    @Inject
    lateinit var viewModelProvider: Provider<NavigationViewModel>

    override val layoutRes = R.layout.feature_photo_check_fragment_no_permission
    private val binding by ViewBindingDelegate(this, FeaturePhotoCheckFragmentNoPermissionBinding::class)

    /**
     * ViewModelProvider calls this factory only when the fragment's store has no
     * NavigationViewModel yet; later reads reuse the stored instance instead of calling the
     * provider again.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The unchecked cast holds because the only class requested below is
                    // NavigationViewModel.
                    return viewModelProvider.get() as T
                }
            }
        ).get(NavigationViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so viewModelProvider is set before any lifecycle code can
        // touch the lazy viewModel.
        findComponent().injectNoPermission(this)
        super.onAttach(context)
    }

    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        // Always reports the back press as handled, leaving navigation to the view model.
        return true
    }

    override fun onResume() {
        super.onResume()
        // The permission may have been granted in the system settings while this screen was hidden
        if (context.hasPermission(Manifest.permission.CAMERA)) {
            viewModel.openSectors()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(::onAllowClicked)
        binding.backButton.setOnClickListener(::onCloseClicked)
        // The observer is tied to the view's lifecycle, so commands are not delivered while there
        // is no view.
        viewModel.viewCommands.observe(viewLifecycleOwner, CommandObserver(::handleViewCommand))
    }

    private fun handleViewCommand(command: ViewCommand) {
        when (command) {
            is NavigationCommand.ShowSectorsCommand -> finishWithPermissionGranted()
            is NavigationCommand.ShowMenuCommand -> openAppSettings()
        }
    }

    private fun finishWithPermissionGranted() {
        // The parent listens on "KEY_PERMISSION_RESULT" and reads the flag from
        // "KEY_HAS_CAMERA_PERMISSION"; the result is sent before goBack so it is set before the
        // screen leaves.
        setParentFragmentResult("KEY_PERMISSION_RESULT", "KEY_HAS_CAMERA_PERMISSION" to true)
        viewModel.goBack()
    }

    private fun openAppSettings() {
        startActivity(SettingsIntentFactory.createIntent(requireActivity()))
    }

    private fun onAllowClicked(view: View) {
        viewModel.openMenu()
    }

    private fun onCloseClicked(view: View) {
        viewModel.goBack()
    }

    /**
     * Hands every queued command to [handler], draining the queue.
     */
    private class CommandObserver(
        private val handler: (ViewCommand) -> Unit
    ) : Observer<LinkedList<ViewCommand>> {

        /**
         * poll removes the head and returns null once the list is empty, so commands run in FIFO
         * order. Because the list itself is emptied, a later delivery of the same list has nothing
         * left to replay.
         */
        override fun onChanged(value: LinkedList<ViewCommand>) {
            var command: ViewCommand?
            do {
                command = value.poll()
                if (command != null) {
                    handler(command)
                }
            } while (command != null)
        }
    }
}
