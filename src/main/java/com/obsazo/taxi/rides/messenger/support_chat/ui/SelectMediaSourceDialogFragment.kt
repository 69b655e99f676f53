package com.obsazo.taxi.rides.messenger.support_chat.ui

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment as BaseBottomSheetFragment
import com.obsazo.taxi.rides.messenger.support_chat.ChatConstants
import com.obsazo.taxi.rides.messenger.support_chat.R
import com.obsazo.taxi.rides.messenger.support_chat.databinding.FeaturesChatMediaSourceFragmentBinding
import androidx.core.view.isVisible
import app.common.setDebouncedClickListener as onDebouncedClick
import app.common.sendActivityResult as setFragmentResult

/**
 * Bottom sheet offering camera, gallery or close. Each button passes the chosen ChatConstants
 * action under ARG_SELECTED_MEDIA_SOURCE, keyed by RESULT_ON_SELECT_MEDIA_SOURCE, to the aliased
 * result helper and then dismisses the sheet. Clicks go through a debounced listener, and on every
 * path the result is sent before dismiss.
 */
class SelectMediaSourceDialogFragment : BaseBottomSheetFragment() {

    private val binding by ViewBindingDelegate(this, FeaturesChatMediaSourceFragmentBinding::class)

    override val layoutRes: Int = R.layout.features_chat_media_source_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.chatMediaSourceActionCamera) {
            // The camera option shows only when the system camera service lists at least one
            // camera id; a missing context or service hides it.
            isVisible =
                (this@SelectMediaSourceDialogFragment.context?.getSystemService(Context.CAMERA_SERVICE) as? CameraManager)
                    ?.cameraIdList
                    ?.isNotEmpty() == true

            onDebouncedClick {
                setFragmentResult(
                    RESULT_ON_SELECT_MEDIA_SOURCE,
                    ARG_SELECTED_MEDIA_SOURCE to ChatConstants.ACTION_CAMERA
                )
                dismiss()
            }
        }
        binding.chatMediaSourceActionGallery.onDebouncedClick {
            setFragmentResult(
                RESULT_ON_SELECT_MEDIA_SOURCE,
                ARG_SELECTED_MEDIA_SOURCE to ChatConstants.ACTION_GALLERY
            )
            dismiss()
        }
        // Close also sends a result, so the caller gets an answer from every button, not only from
        // picks.
        binding.chatMediaSourceActionClose.onDebouncedClick {
            setFragmentResult(
                RESULT_ON_SELECT_MEDIA_SOURCE,
                ARG_SELECTED_MEDIA_SOURCE to ChatConstants.ACTION_CLOSE
            )
            dismiss()
        }
    }

    companion object {

        /**
         * Key under which the host listens for the choice; the argument key below names the chosen
         * action inside it.
         */
        const val RESULT_ON_SELECT_MEDIA_SOURCE = "RESULT_ON_SELECT_MEDIA_SOURCE"
        const val ARG_SELECTED_MEDIA_SOURCE = "ARG_SELECTED_MEDIA_SOURCE"

        fun newInstance() = SelectMediaSourceDialogFragment()
    }

}
