package com.obsazo.taxi.rides.core.common.mvvm;

import java.util.LinkedList;

/**
 * Accumulates appended items in one LinkedList held as the current value.
 */
public final class AppendLiveData<T> extends BaseLiveData<LinkedList<T>> {
    public final void append(T item) {
        LinkedList list = getValue();
        // The first append finds no value yet and starts a new list.
        if (list == null) {
            list = new LinkedList();
        }
        list.add(item);
        setValue(list);
    }

    // From a background thread: appends on the main thread, so no item is lost.
    public final void post(T item) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> append(item));
    }
}
