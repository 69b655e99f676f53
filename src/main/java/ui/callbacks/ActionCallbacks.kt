/*
 * Listener contract for a primary action, a secondary action and cancellation.
 */
package ui.callbacks

interface ActionCallbacks {

    fun onPrimaryAction()

    fun onSecondaryAction()

    fun onCancel()
}
