/*
 * Builds a FeatureToggleRepository as a FeatureToggleManager, passing it the given scope and
 * PreferenceCleaner plus the AppConfigPrefs instance obtained from the context.
 */
package app.datastore

import android.content.Context
import app.coroutines.AppScope
import app.featuretoggle.FeatureToggleRepository
import app.prefs.AppConfigPrefs
import app.prefs.PreferenceCleaner
import feature.toggle.FeatureToggleManager

class RepositoryFactory {

    fun createRepository(
        context: Context,
        applicationScope: AppScope,
        dataStore: PreferenceCleaner
    ): FeatureToggleRepository {
        val prefs = AppConfigPrefs.getInstance(context)
        return FeatureToggleManager(applicationScope, dataStore, prefs)
    }
}
