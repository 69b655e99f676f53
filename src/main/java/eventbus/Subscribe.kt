package eventbus

/** Marks a method that EventBus calls with each posted event its one parameter takes. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Subscribe
