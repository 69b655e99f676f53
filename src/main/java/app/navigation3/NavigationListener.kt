/*
 * Callback receiving each navigation request described by NavigationDrawerParams.
 */
package app.navigation3

interface NavigationListener {
    fun onNavigate(params: NavigationDrawerParams)
}
