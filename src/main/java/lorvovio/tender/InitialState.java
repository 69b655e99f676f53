/*
 * Stateless TenderEvent singleton; the private constructor makes INSTANCE its only instance.
 */
package lorvovio.tender;

public final class InitialState implements TenderEvent {
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
    }
}
