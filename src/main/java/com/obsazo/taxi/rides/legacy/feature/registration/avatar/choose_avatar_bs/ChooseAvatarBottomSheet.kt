/*
 * A bottom sheet that lets the user take or choose an avatar picture, crop it, and pass the
 * resulting image URL back to its parent fragment. Clicks go to ChooseAvatarViewModel, which
 * queues AvatarViewCommand objects in a list. CommandObserver empties that list, and
 * handleViewCommand turns each command into a cropper launch, a dismissal or a fragment result.
 * The cropper's result goes back to the view model, which uploads the image and then queues the
 * URL followed by a dismiss. The view model factory reads the injected viewModelProvider, so
 * onAttach must inject it before onViewCreated first reads viewModel.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import avatar.AvatarSource
import app.camera.image.CameraResult
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.feature.image_cropper.CropImageView
import com.obsazo.taxi.rides.feature.image_cropper.ImageCropper
import com.obsazo.taxi.rides.feature.image_cropper.ImageCropper2 as ImageCropperLauncher
import com.obsazo.taxi.rides.legacy.feature.registration.R
import com.obsazo.taxi.rides.legacy.feature.registration.databinding.RegChooseAvatarBottomsheetBinding
import app.common.DimensionUtils
import app.common.sendParentFragmentResult
import feature.registration.di.findComponent
import java.util.LinkedList

class ChooseAvatarBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Set by findComponent().inject in onAttach. Only the viewModel factory reads it, so it must
     * be set before viewModel is first used.
     */
    lateinit var viewModelProvider: ChooseAvatarViewModel.Factory

    /**
     * Reads the AvatarSource that newInstance stores under ARG_PARAMS. It throws if the argument
     * is missing or has another type, so the sheet has to be created through newInstance.
     */
    private val avatarSource by lazy {
        val value = requireArguments().get(ARG_PARAMS)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$ARG_PARAMS\"")
        value as? AvatarSource
            ?: throw ClassCastException("Can't cast an argument with the key \"$ARG_PARAMS\" to ${AvatarSource::class.java}")
    }
    /**
     * The factory lets the AvatarSource reach Factory.create. ViewModelProvider returns the cached
     * instance after the fragment is recreated, so the view model's init, and the open command it
     * queues, run once per ViewModel scope.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelProvider.create(avatarSource) as T
            }
        }
        ViewModelProvider(this, factory).get(ChooseAvatarViewModel::class.java)
    }

    override val layoutRes: Int = R.layout.reg_choose_avatar_bottomsheet
    private val binding by ViewBindingDelegate(this, RegChooseAvatarBottomsheetBinding::class)

    /**
     * Results from both the camera and the gallery come back through onCropResult.
     */
    private val imageCropper = ImageCropperLauncher(this, createCropOptions(), ::onCropResult)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        findComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sheet.setOnCloseClickListener(::onCloseClick)
        binding.header.setOnClickListener(::onCameraClick)
        binding.content.setOnClickListener(::onGalleryClick)

        // Delivery is tied to the view's lifetime through viewLifecycleOwner. The open command the
        // view model queues at creation is handled here when this observer first receives the
        // list.
        viewModel.viewCommands.observe(
            viewLifecycleOwner,
            CommandObserver(::handleViewCommand)
        )
    }

    /**
     * Only the four AvatarViewCommand cases act; any other ViewCommand is ignored.
     */
    private fun handleViewCommand(viewCommand: ViewCommand) {
        when (viewCommand) {
            is AvatarViewCommand.DismissCommand -> dismiss()
            is AvatarViewCommand.OpenCameraCommand -> launchCamera()
            is AvatarViewCommand.OpenGalleryCommand -> launchGallery()
            is AvatarViewCommand.SendImageUrl -> publishResult(viewCommand.url)
        }
    }

    private fun onCloseClick(view: View) {
        viewModel.closeSheet()
    }

    private fun onCameraClick(view: View) {
        viewModel.requestCamera()
    }

    private fun onGalleryClick(view: View) {
        viewModel.requestGallery()
    }

    private fun launchGallery() {
        imageCropper.launchGallery()
    }

    private fun launchCamera() {
        imageCropper.launchCamera()
    }

    /**
     * Free-form rectangular crop with guidelines off. The ratio given is peekHeight to peekHeight,
     * which is 1:1.
     */
    private fun createCropOptions(): ImageCropper {
        return ImageCropper().apply {
            fixAspectRatio = false
            guidelines = CropImageView.Guidelines.OFF
            cropShape = CropImageView.CropShape.RECTANGLE
            setAspectRatio(peekHeight, peekHeight)
        }
    }

    private fun onCropResult(cropResult: CameraResult) {
        viewModel.handleCropResult(cropResult)
    }

    /**
     * The URL travels in the bundle under KEY_AVATAR_IMAGE_URL, which is public so the parent can
     * read it.
     */
    private fun publishResult(imageUrl: String) {
        sendParentFragmentResult(KEY_KEY_AVATAR_IMAGE_RESULT, KEY_AVATAR_IMAGE_URL to imageUrl)
    }

    // Hands every queued command to the handler, emptying the queue.
    class CommandObserver(
        private val handler: (ViewCommand) -> Unit,
    ) : Observer<LinkedList<ViewCommand>> {

        override fun onChanged(viewCommands: LinkedList<ViewCommand>) {
            drainCommands(viewCommands)
        }

        /**
         * poll removes the head and returns null once the list is empty, which ends the loop.
         * Commands run in the order they were queued, so SendImageUrl publishes the result before
         * DismissCommand closes the sheet.
         */
        private fun drainCommands(source: LinkedList<ViewCommand>) {
            do {
                val command = source.poll()
                if (command != null) {
                    handler(command)
                }
            } while (command != null)
        }

    }

    companion object {

        private const val ARG_PARAMS = "ARG_PARAMS"
        private const val KEY_KEY_AVATAR_IMAGE_RESULT = "KEY_KEY_AVATAR_IMAGE_RESULT"
        const val KEY_AVATAR_IMAGE_URL = "KEY_AVATAR_IMAGE_URL"

        /**
         * This is the only place ARG_PARAMS is set. bundleOf accepts the AvatarSource only as a
         * type a Bundle can hold, such as Serializable or Parcelable.
         */
        fun newInstance(avatarSource: AvatarSource) = ChooseAvatarBottomSheet().apply {
            arguments = bundleOf(
                ARG_PARAMS to avatarSource
            )
        }

        /**
         * 200 dp converted to pixels once. It is used only as both sides of the crop aspect ratio.
         */
        private val peekHeight = DimensionUtils.dpToPxSystem(200)

    }
}
