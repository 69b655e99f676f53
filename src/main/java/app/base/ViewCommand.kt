/*
 * One action run against a view, usable as a lambda because this is a fun interface.
 */
package app.base

fun interface ViewCommand<V : BaseView> {
    fun execute(view: V)
}
