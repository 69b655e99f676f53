/*
 * Declares a loader that produces a Bitmap for a push message from the context, the message and
 * its handling state, and it may throw IOException while loading.
 */
package app.pushes;

import android.content.Context;
import android.graphics.Bitmap;

import app.messaging.state.MessageHandlingState;

import cloud.galvenor.mobile_sdk.pushes.GalvenorRemoteMessage;

import java.io.IOException;

public interface PushImageLoader {

    final class Default {
        static final Default INSTANCE = new Default();

        private Default() {
        }
    }

    Default DEFAULT = Default.INSTANCE;

    Bitmap loadImage(Context context, GalvenorRemoteMessage pushMessage, MessageHandlingState result)
            throws IOException;
}
