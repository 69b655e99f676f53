package xi;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Relays the upstream Maybe unless the timeout indicator signals first; then it either
 * fails with a {@link TimeoutException} or switches to the fallback source.
 */
public final class TimeoutMaybe extends xi.a_2 {
    final li.m_2 timeoutIndicator;
    final li.m_2 fallback;

    public TimeoutMaybe(li.m_2 source, li.m_2 timeoutIndicator, li.m_2 fallback) {
        super(source);
        this.timeoutIndicator = timeoutIndicator;
        this.fallback = fallback;
    }

    @Override
    protected void p(li.k_2 observer) {
        // Order matters: the downstream gets the disposable first, then the timeout indicator is
        // subscribed, then the upstream. A timeout or dispose can therefore act before any
        // upstream signal arrives.
        MainObserver main = new MainObserver(observer, fallback);
        observer.c(main);
        timeoutIndicator.a(main.other);
        d.a(main);
    }

    /** Forwards the fallback source's signals to the downstream observer. */
    static final class FallbackObserver extends AtomicReference implements li.k_2 {
        final li.k_2 downstream;

        FallbackObserver(li.k_2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void c(oi.b_2 disposable) {
            ri.c_2.setOnce(this, disposable);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSuccess(Object value) {
            downstream.onSuccess(value);
        }
    }

    /** Watches the timeout indicator; any item or completion counts as a timeout. */
    static final class OtherObserver extends AtomicReference implements li.k_2 {
        final MainObserver parent;

        OtherObserver(MainObserver parent) {
            this.parent = parent;
        }

        @Override
        public void c(oi.b_2 disposable) {
            ri.c_2.setOnce(this, disposable);
        }

        @Override
        public void onComplete() {
            parent.otherComplete();
        }

        @Override
        public void onError(Throwable e) {
            parent.otherError(e);
        }

        @Override
        public void onSuccess(Object value) {
            // An item from the indicator counts as a timeout, the same as its completion.
            parent.otherComplete();
        }
    }

    static final class MainObserver extends AtomicReference implements li.k_2, oi.b_2 {
        final li.k_2 downstream;
        final OtherObserver other;
        final li.m_2 fallback;
        final FallbackObserver fallbackObserver;

        MainObserver(li.k_2 downstream, li.m_2 fallback) {
            this.downstream = downstream;
            other = new OtherObserver(this);
            this.fallback = fallback;
            // Built only when there is a fallback. dispose() checks for null, and a null fallback
            // makes a timeout end in a TimeoutException instead.
            fallbackObserver = fallback != null ? new FallbackObserver(downstream) : null;
        }

        public void otherComplete() {
            // Only when this dispose call reports true does the timeout act. If the main source
            // has already finished, nothing more is emitted.
            if (ri.c_2.dispose(this)) {
                li.m_2 fallback = this.fallback;
                if (fallback == null) {
                    downstream.onError(new TimeoutException());
                } else {
                    // The fallback gets its own observer that forwards straight to the downstream.
                    // Main's own reference is already disposed at this point.
                    fallback.a(fallbackObserver);
                }
            }
        }

        public void otherError(Throwable e) {
            if (ri.c_2.dispose(this)) {
                downstream.onError(e);
            } else {
                // A losing error does not reach the downstream, which has already had a terminal
                // signal; it goes to Hi.a_2.r instead.
                Hi.a_2.r(e);
            }
        }

        @Override
        public void c(oi.b_2 disposable) {
            ri.c_2.setOnce(this, disposable);
        }

        @Override
        public void dispose() {
            // Cancels all three parts: the main upstream, the indicator and, if present, the
            // fallback subscription.
            ri.c_2.dispose(this);
            ri.c_2.dispose(other);
            FallbackObserver observer = fallbackObserver;
            if (observer != null) {
                ri.c_2.dispose(observer);
            }
        }

        @Override
        public boolean isDisposed() {
            return ri.c_2.isDisposed((oi.b_2) get());
        }

        @Override
        public void onComplete() {
            // Stops the indicator first, so a timeout cannot start the fallback after this result.
            ri.c_2.dispose(other);
            ri.c_2 disposed = ri.c_2.DISPOSED;
            // Whichever terminal path swaps in DISPOSED first delivers. Later success or
            // completion signals are dropped, and later errors go to Hi.a_2.r.
            if (getAndSet(disposed) != disposed) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            ri.c_2.dispose(this.other);
            ri.c_2 disposed = ri.c_2.DISPOSED;
            if (getAndSet(disposed) != disposed) {
                downstream.onError(e);
            } else {
                Hi.a_2.r(e);
            }
        }

        @Override
        public void onSuccess(Object value) {
            ri.c_2.dispose(other);
            ri.c_2 disposed = ri.c_2.DISPOSED;
            if (getAndSet(disposed) != disposed) {
                downstream.onSuccess(value);
            }
        }
    }
}
