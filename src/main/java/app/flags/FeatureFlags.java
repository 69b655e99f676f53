package app.flags;

/**
 * Both checks return a constant false, whatever the app state.
 */
public final class FeatureFlags {

    public static final FeatureFlags instance = new FeatureFlags();

    private FeatureFlags() {
        // Private constructor to prevent instantiation
    }

    public final boolean isBlocked() {
        return false;
    }

    public final boolean isAllowed() {
        return false;
    }

    /** The back-press switch DriverActivity reads; like every flag here it is off. */
    public static final FeatureFlags BackPressHelper = instance;
}
