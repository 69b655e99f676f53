package app.events

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Base of the app's one-off screen events. Its subclasses are declared in this package, some in
 * Java, which cannot extend a Kotlin sealed class, so it is abstract.
 */
abstract class UiEvent() : ViewCommand {
    // The Java subclasses pass null where the compiled sealed class took its constructor marker.
    protected constructor(@Suppress("UNUSED_PARAMETER") marker: Any?) : this()
}
