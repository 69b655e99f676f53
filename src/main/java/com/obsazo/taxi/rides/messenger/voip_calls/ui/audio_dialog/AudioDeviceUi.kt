/*
 * Maps each SDK sound output to the icon and title shown in the output picker. The declaration
 * order matters because the picker sorts its rows by ordinal. So earpiece comes first, then
 * speaker, wired headset and bluetooth, with NONE last.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.audio_dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melbevex.sdk.hardware.AudioDevice as SoundOutput
import com.obsazo.taxi.rides.messenger.voip_calls.R
import design.MessengerIcons

enum class AudioDeviceUi(
    val audioDevice: SoundOutput,
    @DrawableRes val icon: Int?,
    @StringRes val title: Int?,
) {
    EARPIECE(
        audioDevice = SoundOutput.EARPIECE,
        icon = MessengerIcons.earpieceIcon,
        title = R.string.messenger_voip_earpiece_output,
    ),
    SPEAKER(
        audioDevice = SoundOutput.SPEAKER,
        icon = MessengerIcons.speakerIcon,
        title = R.string.messenger_voip_speaker_output,
    ),
    WIRED_HEADSET(
        audioDevice = SoundOutput.WIRED_HEADSET,
        icon = MessengerIcons.wiredHeadsetIcon,
        title = R.string.messenger_voip_wired_headset_output,
    ),
    BLUETOOTH(
        audioDevice = SoundOutput.BLUETOOTH,
        icon = MessengerIcons.bluetoothIcon,
        title = R.string.messenger_voip_bluetooth_output,
    ),
    /**
     * NONE has no icon or title, so any code that shows it must handle both being null.
     */
    NONE(
        audioDevice = SoundOutput.NONE,
        icon = null,
        title = null,
    );

    companion object {
        /**
         * The when has no else branch, so a new output in the SDK enum stops this from compiling
         * until a matching entry is added. Mapping uses this explicit table rather than a search
         * by the audioDevice field.
         */
        fun mapAudioDevice(audioDevice: SoundOutput): AudioDeviceUi = when (audioDevice) {
            SoundOutput.SPEAKER -> SPEAKER
            SoundOutput.WIRED_HEADSET -> WIRED_HEADSET
            SoundOutput.EARPIECE -> EARPIECE
            SoundOutput.BLUETOOTH -> BLUETOOTH
            SoundOutput.NONE -> NONE
        }
    }
}
