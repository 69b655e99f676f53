/*
 * Holds the locale screen state and switches the app language. Picking a locale that is not
 * selected makes it the process default and sends its display name through the profile sync call.
 * On success it stores the locale, refreshes the list and asks the screen to recreate. On failure
 * it puts back the previous default and the stored locale string. A loading flag is set around the
 * call and blocks back navigation while it is on.
 */
package app.locale2

import androidx.lifecycle.viewModelScope
import app.common.parseLocale
import app.coroutines.launchCatching
import app.data.repository.UserDataSync
import app.locale.LocaleController
import app.locale.LocaleItem
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.Job
import java.util.Locale

internal class LocaleViewModel(
    private val interactor: LocaleController,
    private val profileInteractor: UserDataSync,
    private val router: Router,
) : BaseViewModel2<LocaleViewState>(
    initialState = LocaleViewState(
        localeList = interactor.getLocaleItems(),
        isLoading = false,
    ),
) {
    private var loadJob: Job? = null

    private var currentLocale = Locale.getDefault()

    fun selectLocale(localeItem: LocaleItem) {
        // Choosing the locale that is already selected does nothing.
        if (localeItem.isSelected) return

        val savedLocaleString = interactor.getSavedLocaleString()
        interactor.resetLocale()
        applyLocale(localeItem)

        val localeName = interactor.getLocaleDisplayName(localeItem)

        // Only the newest selection's request stays active, because a pending one is cancelled
        // before the next starts.
        loadJob?.cancel()
        loadJob = viewModelScope.launchCatching(
            onStart = { setLoading(true) },
            onSuccess = {
                interactor.setLocale(localeItem.localeString)

                val prevState = requireViewState()

                _viewState.setValue(
                    prevState.copy(
                        localeList = interactor.getLocaleItems(),
                    )
                )

                _viewCommands.append(LocaleViewCommand.RecreateScreen)
            },
            onError = {
                restoreLocale()
                savedLocaleString?.let { interactor.setLocale(it) }
            },
            onFinally = { setLoading(false) },
        ) {
            profileInteractor.setCoordinates(localeName, 3, true)
        }
    }

    fun onBackPressed() {
        // If there is no state yet, the screen does not exit.
        val isLoading = viewState.value?.isLoading ?: return

        if (isLoading) return

        router.exit()
    }

    override fun onCleared() {
        super.onCleared()

        loadJob?.cancel()
    }

    private fun applyLocale(locale: LocaleItem) {
        // Remembers the default in effect before the switch so that restoreLocale can return to it
        // on error.
        currentLocale = Locale.getDefault()

        Locale.setDefault(locale.localeString.parseLocale())
    }

    private fun restoreLocale() {
        Locale.setDefault(currentLocale)
    }

    private fun setLoading(isLoading: Boolean) {
        val prevState = requireViewState()

        _viewState.setValue(prevState.copy(isLoading = isLoading))
    }
}
