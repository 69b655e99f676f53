package logging

import timber.log.Timber

/**
 * The app's logging facade over Timber. The code reaches it under several names (Logger, Logger2)
 * and in several call forms (d, e, error, logException, ...); they all come down to Timber at the
 * matching level, under the tag given by [tag] when there is one.
 */
open class LogFacade internal constructor(private val logTag: String?) {

    /** Reports caught failures. */
    fun interface ErrorHandler {
        fun report(throwable: Throwable)
        fun e(throwable: Throwable) = report(throwable)
    }

    private fun tree(): Timber.Tree = if (logTag != null) Timber.tag(logTag) else Timber.Forest

    val instance: LogFacade get() = this
    val logger: LogFacade get() = this
    val tree: LogFacade get() = this
    val Log: LogFacade get() = this
    val errorHandler: ErrorHandler get() = ErrorHandler { tree().e(it) }

    fun tag(tag: String?): LogFacade = LogFacade(tag)
    fun withTag(tag: String?): LogFacade = LogFacade(tag)
    fun take(tag: String?): LogFacade = LogFacade(tag)

    fun d(throwable: Throwable?) = tree().d(throwable)
    fun d(message: String?, vararg args: Any?) = tree().d(message, *args)
    fun d(throwable: Throwable?, message: String?) = tree().d(throwable, message)
    fun debug(throwable: Throwable?) = tree().d(throwable)
    fun debug(message: String?, vararg args: Any?) = tree().d(message, *args)

    fun e(throwable: Throwable?) = tree().e(throwable)
    fun e(message: String?, vararg args: Any?) = tree().e(message, *args)
    fun e(throwable: Throwable?, message: String?, vararg args: Any?) = tree().e(throwable, message, *args)
    fun error(throwable: Throwable?) = tree().e(throwable)
    fun error(message: String?, vararg args: Any?) = tree().e(message, *args)
    fun error(throwable: Throwable?, message: String?) = tree().e(throwable, message)
    fun logError(throwable: Throwable?) = tree().e(throwable)
    fun logError(throwable: Throwable?, message: String?) = tree().e(throwable, message)
    fun logException(throwable: Throwable?) = tree().e(throwable)
    fun logThrowable(throwable: Throwable?) = tree().e(throwable)
    fun reportException(throwable: Throwable?) = tree().e(throwable)
    fun report(throwable: Throwable?) = tree().e(throwable)
    fun report(message: String?) = tree().e(message)
    fun report(throwable: Throwable?, message: String?) = tree().e(throwable, message)

    fun w(message: String?, vararg args: Any?) = tree().w(message, *args)
    fun w(throwable: Throwable?) = tree().w(throwable)
    fun warn(message: String?, vararg args: Any?) = tree().w(message, *args)
    fun warn(throwable: Throwable?) = tree().w(throwable)
    fun logWarning(throwable: Throwable?) = tree().w(throwable)

    fun i(message: String?, vararg args: Any?) = tree().i(message, *args)
    fun info(message: String?, vararg args: Any?) = tree().i(message, *args)
    fun logInfo(message: String?) = tree().i(message)
    fun log(message: String?, vararg args: Any?) = tree().i(message, *args)
    fun log(throwable: Throwable?) = tree().e(throwable)
    fun logMessage(message: String?) = tree().i(message)
    fun logStartup() = tree().i("Application started")

    /** Adds a tree that receives every log call from now on. */
    fun plant(tree: Timber.Tree) = Timber.plant(tree)
}

/** The untagged logger. */
object Logger : LogFacade(null)
