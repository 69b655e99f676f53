/*
 * Singleton ServicesCheckResult with fixed answers, created once in the static initializer and
 * exposed as INSTANCE. It always reports vendor UNKNOWN, state SERVICE_MISSING, connection result
 * 0, and an error that is not user-resolvable.
 */
package app.services;

public final class UnknownAvailability extends ServicesCheckResult {

    public static final UnknownAvailability INSTANCE;

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private UnknownAvailability() {
        super();
    }

    @Override
    public boolean isUserResolvableError() {
        return false;
    }

    @Override
    public int getConnectionResult() {
        return 0;
    }

    @Override
    public MobileServicesVendor getName() {
        return MobileServicesVendor.UNKNOWN;
    }

    @Override
    public AvailabilityStatus getState() {
        return AvailabilityStatus.SERVICE_MISSING;
    }

    static {
        UnknownAvailability unknownAvailability = new UnknownAvailability();
        INSTANCE = unknownAvailability;
    }
}
