package app.datastore3

import android.content.Context
import kotlinx.coroutines.CoroutineScope as J_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers as Y_2
import androidx.datastore.core.DataStore as h_2
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler as b_2
import kotlin.properties.ReadOnlyProperty

/**
 * Create a DataStore delegate for Preferences.
 *
 * @param name DataStore file name
 * @param corruptionHandler Optional corruption handler (default: null)
 * @param produceMigrations Optional migrations provider
 * @param scope CoroutineScope for the DataStore
 *
 * @return Property delegate for Context
 */
fun dataStore(
    name: String,
    corruptionHandler: b_2? = null,
    produceMigrations: (Context) -> List<Any> = { emptyList() },
    scope: J_2 = CoroutineScope(Y_2.IO.plus(SupervisorJob(null)))
): ReadOnlyProperty<Context, h_2> = DataStoreProperty(
    name = name,
    corruptionHandler = corruptionHandler,
    produceMigrations = produceMigrations,
    scope = scope
)
