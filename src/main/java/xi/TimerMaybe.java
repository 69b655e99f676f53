package xi;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import li.t_2;

/** Emits {@code 0L} once after the given delay on the given scheduler. */
public final class TimerMaybe extends li.i_2 {
    final long delay;
    final TimeUnit unit;
    final t_2 scheduler;

    public TimerMaybe(long delay, TimeUnit unit, t_2 scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void p(li.k_2 observer) {
        TimerDisposable timer = new TimerDisposable(observer);
        // The downstream holds the handle before the task is scheduled, so it can cancel at any
        // time through the same reference.
        observer.c(timer);
        timer.setFuture(scheduler.d(timer, delay, unit));
    }

    static final class TimerDisposable extends AtomicReference implements oi.b_2, Runnable {
        final li.k_2 downstream;

        TimerDisposable(li.k_2 downstream) {
            this.downstream = downstream;
        }

        void setFuture(oi.b_2 disposable) {
            // The scheduled task's handle is stored in this reference, so dispose() reaches it.
            ri.c_2.replace(this, disposable);
        }

        @Override
        public void dispose() {
            ri.c_2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return ri.c_2.isDisposed((oi.b_2) get());
        }

        @Override
        public void run() {
            // The value is always 0L; run() itself does not check whether it was disposed.
            downstream.onSuccess(0L);
        }
    }
}
