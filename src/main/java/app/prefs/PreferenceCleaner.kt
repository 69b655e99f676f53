/*
 * Wraps one Preferences DataStore reached through the context, offering one-shot reads, a live
 * observer, writes, single-key removal and a pruning pass. Reads wrap the store's data flow in
 * small Flow and FlowCollector pairs that turn each Preferences snapshot into a key's value, a
 * default or a presence flag. One-shot reads take only the first snapshot. Writes run through
 * updateData with transforms that copy the snapshot into mutable form, edit it and return the
 * copy.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

class PreferenceCleaner(
    private val context: Context,
) {
    /**
     * Keys that removeUnlistedKeys leaves in place; every other stored key is deleted by that
     * pass.
     */
    private val keptKeys: MutableSet<Preferences.Key<*>> = mutableSetOf()

    private class RemoveKeyTransform(
        private val key: PreferenceKey
    ) {
        // Removing a key that is absent leaves the returned copy equal to the input.
        suspend fun applyTo(preferences: Preferences): Preferences {
            val mutablePreferences = preferences.toMutablePreferences()
            mutablePreferences.remove(key.preferenceKey)
            return mutablePreferences
        }
    }

    private class ObserveValueCollector(
        private val collector: FlowCollector<Any?>,
        private val key: PreferenceKey,
        private val defaultValue: Any?
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Preferences holds no null entries, so a missing key yields defaultValue, e.g. an
            // absent key with default 5 emits 5.
            val emitted = value[key.preferenceKey] ?: defaultValue
            collector.emit(emitted)
        }
    }

    private class ObserveValueFlow(
        private val flow: Flow<Preferences>,
        private val key: PreferenceKey,
        private val defaultValue: Any?
    ) : Flow<Any?> {
        /**
         * Each collect subscribes to the store afresh and emits once per snapshot the store
         * publishes.
         */
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(ObserveValueCollector(collector, key, defaultValue))
        }
    }

    private class GetOrDefaultCollector(
        private val collector: FlowCollector<Any?>,
        private val key: PreferenceKey,
        private val defaultValue: Any?
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val emitted = value[key.preferenceKey] ?: defaultValue
            collector.emit(emitted)
        }
    }

    private class GetOrDefaultFlow(
        private val flow: Flow<Preferences>,
        private val key: PreferenceKey,
        private val defaultValue: Any?
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(GetOrDefaultCollector(collector, key, defaultValue))
        }
    }

    private class ContainsKeyCollector(
        private val collector: FlowCollector<Any?>,
        private val key: PreferenceKey
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Reports presence only, so a stored value equal to a default still counts as present.
            val containsKey = value.contains(key.preferenceKey)
            collector.emit(containsKey)
        }
    }

    private class ContainsKeyFlow(
        private val flow: Flow<Preferences>,
        private val key: PreferenceKey
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(ContainsKeyCollector(collector, key))
        }
    }

    private class PutPairsTransform(
        private val pairs: Array<PreferencePair>
    ) {
        // A null value removes the key instead of storing it
        suspend fun applyTo(preferences: Preferences): Preferences {
            val mutablePreferences = preferences.toMutablePreferences()
            // Pairs apply in array order, so if two pairs share a key, the later one wins: (k,1)
            // then (k,null) leaves k absent.
            pairs.forEach { pair ->
                val prefKey = pair.key.preferenceKey
                val pairValue = pair.value
                if (pairValue != null) {
                    mutablePreferences[prefKey] = pairValue
                } else {
                    mutablePreferences.remove(prefKey)
                }
            }
            return mutablePreferences
        }
    }

    private suspend fun updatePairs(pairs: Array<PreferencePair>) {
        // updateData runs the transform against the latest snapshot and persists its result.
        context.dataStore.updateData {
            PutPairsTransform(pairs).applyTo(it)
        }
    }

    suspend fun removeUnlistedKeys() {
        context.dataStore.updateData { preferences ->
            val mutablePreferences = preferences.toMutablePreferences()
            // The key set comes from the unmodified snapshot, so removals on the mutable copy do
            // not disturb the loop. With keys {a,b} and keptKeys {a}, only b is removed.
            val snapshot: Set<Preferences.Key<*>> = preferences.asMap().keys.toSet()
            snapshot.forEach { key ->
                if (key !in keptKeys) {
                    mutablePreferences.remove(key)
                }
            }
            mutablePreferences
        }
    }

    suspend fun containsKey(key: PreferenceKey): Boolean {
        // Reads only the current snapshot. Null from firstOrNull, meaning the flow ended without
        // emitting, becomes false.
        return (ContainsKeyFlow(
            context.dataStore.data,
            key
        ).firstOrNull() as Boolean?) ?: false
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> getOrDefault(key: PreferenceKey, default: T): T {
        // The cast is unchecked under erasure, so a stored value whose type differs from T fails
        // at the caller's use site rather than here.
        return (GetOrDefaultFlow(context.dataStore.data, key, default).firstOrNull() ?: default) as T
    }

    fun observeValue(key: PreferenceKey, default: Any?): Flow<Any?> {
        // Nothing is read until the returned flow is collected, and every collector gets its own
        // subscription.
        return ObserveValueFlow(context.dataStore.data, key, default)
    }

    suspend fun removeKey(key: PreferenceKey) {
        context.dataStore.updateData {
            RemoveKeyTransform(
                key
            ).applyTo(it)
        }
    }

    /**
     * A null value deletes the key, because PutPairsTransform removes keys whose value is null.
     */
    suspend fun putValue(key: PreferenceKey, value: Any?) {
        updatePairs(
            arrayOf(key.toPair(value))
        )
    }

    class PreferenceKey(val preferenceKey: Preferences.Key<Any>) {
        fun toPair(value: Any?): PreferencePair {
            return PreferencePair(this, value)
        }
    }

    data class PreferencePair(
        val key: PreferenceKey,
        val value: Any?
    )

    private companion object {
        /**
         * The delegate sits in the companion, so all instances share the single store file named
         * "cleanable_data_store".
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "cleanable_data_store")
    }
}
