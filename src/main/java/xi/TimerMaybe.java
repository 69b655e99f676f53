/*
 * Each subscription creates a TimerDisposable that is both the Runnable handed to the scheduler
 * and the Disposable handed to the observer. The Disposable the scheduler returns is stored inside
 * it, so disposing the observer's handle cancels the pending task.
 */
package xi;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Scheduler;

/** Emits {@code 0L} once after the given delay on the given scheduler. */
public final class TimerMaybe extends io.reactivex.rxjava3.core.Maybe {
    final long delay;
    final TimeUnit unit;
    final Scheduler scheduler;

    public TimerMaybe(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void p(io.reactivex.rxjava3.core.MaybeObserver observer) {
        TimerDisposable timer = new TimerDisposable(observer);
        // The observer receives its Disposable before anything is scheduled, so it can dispose
        // before the task exists.
        observer.c(timer);
        timer.setFuture(scheduler.d(timer, delay, unit));
    }

    static final class TimerDisposable extends AtomicReference implements io.reactivex.rxjava3.disposables.Disposable, Runnable {
        final io.reactivex.rxjava3.core.MaybeObserver downstream;

        TimerDisposable(io.reactivex.rxjava3.core.MaybeObserver downstream) {
            this.downstream = downstream;
        }

        void setFuture(io.reactivex.rxjava3.disposables.Disposable disposable) {
            // replace stores the task's Disposable; if dispose has already run, the reference
            // holds DISPOSED and replace disposes the new task at once.
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.replace(this, disposable);
        }

        @Override
        public void dispose() {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return io.reactivex.rxjava3.internal.disposables.DisposableHelper.isDisposed((io.reactivex.rxjava3.disposables.Disposable) get());
        }

        @Override
        public void run() {
            // Only onSuccess is signalled; this class never calls onComplete or onError.
            downstream.onSuccess(0L);
        }
    }
}
