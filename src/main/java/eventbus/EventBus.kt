package eventbus

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's event bus: a registered object gets each posted event in its @Subscribe methods whose one
 * parameter takes it, on the posting thread, until it unregisters.
 */
class EventBus {
    private val subscribers = CopyOnWriteArrayList<Any>()

    fun register(subscriber: Any) {
        subscribers.addIfAbsent(subscriber)
    }

    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    fun post(event: Any) {
        subscribers.forEach { subscriber ->
            subscriber.javaClass.methods
                .filter { it.isAnnotationPresent(Subscribe::class.java) && it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(event) }
                .forEach { it.invoke(subscriber, event) }
        }
    }

    companion object {
        private val default = EventBus()

        /** The bus of the whole app. */
        @JvmStatic
        fun getDefault(): EventBus = default
    }
}
