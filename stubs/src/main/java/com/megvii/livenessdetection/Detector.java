// Stand-in for the Megvii liveness detection SDK (com.megvii.livenessdetection), which no registry
// serves: only what the app uses, the reason a liveness check failed, carried by the result screen.
package com.megvii.livenessdetection;

public final class Detector {
    private Detector() {
    }

    public enum DetectionFailedType {
        ACTIONBLEND, NOTVIDEO, TIMEOUT, FACENOTCONTINUOUS, TOOMANYFACELOST, FACELOSTNOTCONTINUOUS, MASK
    }
}
