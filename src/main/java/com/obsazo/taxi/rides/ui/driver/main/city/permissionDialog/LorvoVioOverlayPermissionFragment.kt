/*
 * Shows a message screen asking for the system overlay permission, and leaves through the Cicerone
 * router once the user skips or the permission is granted. newInstance stores the skip flag and
 * the message text in the arguments, and the getters read them back with defaults of false and an
 * empty string. When the view is created the message is shown and the confirm button is hidden if
 * skipping is not allowed. The cancel button opens this package's overlay settings page through an
 * activity-result launcher, and the result callback exits only if drawing over other apps is now
 * allowed.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.permissionDialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.github.terrakok.cicerone.Router
import app.common.canDrawOverlays
import databinding.CityDriverFragmentPermissionDialogBinding
import javax.inject.Inject

class LorvoVioOverlayPermissionFragment : BaseFragment() {

    override val layoutRes = R.layout.city_driver_fragment_permission_dialog

    @Inject
    internal lateinit var router: Router

    @Inject
    internal lateinit var appConfiguration: AppConfiguration

    private val title: String get() = arguments?.getString(ARG_FRAGMENT_TITLE, "") ?: ""

    private val isCantSkip: Boolean get() = arguments?.getBoolean(ARG_CANT_SKIP) ?: false

    private val binding by ViewBindingDelegate(this, CityDriverFragmentPermissionDialogBinding::class)

    /**
     * Registered while the fragment is being constructed, since activity-result launchers must be
     * registered before the fragment is created. The result code is ignored, and only the current
     * permission state is checked.
     */
    private val overlayPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onOverlayPermissionResult(it) }

    /**
     * Always reports the back press as handled, after leaving the screen through the router.
     */
    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        router.exit()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as? DriverActivity)?.getMapComponent()?.injectCityOverlayFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.message.text = title

        if (isCantSkip) {
            binding.confirmButton.visibility = View.GONE
        }
        binding.confirmButton.setOnClickListener(::onSkipClick)
        binding.cancelButton.setOnClickListener(::onGrantOverlayClick)
    }

    private fun onSkipClick(view: View) {
        router.exit()
    }

    private fun onGrantOverlayClick(view: View) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context?.packageName}"))
        overlayPermissionLauncher.launch(intent)
    }

    private fun onOverlayPermissionResult(result: ActivityResult) {
        // If the user returns with the permission still denied, the screen stays open so they can
        // try again.
        if (requireContext().canDrawOverlays()) {
            router.exit()
        }
    }

    companion object {
        private const val ARG_CANT_SKIP: String = "ARG_CANT_SKIP"
        private const val ARG_FRAGMENT_TITLE: String = "ARG_FRAGMENT_TITLE"

        fun newInstance(cantSkip: Boolean, text: String): LorvoVioOverlayPermissionFragment {
            return LorvoVioOverlayPermissionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_CANT_SKIP, cantSkip)
                    putString(ARG_FRAGMENT_TITLE, text)
                }
            }
        }
    }

}
