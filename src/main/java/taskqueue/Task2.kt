package taskqueue

/**
 * Abstract task that can belong to a single queue.
 */
abstract class Task2(
    /** Name of the task */
    val name: String,
    val isDaemon: Boolean = true
) {
    var queue: FreeDriversContract? = null
        private set

    var sequenceNumber = -1L

    fun attachQueue(queue: FreeDriversContract) {
        // Re-attaching to the same queue does nothing; attaching to another one throws
        // IllegalStateException.
        if (this.queue === queue) return
        check(this.queue == null) { "task is in multiple queues" }
        this.queue = queue
    }

    abstract fun nextExecutionTime(): Long

    override fun toString(): String {
        return "$name"
    }
}
