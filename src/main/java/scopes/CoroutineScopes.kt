package scopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** A scope for background work on the IO threads; one failed child does not cancel the others. */
fun createIoDispatcher(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
