// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): a channel of values;
// connect() subscribes a callback and the AutoCloseable it returns unsubscribes it.
package ru.alneria.sdk;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Channel<T> {
    private final CopyOnWriteArrayList<Function1<? super T, Unit>> callbacks = new CopyOnWriteArrayList<>();

    public AutoCloseable connect(Function1<? super T, Unit> callback) {
        return subscribe(callback);
    }

    /** Subscribes a callback that runs on the given executor. */
    public AutoCloseable connect(Executor executor, Function1<? super T, Unit> callback) {
        return subscribe(value -> {
            executor.execute(() -> callback.invoke(value));
            return Unit.INSTANCE;
        });
    }

    protected final AutoCloseable subscribe(Function1<? super T, Unit> callback) {
        callbacks.add(callback);
        return () -> callbacks.remove(callback);
    }

    /** Delivers a value to every connected callback. */
    public void send(T value) {
        for (Function1<? super T, Unit> callback : callbacks) callback.invoke(value);
    }
}
