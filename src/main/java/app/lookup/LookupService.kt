/*
 * Suspends while the address API searches the query, returning its untyped result.
 */
package app.lookup

import api.AddressApi

class LookupService(private val unboundedService: AddressApi) {

    suspend fun search(query: String) : Any {
        return unboundedService.search(query)
    }
}
