/*
 * Writes FINE-level task log lines and formats nanosecond durations for them.
 */
package taskqueue

import java.util.logging.Logger

// Helper functions for logging

fun log(logger: Logger, task: Task2, queue: FreeDriversContract, msg: String) {
    writeLog(logger, task, queue, msg)
}

fun formatDuration(ns: Long): String {
    val s = when {
        // Rounds to the nearest unit, subtracting half a unit for negatives because division
        // truncates toward zero; cutoffs at 999_500 move values that would round to 1000 into the
        // next unit, e.g. 1_500_000 ns gives 2 ms.
        ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
        ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
        ns <= 0L -> "${(ns - 500) / 1_000} µs"
        ns < 999_500L -> "${(ns + 500) / 1_000} µs"
        ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
        else -> "${(ns + 500_000_000) / 1_000_000_000} s "
    }
    return "%6s".format(s)
}

private fun writeLog(logger: Logger, task: Task2, queue: FreeDriversContract, msg: String) {
    val queueName = queue.getName()
    val paddedMsg = "%-22s".format(msg)
    logger.fine("$queueName $paddedMsg: ${task.name}")
}
