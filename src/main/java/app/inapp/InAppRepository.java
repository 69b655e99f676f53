/*
 * Contract for storing, loading and syncing in-app messages and recording which were shown or
 * clicked. Methods that take a Continuation are Kotlin suspend functions as seen from Java.
 */
package app.inapp;

import cloud.galvenor.mobile_sdk.inapp.domain.models.InApp;

import kotlin.coroutines.Continuation;

public interface InAppRepository {
   void reset();

   void saveShownInApp(String id, long timeInSec);

   void clearShown();

   Object fetchMobileConfig(Continuation $completion);

   Object loadInApps(Continuation $completion);

   boolean shouldShowInApp(InApp inApp);

   Object syncInApps(Continuation $completion);

   void sendInAppClicked(String id);
}
