/*
 * Binds the analytics tracker type to its default implementation. One instance is built for the
 * singleton component from the application context and the user profile store.
 */
package app.di

import android.content.Context
import app.analytics.events.InviteLinkProvider as AnalyticsTracker
import analytics.deeplink.InviteLinkGenerator as DefaultAnalyticsTracker
import com.obsazo.taxi.rides.core.data.UserProfileStore

@dagger.Module
class AnalyticsModule {

    @dagger.Provides
    @javax.inject.Singleton
    fun provideAnalyticsTracker(
        @dagger.hilt.android.qualifiers.ApplicationContext
        context: Context,
        user: UserProfileStore
    ): AnalyticsTracker {
        // The alias hides the concrete type: the object returned is a DefaultAnalyticsTracker.
        return DefaultAnalyticsTracker(context, user)
    }
}
