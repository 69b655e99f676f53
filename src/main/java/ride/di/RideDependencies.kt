/*
 * Lists what ride screens need. Property names and types differ: paymentRepository is a
 * DeeplinkParser, addressRepository an OrderActions and fareRepository a ScreenRouter.
 */
package ride.di

import app.navigation.screens.DeeplinkParser
import app.navigation.screens.OrderActions
import app.navigation.screens.RideRepository
import app.navigation.screens.ScreenRouter
import com.obsazo.taxi.rides.core.data.OrderTypeRepository

interface RideDependencies {
    val rideRepository: RideRepository
    val paymentRepository: DeeplinkParser
    val addressRepository: OrderActions
    val fareRepository: ScreenRouter
    val orderTypeRepository: OrderTypeRepository
}
