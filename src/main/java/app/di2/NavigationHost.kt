package app.di2

/**
 * Hands out the component of type T that screens below this host take their drawer navigation from.
 */
interface NavigationHost<T> {
    val navigationDrawerController: T
}
