/*
 * Single-method interface mapping a mode and module, either possibly null, to an optional action
 * name.
 */
package app.actions

fun interface ActionTitleResolver {
    fun resolveActionName(mode: String?, module: String?): String?
}
