/*
 * Models the rows of a settings list as a sealed hierarchy. Every row has an id, an icon resource
 * and a title resource, and each subclass adds what its row kind shows and the callback it
 * carries. Each subclass overrides toString to print a short kind name and all of its fields,
 * listeners included.
 */
package settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Because the class is sealed, a when over SettingsItem can cover all three row kinds without an
 * else branch.
 */
sealed class SettingsItem(
    open val id: ItemId,
    @DrawableRes open val iconResId: Int,
    @StringRes open val titleResId: Int
) {

    /**
     * As a data class, its equality includes the listener, which lambdas usually compare by
     * identity, so two rows built with fresh lambdas compare unequal.
     */
    data class NavigationItem(
        override val id: ItemId,
        @DrawableRes override val iconResId: Int,
        @StringRes override val titleResId: Int,
        val subTitleText: String,
        val onClickListener: () -> Unit
    ) : SettingsItem(id, iconResId, titleResId) {
        override fun toString(): String {
            return "Navigation(id=$id, " +
                "iconResId=$iconResId, " +
                "titleResId=$titleResId, " +
                "subTitleText=$subTitleText, " +
                "onClickListener=$onClickListener" +
                ")"
        }
    }

    /**
     * Unlike NavigationItem, its subtitle is a string resource for the selected option rather than
     * plain text.
     */
    data class SpinnerItem(
        override val id: ItemId,
        @DrawableRes override val iconResId: Int,
        @StringRes override val titleResId: Int,
        @StringRes val selectedOptionResId: Int,
        val onClickListener: () -> Unit
    ) : SettingsItem(id, iconResId, titleResId) {
        override fun toString(): String {
            return "Spinner(id=$id, " +
                "iconResId=$iconResId, " +
                "titleResId=$titleResId, " +
                "selectedOptionResId=$selectedOptionResId, " +
                "onClickListener=$onClickListener" +
                ")"
        }
    }

    /**
     * The change listener takes an ItemId and a Boolean rather than nothing, so one function can
     * be shared across switches; the info listener is optional and null by default.
     */
    data class SwitcherItem(
        override val id: ItemId,
        @DrawableRes override val iconResId: Int,
        @StringRes override val titleResId: Int,
        val isChecked: Boolean,
        val onCheckedChangeListener: (ItemId, Boolean) -> Unit,
        val onInfoClickListener: (() -> Unit)? = null
    ) : SettingsItem(id, iconResId, titleResId) {
        override fun toString(): String {
            return "Switcher(id=$id, " +
                "iconResId=$iconResId, " +
                "titleResId=$titleResId, " +
                "isChecked=$isChecked, " +
                "onCheckedChangeListener=$onCheckedChangeListener, " +
                "onInfoClickListener=$onInfoClickListener" +
                ")"
        }
    }
}
