package lockscreen

import android.app.Activity
import app.lockscreen.LockScreenHelper

/**
 * Does the lock-screen work of an OverLockScreenActivity through LockScreenHelper.
 */
class OverLockScreenActivityDelegate(activity: Activity) {

    private val lockScreenHelper = LockScreenHelper(activity)

    /**
     * Shows the activity over the keyguard, turns the screen on and asks to dismiss the keyguard.
     */
    fun setFlagsForDismissKeyguardWork() {
        lockScreenHelper.showOverLockScreen()
    }

    /**
     * Portrait while the keyguard is shown, the user's rotation otherwise.
     */
    fun setPortraitIfScreenLocked() {
        lockScreenHelper.adjustOrientation()
    }
}
