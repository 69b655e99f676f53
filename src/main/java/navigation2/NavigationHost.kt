package navigation2

import li.Observable

interface NavigationHost {
    /**
     * Exposes the navigator that others observe.
     */
    val navigator: Observable
}
