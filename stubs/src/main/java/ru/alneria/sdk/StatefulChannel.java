// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): a channel that keeps
// its last value and hands it to every subscriber, first on connect and then on each change.
// Written in Java so that its value may be empty for a non-null type argument, as the SDK's
// Kotlin code expects (MutableStatefulChannel<String>(null)).
package ru.alneria.sdk;

import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class StatefulChannel<T> extends Channel<T> {
    public abstract T getValue();

    @Override
    public AutoCloseable connect(Function1<? super T, Unit> callback) {
        AutoCloseable closeable = super.connect(callback);
        callback.invoke(getValue());
        return closeable;
    }

    @Override
    public AutoCloseable connect(Executor executor, Function1<? super T, Unit> callback) {
        AutoCloseable closeable = super.connect(executor, callback);
        T value = getValue();
        executor.execute(() -> callback.invoke(value));
        return closeable;
    }
}
