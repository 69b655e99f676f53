/*
 * Global string-keyed store of presenters; putting under an existing key replaces the previous
 * presenter.
 */
package app.base

object PresenterRegistry {

    private val presenters = HashMap<String, MvpPresenter<*>?>()

    fun putPresenter(key: String, presenter: MvpPresenter<*>) {
        presenters[key] = presenter
    }

    /**
     * Returns null for unknown or removed keys.
     */
    fun getPresenter(key: String): MvpPresenter<*>? {
        return presenters[key]
    }

    fun removePresenter(key: String) {
        presenters.remove(key)
    }
}
