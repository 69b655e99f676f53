/*
 * View side of the location permission step: answers permission queries and shows its prompts.
 */
package app.di.registration

import app.navdrawer.DrawerView

interface GeoPermissionView : DrawerView {

    fun hasPermission(): Boolean

    fun showEnableDialog()

    fun showDisabledState()
}
