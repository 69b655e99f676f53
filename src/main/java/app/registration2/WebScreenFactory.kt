package app.registration2

import bg.ActivityScreen

/**
 * Фабрика веб-экранов.
 */
interface WebScreenFactory {
    /**
     * Returns an activity screen for the given url and title.
     */
    fun createWebScreen(url: String, title: String): ActivityScreen
}
