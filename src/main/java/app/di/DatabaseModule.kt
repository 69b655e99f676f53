/*
 * Supplies the app database and an event logger. Both are unscoped, so every injection calls
 * AppDatabase.create or builds a new logger.
 */
package app.di

import android.content.Context
import app.logging.EventLogger
import com.obsazo.taxi.rides.core.database.AppDatabase

@dagger.Module
class DatabaseModule {

    @dagger.Provides
    fun provideDatabase(context: Context): AppDatabase {
        return AppDatabase.create(context)
    }

    @dagger.Provides
    fun provideEventLogger(): EventLogger {
        return EventLogger()
    }
}
