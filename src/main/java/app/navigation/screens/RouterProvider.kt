package app.navigation.screens

import com.github.terrakok.cicerone.Router
import com.obsazo.taxi.rides.city.passenger.common.entity.SharedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Returns the Router instance used as the router.
 */
interface RouterProvider {
    fun getRouter(): Router

    /** Events for the screen the flow shows (the order form listens); the flow's router passes on none of its own. */
    fun observeEvents(): Flow<SharedEvent> = emptyFlow()
}
