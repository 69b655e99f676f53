package ru.alneria.sdk.routing

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.update.Territory

class TerritoriesAlongRouteProvider internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Get territories along the route.
     *
     * Future - list of territories.
     */
    external fun getTerritories(route: Route): Future<List<Territory>>

    companion object {}
}
