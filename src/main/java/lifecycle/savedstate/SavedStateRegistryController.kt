package lifecycle.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle.State
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * A controller for managing a [SavedStateRegistry] in
 * [SavedStateOwner]
 */
class SavedStateRegistryController private constructor(
    private val savedStateOwner: SavedStateOwner,
) {
    /**
     * The used [SavedStateRegistry]
     */
    val savedStateRegistry = SavedStateRegistry()

    private var isRestored = false

    /**
     * Restores the state of [savedStateRegistry], attaching it to the
     * owner's lifecycle first if that has not happened yet.
     *
     * Must not be called once the owner has reached [State.STARTED].
     * @param savedState previously saved state, may be null
     */
    fun performRestore(savedState: Bundle?) {
        // isRestored is set by performAttach, so an explicit earlier performAttach call makes
        // restore skip attaching again.
        if (!isRestored) {
            performAttach()
        }

        val lifecycle = savedStateOwner.lifecycle
        // On a first call outside INITIALIZED, performAttach has already failed its check before
        // this point.
        if (lifecycle.currentState.isAtLeast(State.STARTED)) {
            error("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }
        savedStateRegistry.f(savedState)
    }

    /**
     * Saves the state of [savedStateRegistry] to the given bundle.
     *
     * @param outBundle bundle to write the state into
     */
    fun performSave(outBundle: Bundle) {
        savedStateRegistry.g(outBundle)
    }

    /**
     * Attaches [savedStateRegistry] to the owner's lifecycle; only allowed
     * while the owner is still in [State.INITIALIZED].
     */
    fun performAttach() {
        val lifecycle = savedStateOwner.lifecycle
        check(lifecycle.currentState === State.INITIALIZED) {
            "Restarter must be created only during " +
                "owner's initialization stage"
        }
        lifecycle.a(Recreator(savedStateOwner))
        savedStateRegistry.performAttach(lifecycle)
        // Set on attach rather than on restore, so performRestore does not register a second
        // Recreator.
        isRestored = true
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRegistryController =
            SavedStateRegistryController(owner)
    }
}
