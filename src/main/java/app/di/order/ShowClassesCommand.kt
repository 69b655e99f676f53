/*
 * UI command carrying the classes panel and the ids of classes already selected in it; both fields
 * keep the constructor arguments unchanged.
 */
package app.di.order

import app.order.OrderTypeClassesPanel

class ShowClassesCommand(
    selectedClassesIds: List<String>,
    classesPanel: OrderTypeClassesPanel
) : UiCommand() {
    val selectedClassesIds: List<String>
    val classesPanel: OrderTypeClassesPanel

    init {
        this.selectedClassesIds = selectedClassesIds
        this.classesPanel = classesPanel
    }
}
