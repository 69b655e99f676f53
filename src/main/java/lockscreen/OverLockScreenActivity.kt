package lockscreen

import app.lockscreen.ScreenStateListener

/**
 * An activity that may show over the lock screen (the call screen). LockScreenObserver reports
 * the screen going on and off; on, the activity dismisses the keyguard; off, it may fix its
 * orientation while locked.
 */
interface OverLockScreenActivity : ScreenStateListener {

    fun setPortraitIfScreenLocked()

    fun setFlagsForDismissKeyguardWork()

    override fun onScreenOn() = setFlagsForDismissKeyguardWork()

    override fun onScreenOff() = setPortraitIfScreenLocked()
}
