/*
 * Runs a suspending call block and returns its result to the caller.
 */
package app.coroutines

interface RequestExecutor {
    suspend fun <T> execute(callBlock: suspend () -> T): T
}
