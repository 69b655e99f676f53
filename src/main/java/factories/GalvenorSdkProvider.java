package factories;

import cloud.galvenor.galvenor_firebase.GalvenorFirebase;
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService;

public final class GalvenorSdkProvider {
    public static final GalvenorSdkProvider INSTANCE = new GalvenorSdkProvider();

    private GalvenorSdkProvider() {
    }

    /**
     * Returns the same GalvenorFirebase singleton on every call. Nothing is created here.
     */
    public final GalvenorPushService getGalvenorPushSdk() {
        return GalvenorFirebase.INSTANCE;
    }
}
