/*
 * Sealed menu kinds that carry a resource id; Icon passes its iconRes up as resId.
 */
package app.navigation

sealed class MenuType(val resId: Int) {

    data class Icon(
        val iconRes: Int,
    ) : MenuType(iconRes)

}
