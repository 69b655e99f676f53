/*
 * Tracks the current activity. onActivityCreated and onActivityResumed each replace the weak
 * reference with that activity. onActivityDestroyed clears it only while it still holds the
 * destroyed activity, so getCurrentActivity returns null until another activity is created or
 * resumed.
 */
package app.ride.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity that was resumed last (weakly, so it is not kept alive); the application
 * registers it for the activity lifecycle callbacks.
 */
public class CurrentActivityProvider implements Application.ActivityLifecycleCallbacks {

    /**
     * Starts empty, so getCurrentActivity returns null before any callback has run.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    public Activity getCurrentActivity() {
        return current.get();
    }

    public Activity currentActivity() {
        return getCurrentActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Also set on creation, so an activity that has not yet been resumed is returned as well.
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity: if a newer activity already replaced the reference, destroying an
        // older one leaves the newer one in place.
        if (current.get() == activity) {
            current.clear();
        }
    }
}
