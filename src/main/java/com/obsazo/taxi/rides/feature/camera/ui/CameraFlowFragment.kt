/*
 * Hosts the camera flow's child screens in a container. It builds the camera DI component from the
 * CameraParams stored under "ARG_PARAMS" and keeps it in a view-model-scoped holder, then injects
 * itself in onAttach. The navigator is registered with the NavigatorHolder only between onResume
 * and onPause. On the first view creation with no children, the view model opens the first screen,
 * and back presses go to the current child first.
 */
package com.obsazo.taxi.rides.feature.camera.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.camera.screens.CameraScreenIds
import app.camera.screens.CameraScreenLayouts
import app.common.getAppComponent
import app.di.camera.CameraComponent2
import app.di.camera.CameraComponentHolder
import app.di.camera.CameraModule
import app.navigation2.DialogAwareNavigator
import camera.CameraParams
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import feature.navigator.NavigatorSettingsViewModel
import com.github.terrakok.cicerone.NavigatorHolder
import javax.inject.Inject

class CameraFlowFragment : BaseFragment(), BackPressHandler {

    @Inject
    internal lateinit var viewModelProvider: javax.inject.Provider<NavigatorSettingsViewModel>
    private val viewModel: NavigatorSettingsViewModel by viewModels { viewModelProvider.get() }

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    override val layoutRes: Int = CameraScreenLayouts.cameraFlow

    /**
     * Throws when the argument is missing or has the wrong type, so the fragment must be created
     * through newInstance.
     */
    private val params: CameraParams by lazy {
        val value = requireArguments().get("ARG_PARAMS")
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"ARG_PARAMS\""
            )
        value as? CameraParams
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"ARG_PARAMS\" to ${CameraParams::class.java}"
            )
    }

    private val flowViewModel: CameraComponentHolder by viewModels {
        CameraComponent2.builder()
            .setLoggingComponent(getAppComponent())
            .setRouterModule(CameraModule(params))
            .build()
            .run(::CameraComponentHolder)
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach; the first access builds the component, which reads params
        // from the arguments.
        flowViewModel.component.injectCameraFlow(this)
        super.onAttach(context)
    }

    private fun getCurrentChildFragment() =
        childFragmentManager.findFragmentById(CameraScreenIds.containerId) as? BaseFragment

    private val navigator by lazy {
        DialogAwareNavigator(
            requireActivity(),
            CameraScreenIds.containerId,
            childFragmentManager
        )
    }

    override fun onBackPressed(): Boolean {
        // The view model handles the press when no BaseFragment is in the container. It always
        // returns true, so the press never passes to the host.
        getCurrentChildFragment()?.onBackPressed() ?: viewModel.onBackPressed()
        return true
    }

    override fun onPause() {
        // Removing the navigator while paused stops navigation commands from reaching a fragment
        // that is not resumed.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when children already exist, e.g. after recreation, so the first screen is not
        // added twice.
        if (childFragmentManager.fragments.isEmpty())
            viewModel.navigateToNext()
    }

    companion object {
        fun newInstance(
            params: CameraParams,
        ) = CameraFlowFragment().apply {
            arguments = bundleOf("ARG_PARAMS" to params)
        }
    }
}
