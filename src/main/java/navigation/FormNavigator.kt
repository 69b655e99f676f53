package navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.DialogAwareNavigator

/** Opens the order form's screens in the activity's container (containerId). */
class FormNavigator(activity: FragmentActivity, containerId: Int) :
    DialogAwareNavigator(activity, containerId, activity.supportFragmentManager)
