/*
 * Base view for navigation widgets that binds itself to the NavigationManager of the enclosing
 * NavigationView while attached to a window. Attaching looks up that view and calls setManager,
 * which then attaches the manager's uiModel through setModel. Detaching passes null, which
 * releases the model first and then the manager. Subclasses implement attachToModel and register
 * subscriptions in closeables.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** View'шка навигации.
 *  Наследуется от неё и переопределять метод attachToModel */
abstract class NavigationControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var currentModel: Model? = null
    private var currentManager: NavigationManager? = null
    /**
     * Closed and emptied in setModel, but only when a previous model exists.
     */
    private val closeablesList = mutableListOf<AutoCloseable>()

    protected val closeables: MutableList<AutoCloseable>
        get() = this.closeablesList

    protected val manager: NavigationManager?
        get() = currentManager

    protected val model: Model?
        get() = currentModel

    protected abstract fun attachToModel(model: Model)

    protected open fun attachToManager(manager: NavigationManager) {}

    protected open fun detachFromManager() {}

    protected open fun detachFromModel(model: Model) {}

    private fun setModel(model: Model?) {
        // Setting the same model again is a no-op, so subscriptions are not rebuilt.
        if (this.currentModel == model) return

        this.currentModel?.let { oldModel ->
            detachFromModel(oldModel)

            this.closeablesList.forEach { it.close() }
            this.closeablesList.clear()
        }

        // The replaced model is closed after its hooks and subscriptions are released.
        this.currentModel?.close()

        this.currentModel = model
        this.currentModel?.let {
            attachToModel(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout editor preview has no navigation view, so binding is skipped there.
        if (isInEditMode) return
        val navigationView = findNavigationView(this)
            ?: throw RuntimeException("NavigationControl should be placed inside NavigationView")
        setManager(navigationView.navigationManager)
    }

    override fun onDetachedFromWindow() {
        setManager(null)
        super.onDetachedFromWindow()
    }

    internal fun setManager(manager: NavigationManager?) {
        if (this.currentManager == manager) return

        // Order matters: the model is detached and closed before the manager hooks are undone.
        if (this.currentManager != null) {
            setModel(null)
            detachFromManager()
        }
        this.currentManager = manager
        this.currentManager?.let {
            attachToManager(it)
            setModel(it.uiModel)
        }
    }
}
