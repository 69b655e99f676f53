/*
 * Shows a captured bitmap from ImagePreviewViewModel in a rounded frame and lets the user submit
 * or retake it. Injection in onAttach precedes the first read of viewModel. onViewCreated then
 * wires the buttons, collects the bitmap while started and listens for commands. A
 * SendResultCommand becomes an activity result carrying the bitmap and its tag.
 */
package com.obsazo.taxi.rides.feature.camera.ui.photo

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.feature.camera.R
import com.obsazo.taxi.rides.feature.camera.databinding.FeaturesCameraPhotoBinding
import app.di.camera.findComponent
import app.common.collectViewCommands
import app.common.sendActivityResult
import app.common.setDebouncedClickListener
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.outline.OutlineMode
import app.outline.RoundedOutlineProvider
import preview.ImagePreviewState
import app.image.preview.ImagePreviewViewModel
import app.image.preview.SendResultCommand
import app.resources.DimenIds

class PhotoFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.features_camera_photo

    @Inject
    lateinit var viewModelProvider: Provider<ImagePreviewViewModel>

    private val binding by ViewBindingDelegate(this, FeaturesCameraPhotoBinding::class)
    private val viewModel: ImagePreviewViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        // Must run before viewModel is first read, since its factory lambda reads
        // viewModelProvider.
        findComponent().injectPhoto(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageView.apply {
            outlineProvider = RoundedOutlineProvider(
                mode = OutlineMode.Rounded(
                    resources.getDimensionPixelSize(DimenIds.cornerRadius)
                )
            )
            // Without clipping, the outline provider would not round the drawn image.
            clipToOutline = true
        }

        binding.cameraPhotoButtonSubmit.setDebouncedClickListener { viewModel.onSendClicked() }
        binding.cameraPhotoButtonRetake.setDebouncedClickListener { viewModel.onCloseClicked() }

        // Every state is cast to ImagePreviewState, and distinctUntilChanged skips re-setting an
        // equal bitmap when other state fields change.
        val state = viewModel.state.map { (it as ImagePreviewState).bitmap }.distinctUntilChanged()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so the image is applied again on return.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect {
                    showImage(it)
                }
            }
        }

        collectViewCommands(viewModel.commands) {
            // Other command types are ignored here.
            if (it is SendResultCommand) {
                sendResult(it.image, it.tag)
            }
        }
    }

    /**
     * Always consumes the back press and leaves the outcome to the view model.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    private fun sendResult(bitmap: Bitmap, tag: Any?) {
        // The keys are plain literals, so the receiver must read exactly these names, and the tag
        // may be null.
        sendActivityResult(
            "RESULT_KEY_IMAGE",
            "ARG_IMAGE_BITMAP" to bitmap,
            "ARG_IMAGE_TAG" to tag
        )
    }

    private fun showImage(bitmap: Bitmap) {
        binding.imageView.setImageBitmap(bitmap)
    }
}
