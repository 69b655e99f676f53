/*
 * Pairs a MenuType with a no-argument clickListener lambda.
 */
package app.navigation

data class MenuItem(
    val menuType: MenuType,
    val clickListener: () -> Unit,
)
