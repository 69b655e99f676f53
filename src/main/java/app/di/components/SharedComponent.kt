/*
 * Adds to CoreDependencies accessors for LogoutManager and for CoreComponent, an alias of
 * DebugQuanoniaNodeResetManager.
 */
package app.di.components

import app.debug.DebugQuanoniaNodeResetManager as CoreComponent
import oa.CoreDependencies
import logout.LogoutManager

interface SharedComponent: CoreDependencies {
    fun getLogoutBanHandler(): LogoutManager
    fun getCoreComponent(): CoreComponent
}
