/*
 * Supplies the current Activity, or null when none is available.
 */
package app.actions

import android.app.Activity

interface ActivityProvider {
    fun getActivity(): Activity?
}
