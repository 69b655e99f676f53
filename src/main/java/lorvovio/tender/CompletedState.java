/*
 * Stateless TenderEvent singleton; the private constructor leaves INSTANCE as the only instance.
 */
package lorvovio.tender;

public final class CompletedState implements TenderEvent {
    public static final CompletedState INSTANCE = new CompletedState();

    private CompletedState() {
    }
}
