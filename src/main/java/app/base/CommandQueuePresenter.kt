package app.base

import java.lang.ref.WeakReference

/**
 * Presenter, который поддерживает отложенный вызов команд к View.
 *
 * execute(command): если View присоединена, команда выполнится сразу. Если View не присоединена, команда сохраняется в очередь и исполнится при attachView()
 */
abstract class CommandQueuePresenter<V : BaseView> : MvpPresenter<V> {

    private var viewRef: WeakReference<V>? = null
    private var firstAttach = true

    /**
     * Пустая реализация BaseView, создаётся один раз при создании презентера.
     */
    protected val emptyView: V = createEmptyView()


    /**
     * Метод создания пустой реализации View.
     *
     * @return пустая реализация View
     */
    protected abstract fun createEmptyView(): V


    override fun attachView(view: V) {
        viewRef = WeakReference(view)
        // Queued commands run before onFirstAttach, so the view receives them first.
        flushPending()

        if (firstAttach) {
            firstAttach = false
            onFirstAttach()
        }
    }

    protected open fun onFirstAttach() {

    }

    override fun detachView() {
        viewRef?.clear()
        viewRef = null
    }


    override fun onDestroy() {
        // Clears only the queue; the view reference stays until detachView.
        pendingCommands.clear()
    }

    private val view: V?
        get() = viewRef?.get()

    private inner class PendingCommand(
        val tag: String?,
        val command: ViewCommand<V>,
    )
    private val pendingCommands = mutableListOf<PendingCommand>()

    // Команда с тегом заменяет ранее сохранённую команду с тем же тегом (без учёта регистра)
    private fun addOrReplacePending(tag: String?, command: ViewCommand<V>) {
        // Null or empty tags never replace anything; each untagged command is appended.
        if (!tag.isNullOrEmpty()) {
            pendingCommands.iterator().run {
                while (hasNext()) {
                    val pending = next()
                    // Only the first match is removed, because at most one entry per tag is kept.
                    if (tag.equals(pending.tag, ignoreCase = true)) {
                        remove()
                        break
                    }
                }
            }
        }
        pendingCommands.add(PendingCommand(tag, command))
    }

    // Команды с тегом остаются в очереди и повторяются при каждом присоединении View
    private fun flushPending() {
        // An explicit iterator lets untagged commands be removed during the loop.
        pendingCommands.iterator().run {
            while (hasNext()) {
                val pending = next()
                // If the view is collected during the flush, the remaining commands stay queued.
                view?.let { nonNullView ->
                    pending.command.execute(nonNullView)
                    val tag = pending.tag
                    if (tag.isNullOrEmpty()) {
                        remove()
                    }
                }
            }
        }
    }

    protected fun execute(command: ViewCommand<V>) {
        executeTagged(null, command)
    }

    /**
     * With a view attached, untagged commands run and are dropped. Tagged ones run and are also
     * stored, so they replay on every later attach. For example, executeTagged("title", a) then
     * executeTagged("TITLE", b) leaves only b queued.
     */
    protected fun executeTagged(tag: String?, command: ViewCommand<V>) {
        view?.let {
            command.execute(it)
            if (!tag.isNullOrEmpty()) {
                addOrReplacePending(tag, command)
            }
        } ?: addOrReplacePending(tag, command)
    }

}
