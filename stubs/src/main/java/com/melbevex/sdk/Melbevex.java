// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: only the members
// the app calls. The client it hands out reaches the voice service through VoiceService (the backend
// stand-in's Calls area).
package com.melbevex.sdk;

import android.content.Context;

import com.melbevex.sdk.client.ClientConfig;
import com.melbevex.sdk.client.IClient;
import com.melbevex.sdk.hardware.IAudioDeviceManager;

import java.util.concurrent.Executor;

public final class Melbevex {
    private static IClient client;
    private static IAudioDeviceManager audioDeviceManager;

    private Melbevex() {
    }

    public static synchronized IClient getClientInstance(Executor executor, Context context, ClientConfig config) {
        if (client == null) client = new IClient(executor);
        return client;
    }

    public static synchronized IAudioDeviceManager getAudioDeviceManager() {
        if (audioDeviceManager == null) audioDeviceManager = new IAudioDeviceManager();
        return audioDeviceManager;
    }
}
