// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: only the members
// the app calls. There is no call service behind it: connecting and logging in succeed locally, and calls
// are never put through.
package com.melbevex.sdk.call;

import java.util.Map;

public interface ICallListener {
    void onCallConnected(ICall call, Map<String, String> headers);
    void onCallDisconnected(ICall call, Map<String, String> headers, boolean answeredElsewhere);
    void onCallRinging(ICall call, Map<String, String> headers);
    void onCallFailed(ICall call, int code, String description, Map<String, String> headers);
    void onCallReconnecting(ICall call);
    void onCallReconnected(ICall call);
}
