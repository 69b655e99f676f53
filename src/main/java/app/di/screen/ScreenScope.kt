package app.di.screen

import javax.inject.Scope

/**
 * Scope of a screen's component: one instance per screen component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenScope
