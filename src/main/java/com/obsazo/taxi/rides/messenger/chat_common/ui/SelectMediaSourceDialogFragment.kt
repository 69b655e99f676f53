/*
 * Bottom sheet that offers camera, gallery and close actions. Each tap sends a result under
 * RESULT_ON_SELECT_MEDIA_SOURCE, with the chosen ChatConstants action stored under
 * ARG_SELECTED_MEDIA_SOURCE, and then dismisses the sheet. The camera row is shown only when the
 * device reports at least one camera id.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import app.common.sendActivityResult
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.messenger.chat_common.R
import com.obsazo.taxi.rides.messenger.chat_common.databinding.FeaturesChatMediaSourceFragmentBinding
import com.obsazo.taxi.rides.messenger.common.ChatConstants

class SelectMediaSourceDialogFragment : BaseBottomSheetDialogFragment() {

    override val layoutRes: Int = R.layout.features_chat_media_source_fragment

    private val binding by ViewBindingDelegate(this, FeaturesChatMediaSourceFragmentBinding::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // This is false when the fragment has no context, the service is not a CameraManager,
            // or the camera id list is empty. In each of those cases the camera row is hidden.
            val hasCamera = (context?.getSystemService(Context.CAMERA_SERVICE) as? CameraManager)
                ?.cameraIdList
                ?.isNotEmpty() == true
            chatMediaSourceActionCamera.setVisibleOrGone(hasCamera)
            // Result codes: 1312 camera, 1313 gallery, 1314 canceled
            chatMediaSourceActionCamera.setDebouncedClickListener {
                sendActivityResult(
                    RESULT_ON_SELECT_MEDIA_SOURCE,
                    ARG_SELECTED_MEDIA_SOURCE to ChatConstants.ACTION_CAMERA
                )
                // Every handler sends its result before calling dismiss, so the chosen action is
                // reported before the sheet closes.
                dismiss()
            }
            chatMediaSourceActionGallery.setDebouncedClickListener {
                sendActivityResult(
                    RESULT_ON_SELECT_MEDIA_SOURCE,
                    ARG_SELECTED_MEDIA_SOURCE to ChatConstants.ACTION_GALLERY
                )
                dismiss()
            }
            // Closing also reports a result, ACTION_CLOSE under the same key, so the caller gets
            // an explicit outcome for this button too.
            chatMediaSourceActionClose.setDebouncedClickListener {
                sendActivityResult(
                    RESULT_ON_SELECT_MEDIA_SOURCE,
                    ARG_SELECTED_MEDIA_SOURCE to ChatConstants.ACTION_CLOSE
                )
                dismiss()
            }
        }
    }

    companion object {

        /**
         * The first key names the result sent by all three buttons. The second is the key for the
         * chosen action inside that result.
         */
        const val RESULT_ON_SELECT_MEDIA_SOURCE: String = "RESULT_ON_SELECT_MEDIA_SOURCE"
        const val ARG_SELECTED_MEDIA_SOURCE = "ARG_SELECTED_MEDIA_SOURCE"

        fun newInstance() = SelectMediaSourceDialogFragment()
    }
}
