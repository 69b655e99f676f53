/*
 * Stateless command with a single shared INSTANCE; the private constructor stops any other
 * instance from being made.
 */
package app.wellevia;

public final class ShowCommand implements FreeOrderCommand {
    public static final ShowCommand INSTANCE = new ShowCommand();

    private ShowCommand() {
    }
}
