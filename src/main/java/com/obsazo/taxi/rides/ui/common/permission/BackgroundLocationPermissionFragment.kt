/*
 * Screen that asks a driver for background location access and, once it is granted, has the drawer
 * controller open the mode and sector given in its arguments. Each resume rechecks the permission,
 * so coming back from settings with access granted moves on without a tap. The settings button
 * launches the system request, and its result either opens location settings or proceeds. A
 * feature toggle picks which permission check is used and, when off, also makes view creation ask
 * the host activity for location permission.
 */
package com.obsazo.taxi.rides.ui.common.permission

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.common.setDebouncedClickListener
import app.component.AppComponentHolder
import databinding.FragmentDriverBackgroundLocationPermissionBinding
import features.FeatureToggler

import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.managers.PermissionChecker
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity

import javax.inject.Inject

class BackgroundLocationPermissionFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.fragment_driver_background_location_permission
    private val binding by ViewBindingDelegate(this, FragmentDriverBackgroundLocationPermissionBinding::class)


    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the injected lateinit fields before super.onCreate, so they are set before any
        // later callback reads them.
        AppComponentHolder.instance.appComponent.injectBackgroundLocationPermissionFragment(this)
        super.onCreate(savedInstanceState)

        // Tracks the view only on first creation, not when the fragment is restored from saved
        // state, for example after rotation.
        if (savedInstanceState == null) {
            analyticsManager.track(AnalyticsEvent.DRIVER_BACKGROUND_GEO_PERMISSION_VIEW)
        }
    }

    override fun onResume() {
        // Check the permission on every resume
        super.onResume()
        if (featureToggler.isBackgroundPermissionFlowEnabled()) {
            val backgroundPermissionsGranted = permissionDispatcher.hasAllPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            if (backgroundPermissionsGranted) {
                // Forwards the flag true and this fragment's own arguments unchanged to the drawer
                // controller.
                navDrawerController.openMode(argModeName, sectorNameArg, true, arguments)
            }
        } else {
            // With the toggle off, the check is also given the UPSIDE_DOWN_CAKE API level, and
            // PermissionChecker decides how that level affects the result.
            val backgroundPermissionsGranted = permissionDispatcher.hasAllPermissionsSince(Build.VERSION_CODES.UPSIDE_DOWN_CAKE, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            if (backgroundPermissionsGranted) {
                navDrawerController.openMode(argModeName, sectorNameArg, true, arguments)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets()

        if (!featureToggler.isBackgroundPermissionFlowEnabled()) {
            (activity as? AbstractionAppCompatActivity)?.requestLocationPermission()
        }

        with(binding) {
            btnSettings.setDebouncedClickListener { onSettingsButtonClick(it) }
            navbar.setNavigationOnClickListener { onNavigateUpClick(it) }
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            val hostActivity = this.activity as? AbstractionAppCompatActivity ?: return@registerForActivityResult
            // On denial the user is sent to location settings, and onResume rechecks the
            // permission when they return.
            if (!isGranted) {
                hostActivity.openLocationSettings()
            } else {
                navDrawerController.openMode(argModeName, sectorNameArg, true, arguments)
            }
        }

    @Inject
    lateinit var navDrawerController: DrawerController
    @Inject
    lateinit var permissionDispatcher: PermissionChecker

    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var featureToggler: FeatureToggler

    /**
     * Read on first use and then cached. Throws if ARG_MODE is missing or is not a String;
     * newInstance stores it as a String.
     */
    private val argModeName: String by lazy {
        val value = requireArguments().get("ARG_MODE")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_MODE\"")
        value as? String
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_MODE\" to ${String::class.java}")
    }
    /**
     * Same rules as argModeName, applied to ARG_SECTOR_NAME.
     */
    private val sectorNameArg: String by lazy {
        val value = requireArguments().get("ARG_SECTOR_NAME")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_SECTOR_NAME\"")
        value as? String
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_SECTOR_NAME\" to ${String::class.java}")
    }

    private fun onSettingsButtonClick(v: View) {
        analyticsManager.track(AnalyticsEvent.DRIVER_BACKGROUND_GEO_PERMISSION_SETTINGS_BUTTON_CLICK)
        permissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    private fun onNavigateUpClick(v: View) {
        navDrawerController.navigateUp()
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyInsetsPadding)
    }

    /**
     * Pads the root by the top and bottom system bar insets. Returning CONSUMED stops the insets
     * from reaching child views.
     */
    private fun applyInsetsPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    companion object {
        /**
         * Stores both values under the keys that the lazy argument properties read back.
         */
        fun newInstance(mode: String, sectorName: String) = BackgroundLocationPermissionFragment().apply { arguments = bundleOf("ARG_MODE" to mode, "ARG_SECTOR_NAME" to sectorName) }
    }
}
