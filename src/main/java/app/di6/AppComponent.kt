package app.di6

import app.debug.DebugQuanoniaNodeResetManager
import app.stream.StreamController
import retrofit2.Retrofit
import ride.start.TrackIdProvider

/**
 * scope and backgroundScope share the type Retrofit, so a consumer tells them apart only by property.
 */
interface AppComponent {
    val api: TrackIdProvider
    val geo: StreamController
    val scope: Retrofit
    val backgroundScope: Retrofit
    val storage: DebugQuanoniaNodeResetManager
}
