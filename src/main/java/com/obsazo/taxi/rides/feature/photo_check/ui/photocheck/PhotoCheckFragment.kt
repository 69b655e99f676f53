/*
 * Shows one photo-check step and passes the user's taps to PhotoCheckPresenter2. The arguments
 * carry the ScreenParams set by newInstance, onAttach injects the presenter factory, and the
 * viewModel factory lambda builds the presenter from both. Once the view exists, the fragment
 * renders each view state into the binding. It also drains a queue of commands to launch the
 * camera or show a toast, and camera results go back to the presenter through handleResult.
 */
package com.obsazo.taxi.rides.feature.photo_check.ui.photocheck

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.camera.image.CameraImagePicker
import app.common.setDebouncedClickListener
import app.common.showToast
import app.photocheck.di.findComponent
import app.photocheck2.PhotoCheckPresenter2
import app.photocheck3.PhotoCheckViewState
import com.bumptech.glide.Glide
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.feature.photo_check.R
import com.obsazo.taxi.rides.feature.photo_check.databinding.FeaturePhotoCheckFragmentPhotoCheckBinding
import infopanel.model.ScreenParams
import java.util.LinkedList
import ui.command.HintCommand
import ui.command.ShowUriCommand

/**
 * One photo-check screen (the flow without per-type panels): its photo, title, text and
 * requirements, and the button whose action PhotoCheckPresenter2 runs. A camera action takes a
 * photo and uploads it; skip submits the check.
 */
class PhotoCheckFragment : BaseFragment(), BackPressHandler {

    /**
     * Set by injectPhotoCheck in onAttach; the viewModel factory lambda reads it.
     */
    lateinit var presenterFactory: PhotoCheckPresenter2.Factory

    override val layoutRes: Int = R.layout.feature_photo_check_fragment_photo_check

    private val binding by ViewBindingDelegate(this, FeaturePhotoCheckFragmentPhotoCheckBinding::class)

    /**
     * Read on first use. A fragment built without newInstance has no ARG_PARAMS, and then
     * requireArguments or requireNotNull throws, the latter with the message below.
     */
    private val screenParams: ScreenParams by lazy {
        requireNotNull(requireArguments().getParcelable<ScreenParams>(ARG_PARAMS)) {
            "The Fragment $this does not have an argument with the key \"$ARG_PARAMS\""
        }
    }

    private val viewModel: PhotoCheckPresenter2 by viewModels { presenterFactory.create(screenParams) }

    // Registered while the fragment is created, as the activity result API requires.
    private val imagePicker = CameraImagePicker(this) { viewModel.handleResult(it) }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so presenterFactory is set before viewModel is read.
        findComponent().injectPhotoCheck(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The back control calls onBackPressed, so it asks the presenter to retry the photo.
            photoCheckImagebuttonBack.setDebouncedClickListener { onBackPressed() }
            photoCheckButtonAction.setDebouncedClickListener { viewModel.onActionClick() }
            photoCheckButtonSkip.setDebouncedClickListener { viewModel.onSkipClick() }
        }
        // Null states are skipped; each non-null state redraws the whole screen.
        viewModel.viewState.observe(viewLifecycleOwner) { it?.let(::handleState) }
        viewModel.viewCommands.observe(viewLifecycleOwner) { drainCommands(it) }
    }

    /**
     * Returns true after every retryPhoto call, whatever the presenter does with it.
     */
    override fun onBackPressed(): Boolean {
        viewModel.retryPhoto()
        return true
    }

    private fun handleState(state: PhotoCheckViewState) = with(binding) {
        val data = state.data
        // Only the first photo is shown. With no photos, the image view is hidden and Glide is not
        // called.
        val photoUrl = data.photos.firstOrNull()?.url
        photoCheckImage.isVisible = photoUrl != null
        if (photoUrl != null) {
            Glide.with(this@PhotoCheckFragment).load(photoUrl).into(photoCheckImage)
        }
        photoCheckTitle.text = data.title
        photoCheckText.text = data.text
        // Each item becomes a bulleted line: ["Face", "Plate"] gives two lines, bullet Face and
        // bullet Plate. An empty list gives empty text, and the next line hides the view.
        photoCheckBullets.text = data.bulletList.joinToString("\n") { "• $it" }
        photoCheckBullets.isVisible = data.bulletList.isNotEmpty()
        photoCheckButtonAction.text = data.button.text
        photoCheckButtonSkip.text = data.skipButtonText
        // Skip text that is blank, whether empty or only spaces, hides the skip button.
        photoCheckButtonSkip.isVisible = data.skipButtonText.isNotBlank()
        contentBinding.photoCheckProgress.isVisible = state.isLoading
    }

    private fun drainCommands(commands: LinkedList<ViewCommand>) {
        // poll takes each command off the queue, so it is handled once.
        do {
            // The loop stops at the first null poll, so an empty queue handles nothing.
            val command = commands.poll()
            command?.let(::handleCommand)
        } while (command != null)
    }

    private fun handleCommand(command: ViewCommand) {
        // HintCommand starts the camera, and ShowUriCommand shows its uri as a toast unless it is
        // blank; any other command is ignored.
        when (command) {
            is HintCommand -> imagePicker.launchCamera()
            is ShowUriCommand -> if (command.uri.isNotBlank()) requireContext().showToast(command.uri)
        }
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * Stores the params under ARG_PARAMS, the key that screenParams reads.
         */
        fun newInstance(data: ScreenParams) = PhotoCheckFragment().apply {
            arguments = bundleOf(ARG_PARAMS to data)
        }
    }
}
