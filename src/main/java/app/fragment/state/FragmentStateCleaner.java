package app.fragment.state;

import android.os.Bundle;

public final class FragmentStateCleaner {
    public static final FragmentStateCleaner instance = new FragmentStateCleaner();

    private FragmentStateCleaner() {
    }

    // Drops the saved fragment state so fragments are not restored from the bundle.
    public final void clearFragmentState(Bundle savedInstanceState) {
        // A null bundle holds no saved state, so there is nothing to remove and the call does
        // nothing.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
    }
}
