/*
 * Declares a callback that turns a failed push message into a PushHandlingResult, given the
 * context, the message, its handling state and the thrown failure.
 */
package app.pushes;

import android.content.Context;

import app.messaging.state.MessageHandlingState;

import cloud.galvenor.mobile_sdk.pushes.GalvenorRemoteMessage;

public interface PushErrorHandler {

    final class Default {
        static final Default INSTANCE = new Default();

        private Default() {
        }
    }

    Default DEFAULT = Default.INSTANCE;

    PushHandlingResult handleFailure(Context context, GalvenorRemoteMessage pushMessage, MessageHandlingState result, Throwable failure);
}
