/*
 * Contract for a screen flow router: it navigates with a parameter map, restores from a Bundle,
 * goes back and resets the flow.
 */
package app.navigation.screens

import android.os.Bundle

interface ScreenRouter {
    fun navigateWithParams(additionalParams: HashMap<*, *>)
    fun restoreState(bundle: Bundle?)
    fun navigateBack()
    fun resetFlow()
}
