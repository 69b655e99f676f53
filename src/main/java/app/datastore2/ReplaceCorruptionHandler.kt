/*
 * Wraps a plain function as a corruption handler. On corrupt data the function receives the
 * exception, and its result becomes the new data.
 */
package app.datastore2

import androidx.datastore.core.CorruptionException
import datastore.DataCorruptionHandler

internal class ReplaceCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : DataCorruptionHandler<T> {

    override suspend fun produceNewData(ex: CorruptionException): T {
        return produceNewData.invoke(ex)
    }
}
