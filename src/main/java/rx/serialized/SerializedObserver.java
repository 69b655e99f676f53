/*
 * Serializes notifications from several threads into one at a time and stops after the first
 * terminal event. A thread that finds emitting false claims it under the lock and delivers outside
 * it; threads arriving meanwhile append to a queue that the claiming thread drains before
 * releasing emitting. Errors either jump ahead of queued items or wait behind them.
 */
package rx.serialized;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

public final class SerializedObserver implements Observer, Disposable {
    /**
     * Guarded by this; true while some thread owns delivery to downstream.
     */
    boolean emitting;
    /**
     * Created lazily under the lock with node size 4, and set back to null each time drainQueue
     * takes it.
     */
    AppendOnlyLinkedArrayList queue;
    /**
     * Volatile so the unlocked early checks in the on-methods see a terminal state set by another
     * thread.
     */
    volatile boolean terminated;
    /**
     * Set by onSubscribe; dispose and isDisposed need onSubscribe to have run first.
     */
    Disposable upstream;
    final Observer downstream;
    final boolean delayErrors;

    public SerializedObserver(Observer downstream) {
        this(downstream, false);
    }

    
    public SerializedObserver(Observer downstream, boolean delayErrors) {
        this.downstream = downstream;
        this.delayErrors = delayErrors;
    }

    // Delivers queued notifications outside the lock until the queue is empty or a terminal event was sent.
    void drainQueue() {
        while (true) {
            AppendOnlyLinkedArrayList notificationQueue;
            synchronized (this) {
                notificationQueue = this.queue;
                if (notificationQueue == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            // accept returns true once it delivers a terminal notification; returning then leaves
            // emitting true, so nothing more reaches downstream.
            if (notificationQueue.accept(this.downstream)) {
                return;
            }
        }
    }

    @Override 
    public void onSubscribe(Disposable disposable) {
        // validate rejects a second subscription by disposing the new one, so upstream keeps the
        // first.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override 
    public void dispose() {
        this.upstream.dispose();
    }

    @Override 
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override 
    public void onNext(Object value) {
        if (this.terminated) {
            return;
        }
        // A null item cancels upstream and turns into an error, which onError delivers or queues
        // like any other.
        if (value == null) {
            this.upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            if (this.emitting) {
                AppendOnlyLinkedArrayList notificationQueue = this.queue;
                if (notificationQueue == null) {
                    notificationQueue = new AppendOnlyLinkedArrayList(4);
                    this.queue = notificationQueue;
                }
                notificationQueue.add(NotificationLite.next(value));
                return;
            }
            this.emitting = true;
        }
        // Called outside the lock so a slow downstream doesn't block other producers; a reentrant
        // call from downstream finds emitting set and queues.
        this.downstream.onNext(value);
        drainQueue();
    }

    @Override 
    public void onComplete() {
        if (this.terminated) {
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            if (this.emitting) {
                AppendOnlyLinkedArrayList notificationQueue = this.queue;
                if (notificationQueue == null) {
                    notificationQueue = new AppendOnlyLinkedArrayList(4);
                    this.queue = notificationQueue;
                }
                notificationQueue.add(NotificationLite.complete());
                return;
            }
            this.terminated = true;
            this.emitting = true;
        }
        this.downstream.onComplete();
    }

    @Override 
    public void onError(Throwable throwable) {
        boolean reportOnly;
        if (this.terminated) {
            // After termination, errors go to the global RxJavaPlugins handler instead of
            // downstream.
            RxJavaPlugins.onError(throwable);
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                reportOnly = true;
            } else if (this.emitting) {
                // Terminated is set even while queuing, so later onNext and onComplete calls are
                // dropped.
                this.terminated = true;
                AppendOnlyLinkedArrayList notificationQueue = this.queue;
                if (notificationQueue == null) {
                    notificationQueue = new AppendOnlyLinkedArrayList(4);
                    this.queue = notificationQueue;
                }
                Object error = NotificationLite.error(throwable);
                // With delayed errors the error waits behind pending items, otherwise it replaces the head of the queue.
                if (this.delayErrors) {
                    notificationQueue.add(error);
                } else {
                    // Example, with a queue holding next(a), next(b): here a is overwritten by the
                    // error, the drain delivers the error first and stops, so b is never
                    // delivered; with delayErrors it delivers a, b, then the error.
                    notificationQueue.setFirst(error);
                }
                return;
            } else {
                this.terminated = true;
                this.emitting = true;
                reportOnly = false;
            }
        }
        if (reportOnly) {
            RxJavaPlugins.onError(throwable);
        } else {
            this.downstream.onError(throwable);
        }
    }
}
