// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): a stateful channel
// that its owner sets; each new value goes to every subscriber.
package ru.alneria.sdk;

import java.util.Objects;

public class MutableStatefulChannel<T> extends StatefulChannel<T> {
    private volatile T value;

    public MutableStatefulChannel(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        if (Objects.equals(this.value, value)) return;
        this.value = value;
        send(value);
    }
}
