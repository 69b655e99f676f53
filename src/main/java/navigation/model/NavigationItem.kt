/*
 * Models the rows of a navigation settings list as a sealed hierarchy. Every item has a
 * NavigatorType id and icon, title and subtitle resource ids, and each subclass adds its own state
 * and callback.
 */
package navigation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class NavigationItem(
    open val id: NavigatorType,
    @DrawableRes open val iconResId: Int,
    @StringRes open val titleResId: Int,
    @StringRes open val subtitleResId: Int
) {

    /**
     * Adds a subtitle string and a callback with no argument. The data-class equals also compares
     * the lambda, by reference.
     */
    data class Navigation(
        override val id: NavigatorType,
        @DrawableRes override val iconResId: Int,
        @StringRes override val titleResId: Int,
        @StringRes override val subtitleResId: Int,
        val subtitle: String,
        val onClickListener: () -> Unit,
    ) : NavigationItem(id, iconResId, titleResId, subtitleResId)

    /**
     * Adds enabled and checked flags and a callback that receives a Boolean.
     */
    data class Switcher(
        override val id: NavigatorType,
        val isEnabled: Boolean,
        @DrawableRes override val iconResId: Int,
        @StringRes override val titleResId: Int,
        @StringRes override val subtitleResId: Int,
        val isChecked: Boolean,
        val onCheckedChangeListener: (Boolean) -> Unit,
    ) : NavigationItem(id, iconResId, titleResId, subtitleResId)
}
