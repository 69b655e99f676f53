/*
 * Builds the navigator settings screen. onStart reads the integrated-navigator and voice flags
 * from the repository, builds switcher items plus an optional external-navigator entry, and
 * publishes them as the state's items. The switch callbacks in those items write changes back
 * through the repository. The integrated-navigator callback then patches the voice switch in the
 * current state instead of rebuilding the list, and all navigation goes through the Cicerone
 * router.
 */
package com.obsazo.taxi.rides.feature.navigator_settings.ui

import androidx.lifecycle.viewModelScope
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.github.terrakok.cicerone.Router
import app.coroutines.launchCatching
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import navigation.model.NavigationItem
import navigation.model.NavigatorSettingsParams
import navigation.model.NavigatorType
import navigator.settings.IntegratedNavigatorSettings
import resources.R
import app.navigator.ExternalNavigatorHelper
import app.result.StringRes
import viewstate.NavigatorSettingsState

/**
 * Screen params arrive through the assisted Factory, while the repository and router are injected;
 * state holds an empty item list until onStart succeeds.
 */
class NavigatorSettingsViewModel @AssistedInject constructor(
    @Assisted private val params: NavigatorSettingsParams,
    private val repository: IntegratedNavigatorSettings,
    private val router: Router,
) : BaseViewModel<NavigatorSettingsState>(NavigatorSettingsState(emptyList())) {

    @AssistedFactory
    interface Factory {
        fun create(params: NavigatorSettingsParams): NavigatorSettingsViewModel
    }

    fun onStart() {
        // On success the returned list replaces the whole items list, so a repeated onStart call
        // rebuilds the items rather than appending to them.
        viewModelScope.launchCatching(
            onSuccess = { settingsItems: List<NavigationItem> ->
                updateState { copy(items = settingsItems) }
            }
        ) {
            val isIntegrationEnabled = repository.isIntegratedNavigatorEnabled()
            val isAudioEnabled = repository.isVoiceEnabled()
            // Both flags are read before the list is built because the voice switch's enabled flag
            // copies the integration flag; for example, integration off with voice on gives a
            // voice switch that is checked but disabled.
            val items = mutableListOf<NavigationItem>(
                NavigationItem.Switcher(
                    id = NavigatorType.INTEGRATED_NAVIGATOR,
                    iconResId = 0,
                    titleResId = StringRes.integrated_navigator_title,
                    subtitleResId = StringRes.integrated_navigator_subtitle,
                    isEnabled = true,
                    isChecked = isIntegrationEnabled,
                    onCheckedChangeListener = ::onIntegratedNavigatorSwitchCheckedChange
                ),
                // The voice switch is only usable while the integrated navigator is on
                NavigationItem.Switcher(
                    id = NavigatorType.INTEGRATED_NAVIGATOR_VOICE,
                    iconResId = 0,
                    titleResId = StringRes.integrated_navigator_voice_title,
                    subtitleResId = 0,
                    isEnabled = isIntegrationEnabled,
                    isChecked = isAudioEnabled,
                    onCheckedChangeListener = ::onVoiceCheckedChange
                )
            )
            // The external entry is always last and only added when the params ask for it; its
            // subtitle comes from a suspend repository call, so it is loaded inside this
            // coroutine.
            if (params.isExternalNavigatorVisible) {
                items.add(loadExternalNavigatorItem())
            }
            items
        }
    }

    private suspend fun loadExternalNavigatorItem(): NavigationItem {
        val appLabel = repository.checkNavigatorAvailability()
        return NavigationItem.Navigation(
            id = NavigatorType.EXTERNAL_NAVIGATOR,
            iconResId = R.drawable.ic_waze,
            titleResId = StringRes.external_navigator_title,
            0,
            subtitle = appLabel,
            onClickListener = {
                router.navigateTo(
                    ExternalNavigatorHelper.createNavigatorScreen(
                        orderStringTitle = StringRes.external_navigator_title,
                        integrated = true,
                    )
                )
            }
        )
    }

    /**
     * Stores the new flag first, then rereads the voice flag so the voice switch shows the stored
     * value; only the item with the voice id is copied, and every other item is returned
     * unchanged.
     */
    private fun onIntegratedNavigatorSwitchCheckedChange(isChecked: Boolean) {
        viewModelScope.launchCatching(
            onSuccess = { voiceEnabled: Boolean ->
                updateState { val state = this
                    state.copy(
                        items = state.items.map { item ->
                            if (item !is NavigationItem.Switcher) {
                                item
                            } else if (item.id == NavigatorType.INTEGRATED_NAVIGATOR_VOICE) {
                                item.copy(
                                    isEnabled = isChecked,
                                    subtitleResId = 0,
                                    isChecked = voiceEnabled
                                )
                            } else {
                                item
                            }
                        }
                    )
                }
            }
        ) {
            repository.setIntegratedNavigatorEnabled(isChecked)
            repository.isVoiceEnabled()
        }
    }

    /**
     * Only persists the flag; the state's items are not touched here.
     */
    private fun onVoiceCheckedChange(isChecked: Boolean) {
        viewModelScope.launchCatching {
            repository.setVoiceEnabled(isChecked)
        }
    }

    /**
     * Leaves the screen through the router's exit.
     */
    fun onBackPressed() = router.exit()
}
