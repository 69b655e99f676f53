/*
 * Stateless TenderEvent singleton; the private constructor leaves INSTANCE as its one shared
 * value.
 */
package lorvovio.tender;

public final class ResetState implements TenderEvent {
    public static final ResetState INSTANCE = new ResetState();

    private ResetState() {
    }
}
