package di

/**
 * Marks an interface as a component of the app's hand-written DI graph: it lists the inject
 * methods and provisions one screen or feature needs.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ComponentAnnotation
