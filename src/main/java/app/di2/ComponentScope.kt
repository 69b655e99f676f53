package app.di2

import javax.inject.Scope

/**
 * Scope of a feature component: one instance per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ComponentScope
