/*
 * Lets an activity appear over the lock screen and turn the display on. On API 27 and later it
 * uses Activity methods, and before that it uses window flags. It also sets the orientation from
 * the keyguard state.
 */
package app.lockscreen

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context.KEYGUARD_SERVICE
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.WindowManager

class LockScreenHelper (private val activity: Activity) {

    /**
     * Fetches the KeyguardManager on each read, so the value reflects the current state. A missing
     * service throws at the !! operator.
     */
    private val isKeyguardLocked
        get() = with ((activity.getSystemService(KEYGUARD_SERVICE) as? KeyguardManager)!!) {
            this.isKeyguardLocked
        }

    @Suppress("DEPRECATION")
    fun showOverLockScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true)
            activity.setTurnScreenOn(true)
            with ((activity.getSystemService(KEYGUARD_SERVICE) as? KeyguardManager)!!) {
                // With a secure keyguard, this asks the user to unlock, and the null callback
                // means the outcome is not reported.
                requestDismissKeyguard(activity, null)
            }
        } else {
            activity.window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        // This runs on both branches, so the screen can sleep again under the normal timeout.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // Locks to portrait while the keyguard is shown, otherwise follows the user's rotation setting
    fun adjustOrientation() {
        if (isKeyguardLocked) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }
}
