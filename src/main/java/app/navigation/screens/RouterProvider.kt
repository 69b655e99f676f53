package app.navigation.screens

import flow.Flow2

/**
 * Returns the Flow2 instance used as the router.
 */
interface RouterProvider {
    fun getRouter(): Flow2
}
