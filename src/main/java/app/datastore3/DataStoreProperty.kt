/*
 * Creates the DataStore on first read from the stored corruption handler, migrations and scope,
 * then returns the cached instance on every later read. Double-checked locking keeps it to one
 * instance: the volatile field is read without a lock first, then rechecked inside the
 * synchronized block, so concurrent first reads build only one store.
 */
package app.datastore3

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory as e_2
import kotlinx.coroutines.CoroutineScope as J_2
import androidx.datastore.core.DataStore as h_2
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler as b_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for DataStore.
 * 
 * Creates a DataStore instance on first access and caches it.
 */
class DataStoreProperty(
    name: String,
    private val corruptionHandler: b_2?,
    private val produceMigrations: (Context) -> List<Any>,
    private val scope: J_2
) : ReadOnlyProperty<Context, h_2> {
    
    /**
     * DataStore file name.
     */
    private val name: String = name
    
    /**
     * Cached DataStore instance.
     */
    @Volatile
    private var dataStore: h_2? = null
    
    /**
     * Lock for thread-safe lazy initialization.
     */
    private val lock = Any()
    
    override fun getValue(thisRef: Context, property: KProperty<*>): h_2 {
        return dataStore ?: synchronized(lock) {
            dataStore ?: run {
                // The application context, not the caller's, is passed to the migrations and the
                // file lookup.
                val appContext = thisRef.applicationContext
                e_2.a.b(
                    corruptionHandler,
                    produceMigrations(appContext),
                    scope,
                    { 
                        DataStoreFiles.file(appContext, name) 
                    }
                ).also { dataStore = it }
            }
        }
    }
}
