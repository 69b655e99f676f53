package ride.details.model

import android.content.Context
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.data.OrdersData

/**
 * The passenger part of the details screen: name, avatar (only where avatars are shown), the
 * review left on the ride, and whether the passenger can be called. driverId is the user the call
 * goes to.
 */
class RideNoteState(context: Context, appConfig: AppConfiguration, ride: OrdersData) {
    val url: String? = if (appConfig.isAvatarShowingEnabled()) ride.avatar else null
    val driverName: String = ride.author.orEmpty()
    val driverId: Long? = ride.uid
    val supportEnabled: Boolean = driverId != null
    val note: String = ride.review?.text.orEmpty()
    val hasNote: Boolean = note.isNotBlank()
}
