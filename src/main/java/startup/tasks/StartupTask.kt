/*
 * Contract for startup work: run performs it and getPriority returns its priority.
 */
package startup.tasks

interface StartupTask {
    fun run()
    fun getPriority(): Int
}
