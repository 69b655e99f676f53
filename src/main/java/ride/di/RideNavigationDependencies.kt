/*
 * Lists what ride navigation needs: a router, the ride and order type repositories, and a
 * RouterProvider named orderFlowRepository.
 */
package ride.di

import app.navigation.screens.RideRepository
import app.navigation.screens.RouterProvider
import com.obsazo.taxi.rides.core.data.OrderTypeRepository
import com.github.terrakok.cicerone.Router

interface RideNavigationDependencies {
    val router: Router
    val rideRepository: RideRepository
    val orderFlowRepository: RouterProvider
    val orderTypeRepository: OrderTypeRepository
}
