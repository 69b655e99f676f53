package app.navigation.screens

import com.github.terrakok.cicerone.Router as Flow2

/**
 * Returns the Flow2 instance used as the router.
 */
interface RouterProvider {
    fun getRouter(): Flow2
}
