/*
 * Builds a CityChoicePresenterImpl bound to the view given at construction, taking the remaining
 * dependencies on each call to create.
 */
package citychoice

import city.data.CityRepositoryImpl
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.google.gson.Gson
import app.prefs.PreferenceCleaner

class CityChoicePresenterFactory(
    private val view: CityChoiceView
) {
    /**
     * Each call returns a new presenter instance, and all of them share the one stored view.
     */
    fun create(
        appConfiguration: AppConfiguration,
        gson: Gson,
        dataStore: PreferenceCleaner,
        cityInteractorImpl: CityRepositoryImpl
    ): CityChoicePresenter =
        CityChoicePresenterImpl(
            appConfiguration = appConfiguration,
            cityChoiceView = view,
            gson = gson,
            dataStore = dataStore,
            cityInteractorImpl = cityInteractorImpl
        )
}
