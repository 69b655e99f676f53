package factories;

import cloud.galvenor.galvenor_firebase.GalvenorFirebase;
import cloud.galvenor.mobile_sdk.pushes.a_2;

public final class GalvenorSdkProvider {
    public static final GalvenorSdkProvider INSTANCE = new GalvenorSdkProvider();

    private GalvenorSdkProvider() {
    }

    /**
     * Returns the same GalvenorFirebase singleton on every call. Nothing is created here.
     */
    public final a_2 getGalvenorPushSdk() {
        return GalvenorFirebase.INSTANCE;
    }
}
