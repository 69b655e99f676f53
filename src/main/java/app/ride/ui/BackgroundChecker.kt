package app.ride.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the started activities to tell whether the app is in the foreground; the application
 * registers it for the activity lifecycle callbacks.
 */
class BackgroundChecker : Application.ActivityLifecycleCallbacks {

    @Volatile
    private var startedActivities = 0

    fun isForeground(): Boolean = startedActivities > 0

    fun isAppInBackground(): Boolean = !isForeground()

    /**
     * Background work that needs the user in front (such as the ping) may run.
     */
    fun isAllowed(): Boolean = isForeground()

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
