/*
 * Declares callbacks for the start of a drag and for a removal request on a list item.
 */
package app.ui.reorder

interface ItemActionListener {
    fun onDragStarted()
    fun onRemoveRequested()
}
