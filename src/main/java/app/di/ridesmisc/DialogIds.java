package app.di.ridesmisc;

public abstract class DialogIds {
    /**
     * As a compile-time constant, this value is copied into callers; they need recompiling after
     * any change.
     */
    public static final int dialogLayoutId = 2131558699;
}
