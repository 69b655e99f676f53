/*
 * Returns the meta of a ServerException, or null for any other Throwable.
 */
package app.network.errors

import com.obsazo.taxi.rides.core.network_api.entity.Meta
import com.obsazo.taxi.rides.core.network_api.network.ServerException

fun Throwable.extractErrorEntity(): Meta? {
    val serverError = this as? ServerException
    return serverError?.meta
}
