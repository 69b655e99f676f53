package xi;

import li.s_2;

/** Exposes a Maybe source as an Observable. */
public final class ObservableFromMaybe extends li.n_2 {
    final li.m_2 source;

    public ObservableFromMaybe(li.m_2 source) {
        this.source = source;
    }

    /**
     * Wraps an Observable observer so it can receive Maybe signals.
     */
    public static li.k_2 create(s_2 observer) {
        return new MaybeObserverAdapter(observer);
    }

    @Override
    protected void R0(s_2 observer) {
        source.a(create(observer));
    }

    static final class MaybeObserverAdapter extends ui.g_2 implements li.k_2 {
        oi.b_2 upstream;

        MaybeObserverAdapter(s_2 observer) {
            super(observer);
        }

        @Override
        public void c(oi.b_2 upstream) {
            // The upstream is stored only if validate accepts it against the one already held.
            if (ri.c_2.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                d.c(this);
            }
        }

        @Override
        public void dispose() {
            super.dispose();
            // Cancels the Maybe subscription after the base class dispose.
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
