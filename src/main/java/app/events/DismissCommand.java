/*
 * Singleton UI event with no payload; it passes null to the UiEvent constructor.
 */
package app.events;

public final class DismissCommand extends UiEvent {

    public static final DismissCommand INSTANCE = new DismissCommand();

    private DismissCommand() {
        super(null);
    }
}
