/*
 * Extends the Cicerone fragment navigator so that forward commands for DialogScreen screens open a
 * DialogFragment instead of replacing the container, while other screens keep the base navigation.
 * Dialogs are keyed by their screen tag in the fragment manager, and an activity screen that
 * cannot be started shows a toast instead.
 */
package app.navigation2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import app.result.StringRes
import app.common.showToast
import app.dialog.screen.DialogScreen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.AppNavigator as FragmentNavigator
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Forward

open class DialogAwareNavigator(
    activity: FragmentActivity,
    containerId: Int,
    fragmentManager: FragmentManager,
    fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory,
) : FragmentNavigator(activity, containerId, fragmentManager, fragmentFactory) {
    /**
     * Called by the base navigator when no activity can handle the screen's intent.
     */
    override fun unexistingActivity(screen: ActivityScreen, activityIntent: Intent) {
        activity.showToast(StringRes.screenUnavailable)
    }

    private fun showDialogIfAbsent(screen: DialogScreen) {
        // A fragment already registered under the same tag means this dialog is present, so a
        // repeated forward does not add a second copy.
        if (fragmentManager.findFragmentByTag(screen.tag) == null) {
            screen.dialogFragment.show(fragmentManager, screen.tag)
        }
    }

    override fun forward(command: Forward) {
        val screen = command.screen
        if (screen is DialogScreen) {
            // Dialog screens are shown as dialogs instead of being placed in the container.
            showDialogIfAbsent(screen)
        } else {
            super.forward(command)
        }
    }

    override fun backTo(command: BackTo) {
        super.backTo(command)
    }

}
