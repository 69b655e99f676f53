// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: only the members
// the app calls. There is no call service behind it: connecting and logging in succeed locally, and calls
// are never put through.
package com.melbevex.sdk.hardware;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The phone's own outputs: earpiece and speaker; selecting one tells the listeners. */
public final class IAudioDeviceManager {
    private final List<IAudioDeviceEventsListener> listeners = new ArrayList<>();
    private AudioDevice activeDevice = AudioDevice.EARPIECE;

    public void addAudioDeviceEventsListener(IAudioDeviceEventsListener listener) { listeners.add(listener); }

    public List<AudioDevice> getAudioDevices() { return new ArrayList<>(Arrays.asList(AudioDevice.EARPIECE, AudioDevice.SPEAKER)); }

    public AudioDevice getActiveDevice() { return activeDevice; }

    public void selectDevice(AudioDevice device) {
        activeDevice = device;
        for (IAudioDeviceEventsListener listener : new ArrayList<>(listeners)) listener.onAudioDeviceChanged(device);
    }
}
