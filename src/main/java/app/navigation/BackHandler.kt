/*
 * Back-navigation contract: a default back press, a wrapper for custom back actions, and a title
 * resource id.
 */
package app.navigation

interface BackHandler {
    fun onBackPressed()
    fun handleBackAction(onBackAction: () -> Unit)
    val titleResId: Int
}
