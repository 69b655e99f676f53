package app.di6

import app.debug.DebugQuanoniaNodeResetManager
import app.stream.StreamController
import retrofit2.Retrofit as t_2
import ride.start.TrackIdProvider

/**
 * scope and backgroundScope share the type t_2, so a consumer tells them apart only by property.
 */
interface AppComponent {
    val api: TrackIdProvider
    val geo: StreamController
    val scope: t_2
    val backgroundScope: t_2
    val storage: DebugQuanoniaNodeResetManager
}
