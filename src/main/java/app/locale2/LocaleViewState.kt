/*
 * Immutable screen state: the locale rows and whether a change is pending.
 */
package app.locale2

import app.locale.LocaleItem
import com.obsazo.taxi.rides.core.common.mvvm.ViewState

internal data class LocaleViewState(
    val localeList: List<LocaleItem>,
    val isLoading: Boolean,
) : ViewState
