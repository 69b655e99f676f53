/*
 * Builds the chooser list and works out whether the stored navigator is still usable, then
 * publishes both as one state. loadChooserItems checks the stored choice against the current items
 * and clears it when nothing matches. onNavigatorChooserResult saves or clears the choice the
 * child reported, then reloads the items and publishes them. Back navigation goes through the
 * injected router.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui.settings

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.coroutines.launchCatching
import app.navigator3.NavigatorChooser
import app.navigator3.NavigatorInteractor
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.setLiveDataValue
import com.github.terrakok.cicerone.Router
import navigator.NavigatorChooserOptionsState

class NavigatorChooserViewModel (
    private val showIntegratedHint: Boolean,
    private val navigatorStoreInteractor: NavigatorInteractor,
    private val navigatorOptionsInteractor: NavigatorChooser,
    private val router: Router,
) : BaseViewModel2<NavigatorChooserOptionsState>() {

    fun loadChooserItems() {
        viewModelScope.launchCatching {
            val savedNavigator = navigatorStoreInteractor.loadNavigators()
            val navigatorItemList = navigatorOptionsInteractor.getChooserItems(showIntegratedHint)
            // True when any item's intent package equals the stored value. If the stored value is
            // the package of the first item, for example, the state carries true and the store is
            // kept.
            val isNavigatorTrackedFixed =
                navigatorItemList.any { it.navigatorIntent.`package` == savedNavigator }
            // The saved navigator is dropped when it is not among the available ones
            if (!isNavigatorTrackedFixed)
                navigatorStoreInteractor.clearAll()
            _viewState.setLiveDataValue(
                NavigatorChooserOptionsState(
                    navigatorItemList,
                    isNavigatorTrackedFixed
                )
            )
        }
    }

    /**
     * Both values are read from the bundle before the coroutine starts. A missing flag defaults to
     * false, which leads to clearing the store.
     */
    fun onNavigatorChooserResult(bundle: Bundle) {
        val isChosenNavigatorSaved =
            bundle.getBoolean("NEED_TO_REMEMBER_NAVIGATOR", false)
        val navigatorIntent =
            bundle.getParcelable<Intent>("SELECTED_NAVIGATOR_INTENT")

        viewModelScope.launchCatching(
            onSuccess = { navigatorItemList ->
                _viewState.setLiveDataValue(
                    NavigatorChooserOptionsState(
                        navigatorItemList,
                        isChosenNavigatorSaved
                    )
                )
            }) {
            // Saving needs both the flag and an intent. If the flag is true but the intent is
            // absent, the store is cleared.
            if (isChosenNavigatorSaved && navigatorIntent != null) {
                navigatorStoreInteractor.saveNavigator(navigatorIntent)
            }else{
                navigatorStoreInteractor.clearAll()
            }
            // This list is handed to onSuccess. The published flag there repeats the user's choice
            // and is not re-checked against the items.
            navigatorOptionsInteractor.getChooserItems(showIntegratedHint)
        }
    }

    fun onBackPressed() {
        router.exit()
    }

    /**
     * Lets the fragment supply showIntegratedHint at runtime while the other dependencies come
     * from injection.
     */
    interface NavigatorChooserViewModelFactory {
        fun create(showIntegratedHint: Boolean): NavigatorChooserViewModel
    }
}
