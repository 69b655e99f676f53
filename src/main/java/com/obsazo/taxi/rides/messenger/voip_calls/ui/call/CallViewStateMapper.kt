/*
 * Converts a store CallState into a CallViewState by resolving colors, strings and icons through
 * ResourceManager. Each color helper first checks whether the call type is inactive, which
 * overrides every other rule. Only after that does the speaker button look at the active audio
 * device. The active SoundOutput is mapped once to AudioDeviceUi, and that result is shared by the
 * title and icon helpers.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.call

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallType
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallState
import com.obsazo.taxi.rides.messenger.voip_calls.ui.audio_dialog.AudioDeviceUi
import com.melbevex.sdk.hardware.AudioDevice as SoundOutput
import com.obsazo.taxi.rides.messenger.voip_calls.ColorRes
import na.ResourceManager

class CallViewStateMapper(
    private val resourceManager: ResourceManager
) {
    private fun getSpeakerButtonTitle(
        state: CallState,
        activeAudioDevice: AudioDeviceUi
    ) = when {
        // For an inactive call the title is null, and ?.let then skips getString, so the view gets
        // no title.
        state.callType.isInactiveType() -> null
        else -> activeAudioDevice.title
    }?.let { resourceManager.getString(it) }

    private fun getSpeakerButtonIcon(
        state: CallState,
        activeAudioDevice: AudioDeviceUi
    ): Int? {
        // This switches on the raw SoundOutput rather than the mapped AudioDeviceUi. While the
        // earpiece is active, the button shows the SPEAKER icon, and every other device shows its
        // own icon. Call type is not checked, so inactive calls still get an icon.
        return when (state.activeAudioDevice) {
            SoundOutput.EARPIECE -> AudioDeviceUi.SPEAKER.icon
            else -> activeAudioDevice.icon
        }
    }

    /**
     * Branch order matters: an inactive call with SPEAKER active still gets the inactive
     * background, not the active speaker one.
     */
    private fun getSpeakerButtonBackground(state: CallState) = when {
        state.callType.isInactiveType() -> ColorRes.inactiveButtonBackground
        state.activeAudioDevice == SoundOutput.SPEAKER -> ColorRes.activeSpeakerButtonBackground
        else -> ColorRes.speakerButtonBackground
    }.let { resourceManager.getColor(color = it) }

    private fun getSpeakerButtonTint(state: CallState) = when {
        state.callType.isInactiveType() -> ColorRes.inactiveButtonTint
        state.activeAudioDevice == SoundOutput.SPEAKER -> ColorRes.activeSpeakerButtonTint
        else -> ColorRes.buttonTint
    }.let { resourceManager.getColor(color = it) }

    /**
     * The accept button has only two color states, inactive or normal, and ignores the audio
     * device.
     */
    private fun getAcceptButtonBackground(state: CallState) = when {
        state.callType.isInactiveType() -> ColorRes.inactiveButtonBackground
        else -> ColorRes.acceptButtonBackground
    }.let(resourceManager::getColor)

    private fun getAcceptButtonTint(state: CallState) = when {
        state.callType.isInactiveType() -> ColorRes.inactiveButtonTint
        else -> ColorRes.acceptButtonTint
    }.let(resourceManager::getColor)

    private fun getDeclineButtonBackground(state: CallState) = when {
        state.callType.isInactiveType() -> ColorRes.inactiveButtonBackground
        else -> ColorRes.declineButtonBackground
    }.let(resourceManager::getColor)

    /**
     * Unlike the accept button, which has its own tint, the decline button uses the shared
     * buttonTint when active.
     */
    private fun getDeclineButtonTint(state: CallState) = when {
        state.callType.isInactiveType() -> ColorRes.inactiveButtonTint
        else -> ColorRes.buttonTint
    }.let(resourceManager::getColor)

    fun mapCallStateToCallViewState(state: CallState): CallViewState {
        val audioDeviceUi = AudioDeviceUi.mapAudioDevice(state.activeAudioDevice)

        // The accept button is shown only for CallType.INCOMING. A null icon becomes 0 to fit the
        // non-null Int field, and the status, title and avatar are copied unchanged.
        return CallViewState(
            callStatusText = state.callStatusText,
            isAcceptButtonVisible = state.callType == CallType.INCOMING,
            callTitle = state.callTitle,
            avatarUrl = state.avatarUrl,
            speakerButtonBackground = getSpeakerButtonBackground(state),
            speakerButtonTint = getSpeakerButtonTint(state),
            speakerButtonTitle = getSpeakerButtonTitle(state, audioDeviceUi),
            speakerButtonIcon = getSpeakerButtonIcon(state, audioDeviceUi) ?: 0,
            acceptButtonBackground = getAcceptButtonBackground(state),
            acceptButtonTint = getAcceptButtonTint(state),
            declineButtonBackground = getDeclineButtonBackground(state),
            declineButtonTint = getDeclineButtonTint(state)
        )
    }

}
