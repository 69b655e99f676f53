/*
 * Races an upstream Maybe against a second Maybe used as a timeout signal. MainObserver keeps the
 * upstream Disposable in its own AtomicReference. Every terminal path, whether from the upstream
 * or from OtherObserver, tries to swap in DISPOSED, and only the first swap reaches the
 * downstream. If the indicator wins, the downstream either gets a TimeoutException or has
 * FallbackObserver subscribed to the fallback, which relays that source's signals straight
 * through. MainObserver is also the downstream's Disposable, and its dispose cancels the upstream,
 * the indicator and any fallback together.
 */
package xi;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Relays the upstream Maybe unless the timeout indicator signals first; then it either
 * fails with a {@link TimeoutException} or switches to the fallback source.
 */
public final class TimeoutMaybe extends xi.a_2 {
    /**
     * A success or completion from this source ends the wait, and an error from it becomes the
     * result.
     */
    final io.reactivex.rxjava3.core.MaybeSource timeoutIndicator;
    /**
     * May be null; a timeout then ends in TimeoutException instead of a switch.
     */
    final io.reactivex.rxjava3.core.MaybeSource fallback;

    public TimeoutMaybe(io.reactivex.rxjava3.core.MaybeSource source, io.reactivex.rxjava3.core.MaybeSource timeoutIndicator, io.reactivex.rxjava3.core.MaybeSource fallback) {
        super(source);
        this.timeoutIndicator = timeoutIndicator;
        this.fallback = fallback;
    }

    @Override
    protected void p(io.reactivex.rxjava3.core.MaybeObserver observer) {
        // Order matters here. The downstream receives main through c before anything is
        // subscribed, so it can dispose early. The indicator is subscribed next, and main is
        // passed to d.a last.
        MainObserver main = new MainObserver(observer, fallback);
        observer.c(main);
        // If the indicator signals synchronously here, main already holds DISPOSED when d.a runs,
        // and setOnce in main.c disposes whatever upstream Disposable then arrives.
        timeoutIndicator.a(main.other);
        d.a(main);
    }

    /** Forwards the fallback source's signals to the downstream observer. */
    static final class FallbackObserver extends AtomicReference implements io.reactivex.rxjava3.core.MaybeObserver {
        final io.reactivex.rxjava3.core.MaybeObserver downstream;

        FallbackObserver(io.reactivex.rxjava3.core.MaybeObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void c(io.reactivex.rxjava3.disposables.Disposable disposable) {
            // setOnce stores the fallback's Disposable in this reference so that
            // MainObserver.dispose can cancel the running fallback.
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.setOnce(this, disposable);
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
    static final class OtherObserver extends AtomicReference implements io.reactivex.rxjava3.core.MaybeObserver {
        final MainObserver parent;

        OtherObserver(MainObserver parent) {
            this.parent = parent;
        }

        @Override
        public void c(io.reactivex.rxjava3.disposables.Disposable disposable) {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.setOnce(this, disposable);
        }

        @Override
        public void onComplete() {
            parent.otherComplete();
        }

        @Override
        public void onError(Throwable e) {
            // An error from the indicator is not treated as a timeout; it ends the sequence with
            // that error, but only if main has not terminated yet.
            parent.otherError(e);
        }

        @Override
        public void onSuccess(Object value) {
            parent.otherComplete();
        }
    }

    /**
     * The AtomicReference holds null before the upstream arrives, the upstream Disposable while it
     * is running, and DISPOSED after any terminal signal, a timeout or dispose.
     */
    static final class MainObserver extends AtomicReference implements io.reactivex.rxjava3.core.MaybeObserver, io.reactivex.rxjava3.disposables.Disposable {
        final io.reactivex.rxjava3.core.MaybeObserver downstream;
        final OtherObserver other;
        final io.reactivex.rxjava3.core.MaybeSource fallback;
        final FallbackObserver fallbackObserver;

        MainObserver(io.reactivex.rxjava3.core.MaybeObserver downstream, io.reactivex.rxjava3.core.MaybeSource fallback) {
            this.downstream = downstream;
            other = new OtherObserver(this);
            this.fallback = fallback;
            // A fallbackObserver is built only when a fallback exists, which is why dispose checks
            // it for null.
            fallbackObserver = fallback != null ? new FallbackObserver(downstream) : null;
        }

        public void otherComplete() {
            // DisposableHelper.dispose returns true only for the call that replaces a value other
            // than DISPOSED, so the timeout acts only while the upstream is unfinished. For
            // example, if the indicator completes at 5 ms and the upstream succeeds at 7 ms, this
            // call wins at 5 ms and the fallback is subscribed; at 7 ms onSuccess finds DISPOSED
            // and drops the value.
            if (io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(this)) {
                io.reactivex.rxjava3.core.MaybeSource fallback = this.fallback;
                if (fallback == null) {
                    downstream.onError(new TimeoutException());
                } else {
                    // The fallback reports to the downstream through fallbackObserver, so main's
                    // DISPOSED state, already set at this point, does not block its signals.
                    fallback.a(fallbackObserver);
                }
            }
        }

        public void otherError(Throwable e) {
            // This is the same race as in otherComplete: the indicator's error reaches the
            // downstream only if it replaced the upstream Disposable first.
            if (io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(this)) {
                downstream.onError(e);
            } else {
                // A losing error does not reach the downstream, which has already had a terminal
                // signal; it goes to io.reactivex.rxjava3.plugins.RxJavaPlugins.r instead.
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void c(io.reactivex.rxjava3.disposables.Disposable disposable) {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.setOnce(this, disposable);
        }

        @Override
        public void dispose() {
            // All three parts are cancelled. A fallbackObserver that never subscribed is simply
            // marked DISPOSED, and setOnce then disposes any fallback Disposable that arrives
            // later.
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(this);
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(other);
            FallbackObserver observer = fallbackObserver;
            if (observer != null) {
                io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(observer);
            }
        }

        @Override
        public boolean isDisposed() {
            // Reads only main's own reference, so this reports true after a timeout even while the
            // fallback is still running.
            return io.reactivex.rxjava3.internal.disposables.DisposableHelper.isDisposed((io.reactivex.rxjava3.disposables.Disposable) get());
        }

        @Override
        public void onComplete() {
            // The indicator is cancelled first because its outcome no longer matters; if it fires
            // anyway, otherComplete finds DISPOSED and does nothing.
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(other);
            io.reactivex.rxjava3.internal.disposables.DisposableHelper disposed = io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED;
            // Whichever terminal path swaps in DISPOSED first delivers. Later success or
            // completion signals are dropped, and later errors go to io.reactivex.rxjava3.plugins.RxJavaPlugins.r.
            if (getAndSet(disposed) != disposed) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(this.other);
            io.reactivex.rxjava3.internal.disposables.DisposableHelper disposed = io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED;
            if (getAndSet(disposed) != disposed) {
                downstream.onError(e);
            } else {
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onSuccess(Object value) {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(other);
            io.reactivex.rxjava3.internal.disposables.DisposableHelper disposed = io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED;
            // If the timeout has already won, the value is discarded and the fallback's result
            // stands.
            if (getAndSet(disposed) != disposed) {
                downstream.onSuccess(value);
            }
        }
    }
}
