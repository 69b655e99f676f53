/*
 * Runs a voice call screen. Taps on the accept, end and speaker buttons go to a view model, each
 * emitted view state is drawn into text, avatar and button colors, and queued commands either
 * request the microphone permission or open a sound output picker. The view model comes from an
 * injected provider, so injection in onCreate has to finish before anything reads the lazy
 * viewModel. Permission results and the chosen sound output go back into the view model, which
 * produces the next state.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.call

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.messenger.voip_calls.R
import com.obsazo.taxi.rides.messenger.voip_calls.databinding.VoipCallsFragmentCallBinding
import com.obsazo.taxi.rides.messenger.voip_calls.di.CallsComponent
import com.obsazo.taxi.rides.messenger.voip_calls.store.DisplaySoundOutputsCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.RequestPermissionsCommand
import com.obsazo.taxi.rides.messenger.voip_calls.ui.audio_dialog.SelectSoundOutputDialogFragment
import com.google.android.material.button.MaterialButton
import com.melbevex.sdk.hardware.AudioDevice
import app.common.setDebouncedClickListener
import com.obsazo.taxi.rides.messenger.common.extensions.setResultListener
import app.common.setVisibleOrGone as setVisible
import javax.inject.Inject
import javax.inject.Provider

class CallFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.voip_calls_fragment_call

    @Inject
    internal lateinit var viewModelProvider: Provider<CallViewModel>

    private val binding by ViewBindingDelegate(this, VoipCallsFragmentCallBinding::class)

    /**
     * The factory ignores modelClass and casts whatever the provider returns, so it only works for
     * CallViewModel. ViewModelProvider keeps one instance for this fragment, so the provider is
     * asked only when no instance is stored yet.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                            viewModelProvider.get() as VM
                }
        ).get(CallViewModel::class.java)
    }

    /**
     * This is lazy because requireContext throws before the fragment is attached. The options are
     * built on the first avatar load and reused on every later one.
     */
    private val avatarRequestOptions: RequestOptions by lazy {
        RequestOptions()
                .transform(CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(ContextCompat.getDrawable(requireContext(), R.drawable.feature_voip_calls_ic_avatar_placeholder))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This fills viewModelProvider, which the lazy viewModel factory calls on its first read.
        CallsComponent.build(coreProvider).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Always reports the back press as handled and leaves the response to the view model.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            callButtonAcceptCall.setDebouncedClickListener {
                // Both permission facts are read at tap time, so the view model can choose whether
                // to request the permission, explain it or go ahead.
                viewModel.onAcceptButtonClicked(isAudioPermissionShouldShowRationale(), isAudioPermissionGranted())
            }
            callButtonEndCall.setDebouncedClickListener {
                viewModel.onRejectButtonClicked()
            }
            callButtonSpeaker.setDebouncedClickListener {
                viewModel.onSpeakerButtonClicked()
            }
        }

        // Commands are queued; each one is taken out and handled once
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            if (commands == null) return@observe
            // Polls until the queue is empty, so every command queued before this emission is
            // handled once. Polled commands are removed, so a recreated view does not replay them.
            do {
                val command = commands.poll()
                command?.run(::handleCommand)
            } while (command != null)
        }

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state?.run(::handleState)
        }

        setResultListener(this, "RESULT_ON_SELECT_SOUND_OUTPUT") {
            // The dialog sends the picked device as a Serializable under this key, and the cast
            // requires it to be an AudioDevice.
            viewModel.changeAudioOutput(it.getSerializable("ARG_SELECTED_OUTPUT") as AudioDevice)
        }
    }

    private fun handleCommand(viewCommand: ViewCommand) = when (viewCommand) {
        is RequestPermissionsCommand -> {
            // This request code marks the answer so onRequestPermissionsResult can ignore results
            // from other requests.
            requestPermissions(viewCommand.permissions, AUDIO_RECORD_REQUEST_CODE)
            Unit
        }
        is DisplaySoundOutputsCommand -> {
            // The tag names the dialog inside the child fragment manager.
            SelectSoundOutputDialogFragment.newInstance(viewCommand.soundOutputs, viewCommand.activeOutput)
                    .show(childFragmentManager, SELECT_SOUND_OUTPUT_DIALOG)
            Unit
        }
        else -> Unit
    }

    private fun handleState(state: CallViewState) = with(binding) {
        callTextviewStatus.text = state.callStatusText
        callTextviewName.text = state.callTitle

        // Runs on every state, so the avatar request is issued again even when the URL has not
        // changed.
        loadAvatar(state.avatarUrl)

        (callButtonSpeaker as MaterialButton).apply {
            setIconResource(state.speakerButtonIcon)
            backgroundTintList = ColorStateList.valueOf(state.speakerButtonBackground)
            iconTint = ColorStateList.valueOf(state.speakerButtonTint)
        }

        callTextviewAudioOutputTitle.text = state.speakerButtonTitle

        (callButtonAcceptCall as MaterialButton).apply {
            setVisible(state.isAcceptButtonVisible)
            backgroundTintList = ColorStateList.valueOf(state.acceptButtonBackground)
            iconTint = ColorStateList.valueOf(state.acceptButtonTint)
        }
        (callButtonEndCall as MaterialButton).apply {
            backgroundTintList = ColorStateList.valueOf(state.declineButtonBackground)
            iconTint = ColorStateList.valueOf(state.declineButtonTint)
        }

        // Scroll down so the bottom of the content is visible
        callNestedscrollview.run { smoothScrollTo(0, getChildAt(0).height) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for other request codes are not meant for this handler. An empty result array
        // leaves the view model untouched.
        if (requestCode != AUDIO_RECORD_REQUEST_CODE) return
        if (grantResults.isEmpty()) return

        // Success means RECORD_AUDIO appears and was granted. For permissions [RECORD_AUDIO] with
        // grants [PERMISSION_DENIED], the loop finds nothing and the call falls through to
        // onPermissionsDenied.
        for (index in permissions.indices) {
            if (permissions[index] == Manifest.permission.RECORD_AUDIO && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                viewModel.onPermissionsGranted()
                return
            }
        }

        // The rationale flag is read again after the answer, so the view model sees the state that
        // follows the refusal.
        viewModel.onPermissionsDenied(isAudioPermissionShouldShowRationale())
    }

    private fun isAudioPermissionGranted(): Boolean =
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    private fun isAudioPermissionShouldShowRationale() =
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.RECORD_AUDIO)

    /**
     * Glide tied to this fragment loads the URL, or only shows the placeholder when the URL is
     * null, and crops the result to a circle.
     */
    private fun loadAvatar(url: String?) {
        Glide
                .with(this)
                .load(url)
                .apply(avatarRequestOptions)
                .into(binding.callImageviewAvatar)
    }

    companion object {
        fun newInstance() = CallFragment()

        private const val SELECT_SOUND_OUTPUT_DIALOG = "SELECT_SOUND_OUTPUT_DIALOG"
        /**
         * This value only has to differ from the other request codes this fragment uses.
         */
        private const val AUDIO_RECORD_REQUEST_CODE = 423
    }
}
