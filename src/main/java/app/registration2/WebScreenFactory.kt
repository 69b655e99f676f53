/*
 * Builds an ActivityScreen from a url and a title; implementations choose the activity.
 */
package app.registration2

import com.github.terrakok.cicerone.androidx.ActivityScreen

/**
 * Фабрика веб-экранов.
 */
interface WebScreenFactory {
    fun createWebScreen(url: String, title: String): ActivityScreen
}
