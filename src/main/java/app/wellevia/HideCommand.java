/*
 * Stateless command with one shared INSTANCE; the private constructor keeps that the only object,
 * so identity comparison is enough to recognise it.
 */
package app.wellevia;

public final class HideCommand implements FreeOrderCommand {
    public static final HideCommand INSTANCE = new HideCommand();

    private HideCommand() {
    }
}
