package app.debug

/** Drops the API nodes chosen so far, so the next request picks them anew from the current hosts. */
interface DebugQuanoniaNodeResetManager {
    fun reset()
}
