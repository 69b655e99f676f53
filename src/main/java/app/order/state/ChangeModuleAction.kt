/*
 * Form action carrying a mode and a module name for a module change.
 */
package app.order.state

data class ChangeModuleAction(val mode: String, val moduleName: String) : FormAction()
