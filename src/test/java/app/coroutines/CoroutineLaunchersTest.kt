/*
 * These tests check the order in which launchCatching calls its callbacks. If the block returns,
 * its value goes to onSuccess and then onFinally runs. If the block throws, the exception goes to
 * onError and then onFinally runs, and onSuccess is skipped. Each test joins the returned job
 * before it checks anything.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The launcher the splash, deeplink and other presenters run their requests through.
class CoroutineLaunchersTest {

    /**
     * Unconfined starts the coroutine right away on the caller's thread. SupervisorJob stops a
     * failing child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    @Test
    fun theBlocksResultReachesOnSuccessThenOnFinally() = runBlocking {
        val calls = mutableListOf<String>()
        scope.launchCatching(
            onSuccess = { value: Int -> calls += "success $value" },
            onError = { calls += "error" },
            onFinally = { calls += "finally" }
        ) { 42 }.join()
        // The order of entries shows that onSuccess ran before onFinally.
        assertEquals(listOf("success 42", "finally"), calls)
    }

    @Test
    fun aFailureGoesToOnErrorAndOnFinallyButNotOnSuccess() = runBlocking {
        var success = false
        var error: Throwable? = null
        var finished = false
        // The type argument sets the result type, because the block only throws and so has the
        // type Nothing.
        scope.launchCatching<Unit>(
            onSuccess = { success = true },
            onError = { error = it },
            onFinally = { finished = true }
        ) { throw IllegalStateException("no network") }.join()
        assertFalse(success)
        assertEquals("no network", error?.message)
        assertTrue(finished)
    }
}
