/*
 * Turns a Maybe source into an Observable. Each subscription wraps the Observer in a new
 * MaybeObserverAdapter and passes it to the source's a method. The adapter routes the Maybe's
 * success, completion and error signals to methods it inherits from DeferredScalarDisposable.
 */
package xi;

import io.reactivex.rxjava3.core.Observer;

/** Exposes a Maybe source as an Observable. */
public final class ObservableFromMaybe extends io.reactivex.rxjava3.core.Observable {
    final io.reactivex.rxjava3.core.MaybeSource source;

    public ObservableFromMaybe(io.reactivex.rxjava3.core.MaybeSource source) {
        this.source = source;
    }

    /**
     * Builds a fresh adapter for every Observer, so subscriptions share no state.
     */
    public static io.reactivex.rxjava3.core.MaybeObserver create(Observer observer) {
        return new MaybeObserverAdapter(observer);
    }

    @Override
    protected void R0(Observer observer) {
        source.a(create(observer));
    }

    static final class MaybeObserverAdapter extends io.reactivex.rxjava3.internal.observers.DeferredScalarDisposable implements io.reactivex.rxjava3.core.MaybeObserver {
        io.reactivex.rxjava3.disposables.Disposable upstream;

        MaybeObserverAdapter(Observer observer) {
            super(observer);
        }

        @Override
        public void c(io.reactivex.rxjava3.disposables.Disposable upstream) {
            // validate rejects a second upstream Disposable, so upstream is assigned only once and
            // the adapter passes itself to d.c only for the first one.
            if (io.reactivex.rxjava3.internal.disposables.DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                d.c(this);
            }
        }

        @Override
        public void dispose() {
            super.dispose();
            // Disposing clears the inherited state first and then cancels the Maybe upstream
            // stored by c.
            upstream.dispose();
        }

        @Override
        public void onComplete() {
            a();
        }

        @Override
        public void onError(Throwable e) {
            d(e);
        }

        @Override
        public void onSuccess(Object value) {
            b(value);
        }
    }
}
