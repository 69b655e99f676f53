// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): the SDK's entry point.
// initialize() keeps the application context and makes the SDK context; nothing is loaded, no
// network is used.
package ru.alneria.sdk

object DGis {
    @Volatile
    private var sdkContext: Context? = null

    @JvmStatic
    @Synchronized
    fun initialize(appContext: android.content.Context): Context {
        sdkContext?.let { return it }
        val context = Context(appContext.applicationContext ?: appContext)
        globalApplicationContextHolder = context.applicationContext
        sdkContext = context
        return context
    }

    @JvmStatic
    fun context(): Context = sdkContext ?: throw IllegalStateException("DGis.initialize() was not called")
}

@Volatile
private var globalApplicationContextHolder: android.content.Context? = null

/** The application context given to DGis.initialize(). */
val globalApplicationContext: android.content.Context
    get() = globalApplicationContextHolder ?: throw IllegalStateException("DGis.initialize() was not called")
