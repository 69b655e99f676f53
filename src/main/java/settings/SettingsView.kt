/*
 * Lists what a settings screen must do: show rows, show a resource-based message dialog, toggle
 * loading, and check a single switch by its ItemId.
 */
package settings

import androidx.annotation.StringRes
import app.base.BaseView

interface SettingsView : BaseView {

    fun showMessageDialog(@StringRes titleResId: Int, @StringRes messageResId: Int)

    fun showOptions(options: List<SettingsItem>)

    fun setItemChecked(id: ItemId, isChecked: Boolean)

    fun showLoading(show: Boolean)
}
