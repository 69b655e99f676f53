package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.Route

/**
 * As a data class, equality covers all three fields, so infos differing only in external are
 * unequal.
 */
public data class RouteInfo(
    /**
     * Currently built route object. Contains meta data and could be used for building
     * map object to show.
     *
     * @see Route
     */
    val route: Route,
    /**
     * Route builded with user options. Could be null if a route requested
     * by other API or built by router automatically.
     */
    val routeBuildOptions: RouteBuildOptions?,
    /**
     * Was route built by external API of SDK?
     */
    val external: Boolean = false
) {
    public companion object
}
