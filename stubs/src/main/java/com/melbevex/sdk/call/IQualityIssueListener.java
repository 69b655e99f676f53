// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: only the members
// the app calls. There is no call service behind it: connecting and logging in succeed locally, and calls
// are never put through.
package com.melbevex.sdk.call;

/** Told of quality issues of a call; set with ICall.setQualityIssueListener. */
public interface IQualityIssueListener {
    void onHighMediaLatency(ICall call, QualityIssueLevel level, double latency);
    void onIceDisconnected(ICall call, QualityIssueLevel level);
    void onNoAudioReceive(ICall call, QualityIssueLevel level, IAudioStream audioStream, IEndpoint endpoint);
    void onNoAudioSignal(ICall call, QualityIssueLevel level);
    void onPacketLoss(ICall call, QualityIssueLevel level, double packetLoss);
}
