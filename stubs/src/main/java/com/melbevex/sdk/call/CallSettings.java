// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: only the members
// the app calls. There is no call service behind it: connecting and logging in succeed locally, and calls
// are never put through.
package com.melbevex.sdk.call;

import java.util.Map;

public final class CallSettings {
    public String customData;
    public Map<String, String> extraHeaders;
    public VideoFlags videoFlags = new VideoFlags(false, false);
}
