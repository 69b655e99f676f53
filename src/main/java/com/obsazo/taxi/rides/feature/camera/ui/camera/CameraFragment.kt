/*
 * Shows a full-screen CameraX preview with capture, flash, lens-switch and zoom buttons, driven by
 * CameraViewModel state and one-shot commands. On each start the fragment reports the CAMERA
 * permission to the view model. The view model replies with commands, and the fragment acts on
 * each one: it requests the permission, shows one of two dialogs or opens the app settings page.
 * The permission result goes back through onPermissionResult. Separate slices of viewState are
 * collected while the view is STARTED, and once permission is granted a lens facing value makes
 * startCamera bind preview and capture to the view lifecycle. Captured frames reach saveImage as
 * bitmaps with their rotation, and the edge-to-edge window set in onViewCreated is undone in
 * onDestroyView.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import logging.Logger as Logger2
import app.common.collectFlowWhenInState
import app.common.createDialog
import app.common.setDebouncedClickListener
import app.di.camera.findComponent
import app.result.StringRes
import camera2.CameraFacing
import camera2.CameraViewModel
import camera2.CloseCommand
import camera2.OpenSettingsCommand
import camera2.RequestPermissionCommand
import camera2.ShowSettingsCommand
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.feature.camera.R
import com.obsazo.taxi.rides.feature.camera.databinding.FeaturesCameraBinding
import com.google.common.util.concurrent.ListenableFuture
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

public class CameraFragment : BaseFragment() {
    /**
     * Filled by injectCamera in onAttach; the lazy viewModel reads it, so viewModel must not be
     * touched before the fragment is attached.
     */
    @Inject
    public lateinit var viewModelProvider: Provider<CameraViewModel>

    /**
     * Taken from the camera bound in the provider callback; it stays null until the first bind
     * succeeds, so zoom changes before then do nothing.
     */
    private var cameraControl: CameraControl? = null
    /**
     * Rebuilt on every startCamera call, before the provider future completes; takePicture and the
     * flash-mode update act on whichever instance is current and do nothing while it is null.
     */
    private var imageCapture: ImageCapture? = null

    override val layoutRes: Int get() = R.layout.features_camera
    /**
     * The factory ignores modelClass and returns a new instance from the injected Provider;
     * ViewModelProvider calls create only when no CameraViewModel is already stored for this
     * fragment, so one instance is reused across recreation.
     */
    private val viewModel: CameraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
        })[CameraViewModel::class.java]
    }

    private val binding: FeaturesCameraBinding by ViewBindingDelegate(this, FeaturesCameraBinding::class)
    /**
     * Holds the window's screenBrightness saved by the screen flash so clear can put it back; -1f
     * is the window value for no brightness override, so clear before any apply resets to the
     * default.
     */
    private var zoomRatio = -1f

    // Screen flash for captures: raises the window brightness while it is active
    private val screenFlash: ImageCapture.ScreenFlash by lazy {
        object : ImageCapture.ScreenFlash {
            override fun apply(
                expirationTimeMillis: Long,
                screenFlashListener: ImageCapture.ScreenFlashListener
            ) {
                // Saves the current brightness, forces full brightness, then reports completion at
                // once so the capture goes ahead without waiting.
                val window = requireActivity().window
                val attributes = window.attributes
                zoomRatio = attributes.screenBrightness
                attributes.screenBrightness = 1f
                window.attributes = attributes
                screenFlashListener.onCompleted()
            }

            /**
             * Writes back the brightness saved by apply.
             */
            override fun clear() {
                val window = requireActivity().window
                val attributes = window.attributes
                attributes.screenBrightness = zoomRatio
                window.attributes = attributes
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens here so viewModelProvider is set before any later callback first reads
        // the lazy viewModel.
        findComponent().injectCamera(this)
        super.onAttach(context)
    }

    /**
     * Returns true so the back press is consumed here, and the view model decides what follows.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onDestroyView() {
        // requireView still works here because the view is not yet cleared when onDestroyView
        // runs.
        super.onDestroyView()
        restoreWindow()
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so a permission granted on the system settings page is reported
        // when the user comes back.
        val granted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        viewModel.onPermissionChanged(granted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWindowForCamera()
        setupButtons()
        observeViewModel()

        // The when has no else branch, so any command type other than these four is ignored.
        collectFlowWhenInState(viewModel.commands, Lifecycle.State.CREATED) { command: ViewCommand ->
            when (command) {
                is RequestPermissionCommand -> {
                    requestCameraPermission()
                }

                is ShowSettingsCommand -> {
                    showPermissionRationaleDialog()
                }

                is OpenSettingsCommand -> {
                    showSettingsDialog()
                }

                is CloseCommand -> {
                    openAppSettings()
                }
            }
        }
    }

    /**
     * Lets content draw behind the system bars and hides them; they reappear for a moment on
     * swipe, and restoreWindow reverses both settings.
     */
    private fun configureWindowForCamera() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        val controller = WindowInsetsControllerCompat(
            requireActivity().window,
            requireView()
        )
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Runs each time the permission/facing pair is collected, including the value delivered again
     * on every return to STARTED, so a fresh ImageCapture is built and bound each time.
     */
    private fun startCamera(mode: CameraFacing) {
        imageCapture = ImageCapture.Builder()
            .setScreenFlash(screenFlash)
            .build()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.apply {
            addListener(createRunnable(cameraProviderFuture, mode),
                ContextCompat.getMainExecutor(requireContext()))
        }
    }

    private fun createRunnable(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        mode: CameraFacing
    ) = Runnable {
        // The listener can fire after the view is gone, when binding and viewLifecycleOwner would
        // throw.
        if (view == null) {
            return@Runnable
        }
        try {
            val cameraProvider = cameraProviderFuture.get()
            // Without a back camera nothing is bound, even when a front camera exists.
            if (!cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                return@Runnable
            }
            val preview =
                Preview.Builder().build().also { it.setSurfaceProvider(binding.cameraPreviewview.surfaceProvider) }
            val hasFrontCamera = cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
            // Example: mode FRONT with a front camera gives LENS_FACING_FRONT; mode FRONT on a
            // device with no front camera falls back to LENS_FACING_BACK.
            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(if (hasFrontCamera && mode == CameraFacing.FRONT) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK)
                .build()
            // Clears the use cases bound by an earlier call before the new preview and
            // ImageCapture are bound with a possibly different lens.
            cameraProvider.unbindAll()
            val camera =
                cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageCapture)
            cameraControl = camera.cameraControl
            viewModel.bindCamera(cameraProvider)
        } catch (e: Exception) {
            Logger2.e(e)
        }
    }

    private fun takePicture() {
        // The callback runs on the main thread.
        imageCapture?.takePicture(ContextCompat.getMainExecutor(requireContext()), imageCaptureCallback
        )
    }

    private val imageCaptureCallback = object : ImageCapture.OnImageCapturedCallback() {
        override fun onCaptureSuccess(image: ImageProxy) {
            // The bitmap is passed unrotated together with its rotation in degrees; the base
            // onCaptureSuccess closes the ImageProxy, so it must run after toBitmap has read it.
            viewModel.saveImage(image.toBitmap(), image.imageInfo.rotationDegrees)
            super.onCaptureSuccess(image)
        }

        override fun onError(e: ImageCaptureException) {
            Logger2.e("CAMERA_FRAGMENT_TAG", "Photo capture failed: ${e.message}", e)
        }
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermissionGranted ->
            onPermissionsRequested(isPermissionGranted)
        }

    private fun onPermissionsRequested(isPermissionGranted: Boolean) {
        // Read after the result: a denial with no rationale to show usually means the system will
        // not prompt again, and the view model uses both values to pick its next command.
        val shouldShowRequestPermissionRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.CAMERA
            )
        viewModel.onPermissionResult(isPermissionGranted, shouldShowRequestPermissionRationale)
    }

    private fun openAppSettings() {
        try {
            val intent = Intent()
            // Targets this app's details page; the flags put it in its own task and keep it out of
            // history and recents, and startActivity here is the fragment's own method.
            intent.apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.parse("package:${activity?.packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            Logger2.e(e)
        }
    }

    /**
     * Every button uses a debounced listener; all of them except take picture only notify the view
     * model, whose state changes come back through observeViewModel.
     */
    private fun setupButtons() = with(binding) {
        cameraButtonClose.setDebouncedClickListener {
            viewModel.close()
        }
        cameraButtonTakePicture.setDebouncedClickListener {
            takePicture()
        }
        cameraButtonSwitchCamera.setDebouncedClickListener {
            viewModel.switchCamera()
        }
        cameraButtonSwitchFlash.setDebouncedClickListener {
            viewModel.toggleFlash()
        }
        cameraButtonSwitchWide.setDebouncedClickListener {
            viewModel.toggleZoom()
        }
    }

    private fun requestCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun showPermissionRationaleDialog() {
        // The back key is disabled so the user must choose: the negative button exits through the
        // view model, and the positive button launches the permission request again.
        requireContext().createDialog(
            title = getString(StringRes.camera_permission_title),
            message = getString(StringRes.camera_permission_description),
            negativeText = getString(StringRes.camera_permission_exit),
            negativeCallback = { _: DialogInterface, _: Int ->
                viewModel.exit()
            },
            positiveText = getString(StringRes.camera_permission_allow),
            positiveCallback = { _: DialogInterface, _: Int ->
                requestCameraPermission()
            },
            canBackKeyPressed = false,
        ).show()
    }

    private fun showSettingsDialog() {
        // The positive button is forwarded to openSettings on the view model instead of opening
        // settings here directly.
        requireContext().createDialog(
            title = getString(StringRes.camera_permission_title),
            message = getString(StringRes.camera_permission_description),
            negativeText = getString(StringRes.camera_permission_cancel),
            negativeCallback = { _: DialogInterface, _: Int ->
                viewModel.exit()
            },
            positiveText = getString(StringRes.camera_permission_settings),
            positiveCallback = { _: DialogInterface, _: Int ->
                viewModel.openSettings()
            },
            canBackKeyPressed = false,
        ).show()
    }

    private fun restoreWindow() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        WindowInsetsControllerCompat(
            requireActivity().window,
            requireView()
        ).show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Each slice is mapped and passed through distinctUntilChanged, so a view update runs only
     * when that slice changes; repeatOnLifecycle cancels collection on stop and restarts it on
     * start, delivering the current values again.
     */
    private fun observeViewModel() = with(viewModel) {
        val previewOwner = viewLifecycleOwner
        val previewFlow = viewState.map { it.isCameraStreaming }.distinctUntilChanged()
        previewOwner.lifecycleScope.launch {
            previewOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                previewFlow.collect { updatePreviewVisibility(it) }
            }
        }

        val cameraOwner = viewLifecycleOwner
        // Example: (true, BACK) then (true, FRONT) calls startCamera(FRONT); (false, any facing)
        // starts nothing and leaves any bound camera as it is.
        val cameraFlow = viewState.map { it.isPermissionGranted to it.cameraFacing }.distinctUntilChanged()
        cameraOwner.lifecycleScope.launch {
            cameraOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cameraFlow.collect { (isPermissionGranted, cameraFacing) ->
                    if (isPermissionGranted) startCamera(cameraFacing)
                }
            }
        }

        val maskOwner = viewLifecycleOwner
        val maskFlow = viewState.map { it.maskRes }.distinctUntilChanged()
        maskOwner.lifecycleScope.launch {
            maskOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                maskFlow.collect { updateMaskVisibility(it) }
            }
        }

        val switchCameraOwner = viewLifecycleOwner
        // The pair is streaming first and availability second; updateSwitchCameraVisibility
        // destructures it in that order.
        val switchCameraFlow =
            viewState.map { it.isCameraStreaming to it.isSwitchCameraAvailable }.distinctUntilChanged()
        switchCameraOwner.lifecycleScope.launch {
            switchCameraOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                switchCameraFlow.collect { updateSwitchCameraVisibility(it) }
            }
        }

        val rotationOwner = viewLifecycleOwner
        val rotationFlow = viewState.map { it.targetRotation }.distinctUntilChanged()
        rotationOwner.lifecycleScope.launch {
            rotationOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                rotationFlow.collect { applyTargetRotation(it) }
            }
        }

        val flashIconOwner = viewLifecycleOwner
        val flashIconFlow = viewState.map { it.flashIcon }.distinctUntilChanged()
        flashIconOwner.lifecycleScope.launch {
            flashIconOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flashIconFlow.collect { updateFlashIcon(it) }
            }
        }

        val flashTintOwner = viewLifecycleOwner
        val flashTintFlow = viewState.map { it.flashBackgroundTint }.distinctUntilChanged()
        flashTintOwner.lifecycleScope.launch {
            flashTintOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flashTintFlow.collect { updateFlashTint(it) }
            }
        }

        val flashIconTintOwner = viewLifecycleOwner
        val flashIconTintFlow = viewState.map { it.flashIconTint }.distinctUntilChanged()
        flashIconTintOwner.lifecycleScope.launch {
            flashIconTintOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flashIconTintFlow.collect { updateFlashIconTint(it) }
            }
        }

        val wideOwner = viewLifecycleOwner
        // Uses the same streaming-then-availability pair order as the switch-camera flow.
        val wideFlow = viewState.map { it.isCameraStreaming to it.isWideAvailable }.distinctUntilChanged()
        wideOwner.lifecycleScope.launch {
            wideOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                wideFlow.collect { updateWideVisibility(it) }
            }
        }

        val wideIconOwner = viewLifecycleOwner
        val wideIconFlow = viewState.map { it.wideIcon }.distinctUntilChanged()
        wideIconOwner.lifecycleScope.launch {
            wideIconOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                wideIconFlow.collect { updateWideIcon(it) }
            }
        }

        val zoomOwner = viewLifecycleOwner
        val zoomFlow = viewState.map { it.zoomRatio }.distinctUntilChanged()
        zoomOwner.lifecycleScope.launch {
            zoomOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                zoomFlow.collect { applyZoomRatio(it) }
            }
        }
    }

    private fun updatePreviewVisibility(isCameraStreaming: Boolean) {
        // Capture and flash controls are shown only while the camera is streaming.
        binding.cameraPreviewview.isVisible = isCameraStreaming
        binding.cameraButtonTakePicture.isVisible = isCameraStreaming
        binding.cameraButtonSwitchFlash.isVisible = isCameraStreaming
    }

    private fun updateMaskVisibility(maskRes: Int) {
        // A maskRes of 0 clears the image and hides the mask along with both bars.
        binding.cameraImageviewMask.setImageResource(maskRes)
        binding.cameraImageviewMask.isVisible = maskRes != 0
        binding.cameraViewTopBar.isVisible = maskRes != 0
        binding.cameraViewBottomBar.isVisible = maskRes != 0
    }

    private fun updateSwitchCameraVisibility(isSwitchVisible: Pair<Boolean, Boolean>) {
        val (flag1, flag2) = isSwitchVisible
        // Visible only when both flags are true; otherwise GONE, so the button takes up no layout
        // space.
        binding.cameraButtonSwitchCamera.visibility =
            if (flag1 && flag2) View.VISIBLE else View.GONE
    }

    private fun applyTargetRotation(rotation: Int) {
        imageCapture?.flashMode = rotation
    }

    private fun updateFlashIcon(icon: Int) {
        binding.cameraButtonSwitchFlash.setIconResource(icon)
    }

    private fun updateFlashTint(colorRes: Int) {
        // colorRes is resolved to a ColorStateList through the fragment's context.
        binding.cameraButtonSwitchFlash.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), colorRes)
    }

    private fun updateFlashIconTint(colorRes: Int) {
        binding.cameraButtonSwitchFlash.setIconTintResource(colorRes)
    }

    private fun updateWideVisibility(isSwitchVisible: Pair<Boolean, Boolean>) {
        val (flag1, flag2) = isSwitchVisible
        binding.cameraButtonSwitchWide.visibility = if (flag1 && flag2) View.VISIBLE else View.GONE
    }

    private fun updateWideIcon(icon: Int) {
        binding.cameraButtonSwitchWide.setIconResource(icon)
    }

    private fun applyZoomRatio(ratio: Float) {
        // Does nothing while no camera is bound, because cameraControl is null then.
        cameraControl?.setZoomRatio(ratio)
    }

    companion object
}
