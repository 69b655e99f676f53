package delegate

/**
 * Holds the object that a debug tool registers to take part in the app's work, such as the debug
 * menu's network log with its OkHttp interceptor. [get] gives null while nothing is registered.
 */
object DelegateProvider {

    @Volatile
    var delegate: Any? = null

    fun get(): Any? = delegate
}
