/*
 * Singleton UI event with no payload; it passes null to the UiEvent constructor.
 */
package app.events;

public final class NoOpCommand extends UiEvent {

    public static final NoOpCommand INSTANCE = new NoOpCommand();

    private NoOpCommand() {
        super(null);
    }
}
