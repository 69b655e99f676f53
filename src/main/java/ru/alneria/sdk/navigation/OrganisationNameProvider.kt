/*
 * Keeps the title of a directory object for a changing id and publishes it on the name channel.
 * The value is null when there is no id, no result or a failed search.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.DGis
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Future
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.directory.DirectoryObject
import ru.alneria.sdk.directory.SearchManager

internal class OrganisationNameProvider {
    private var objectId: DgisObjectId? = null
    private var searchFuture: Future<DirectoryObject>? = null

    private val _name = MutableStatefulChannel<String>(null)
    val name: StatefulChannel<String>
        get() = _name

    fun updateObjectId(id: DgisObjectId?) {
        // A repeated id is ignored, so no new search starts.
        if (this.objectId == id) return

        this.objectId = id

        updateName(id)
    }

    private fun updateName(id: DgisObjectId?) {
        // Any earlier search is closed before a new one starts or the name is cleared.
        searchFuture?.close()

        if (id != null) {
            searchFuture = SearchManager
                .createSmartManager(DGis.context())
                .searchByDirectoryObjectId(id)
            searchFuture?.onComplete(
                success = { obj ->
                    _name.value = obj?.title
                },
                fail = { _name.value = null}
            )
        }
        else {
            _name.value = null
        }
    }
}
